/*
 * Tests the web screens under Robolectric against a local HttpServer started before each test and
 * stopped after it. The /slow path blocks on the slowPage latch, so a test can act while a fetch
 * is still pending. stopServer releases that latch before stopping, so no handler stays blocked.
 * fetch and browse build an activity from two string extras; fetch also waits, through
 * AppTest.idleUntil, until the latest alert dialog is hidden.
 */
package com.ixsator.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.editor.source.ActionDispatcher;

import c.b.b.a.a.g_2;

import codec.strings.table.StringTable;

import com.htmleditor.editor.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import text.strings.decoding.StringDecoder;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private static final String PAGE = "<html><head></head><body><p>fetched</p></body></html>";

    /**
     * One count: each /slow request waits until a single countDown, or for 10 seconds; requests
     * that arrive after the countDown pass at once.
     */
    private final CountDownLatch slowPage = new CountDownLatch(1);
    private HttpServer server;
    private String address;

    /** Serves /page, /slow (once released) and a 404 for anything else, on this machine only. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into address after start; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            try {
                if (path.equals("/slow")) {
                    // The result of await is ignored, so after the 10-second timeout /slow is
                    // still answered with the page and a 200.
                    slowPage.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                // This keeps the interrupt flag set, and the page is still answered.
                Thread.currentThread().interrupt();
            }
            boolean found = path.equals("/page") || path.equals("/slow");
            // Both bodies are ASCII, so the default-charset bytes match the characters and give
            // the exact length sent below.
            byte[] body = (found ? PAGE : "missing").getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // A positive length sends a fixed-length body that ends once that many bytes are
            // written; any path other than /page and /slow gets a 404 with "missing".
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // The count is released first because stop(0) does not wait for running exchanges, and a
        // handler may still be blocked on /slow.
        slowPage.countDown();
        server.stop(0);
    }

    private static Source fetch(String url) throws InterruptedException {
        // The first extra is empty and the second holds the URL. With the StringTable stub the
        // keys are the texts "172" and "173".
        Intent intent = new Intent().putExtra(StringTable.a(172), "").putExtra(StringTable.a(173), url);
        Source source = Robolectric.buildActivity(Source.class, intent).setup().get();
        // This needs some dialog to have been shown already: a null latest dialog would throw
        // here, so the wait also covers a failed load.
        AppTest.idleUntil(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return source;
    }

    private static Browse browse(String url) {
        // Unlike fetch, this does not wait, because Browse is only checked for what its WebView
        // was asked to load.
        Intent intent = new Intent().putExtra(StringDecoder.decode(0), "").putExtra(StringDecoder.decode(1), url);
        return Robolectric.buildActivity(Browse.class, intent).setup().get();
    }

    @Test
    public void viewcodeShowsTheAddressFormAndUpClosesIt() {
        Viewcode viewcode = Robolectric.buildActivity(Viewcode.class).setup().get();

        assertEquals(View.VISIBLE, viewcode.findViewById(R.id.browse).getVisibility());
        assertEquals(View.VISIBLE, viewcode.findViewById(R.id.source).getVisibility());
        LinearLayout adHolder = viewcode.findViewById(R.id.ad_holder);
        // The first child of ad_holder must be a g_2, or the cast fails before the listener type
        // is checked.
        assertTrue(((g_2) adHolder.getChildAt(0)).getAdListener() instanceof ActionDispatcher);
        shadowOf(viewcode).clickMenuItem(android.R.id.home);
        assertTrue(viewcode.isFinishing());
    }

    @Test
    public void browseLoadsTheAddressShowsProgressAndGoesBack() {
        Browse browse = browse("127.0.0.1/page");
        // The test expects decode(3) in front of an address that has no scheme. With the
        // StringDecoder stub, the expected URL reads "3127.0.0.1/page".
        assertEquals(StringDecoder.decode(3) + "127.0.0.1/page", shadowOf(browse.webView).getLastLoadedUrl());

        // The chrome client is called directly with 40, so no real page load is needed to check
        // the bar.
        shadowOf(browse.webView).getWebChromeClient().onProgressChanged(browse.webView, 40);
        assertEquals(40, browse.progressBar.getProgress());
        assertEquals(View.VISIBLE, browse.progressBar.getVisibility());
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Only the back key is handled; the volume key must be passed on as not consumed.
        assertFalse(browse.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the WebView can go back, back must step back once and keep the screen open; once
        // it can't, back must finish the activity.
        shadowOf(browse.webView).setCanGoBack(true);
        browse.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(browse.webView).getGoBackInvocations());
        assertFalse(browse.isFinishing());
        shadowOf(browse.webView).setCanGoBack(false);
        browse.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(browse.isFinishing());

        // A fresh Browse is needed because the first one is already finishing.
        Browse other = browse("127.0.0.1/page");
        shadowOf(other).clickMenuItem(android.R.id.home);
        assertTrue(other.isFinishing());
    }

    @Test
    public void browseKeepsAnAddressThatHasTheSchemeAcrossARotation() {
        // An address that already starts with decode(2) is expected to load unchanged, without the
        // decode(3) prefix.
        String withScheme = StringDecoder.decode(2) + "127.0.0.1/page";

        Intent intent = new Intent().putExtra(StringDecoder.decode(0), "").putExtra(StringDecoder.decode(1), withScheme);
        ActivityController<Browse> shown = Robolectric.buildActivity(Browse.class, intent).setup();
        assertEquals(withScheme, shadowOf(shown.get().webView).getLastLoadedUrl());
        // The URL is pushed into the shadow's history so that getUrl returns it. recreate() then
        // rebuilds the activity, and the new WebView must report the same URL.
        shadowOf(shown.get().webView).pushEntryToHistory(withScheme);
        assertEquals(withScheme, shown.recreate().get().webView.getUrl());
    }

    @Test
    public void sourceShowsTheFetchedPageAndEditsAndSavesIt() throws Exception {
        Source source = fetch(address + "/page");
        // The loaded text must appear in the editor exactly as it was stored in savedText.
        assertEquals(source.savedText, source.sourceView.getText().toString());
        assertTrue(source.savedText.contains("<p>fetched</p>"));

        shadowOf(source).clickMenuItem(R.id.save);
        AppTest.saveAs("page");
        // The file name is the typed name followed by decode(167); with the stub this is "page167"
        // in appDir.
        File saved = new File(source.appDir, "page" + StringDecoder.decode(167));
        assertEquals(source.savedText, new String(Files.readAllBytes(saved.toPath())));
        assertEquals(StringDecoder.decode(169), ShadowToast.getTextOfLatestToast());
        shadowOf(source).clickMenuItem(R.id.save);
        // The name points into a folder that does not exist, so the write is expected to fail with
        // a literal toast rather than a table string.
        AppTest.saveAs("missing/page");
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());

        // The i stub never calls its listener itself, so the test calls d() directly and expects a
        // dialog to follow.
        source.interstitialAd.listener.d();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        shadowOf(source).clickMenuItem(R.id.edit);
        Intent edit = shadowOf(source).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent must carry the fetched text under key a(180), and Source must finish as
        // it hands over.
        assertEquals(source.savedText, edit.getStringExtra(StringTable.a(180)));
        assertTrue(source.isFinishing());

        // A VIEW intent with a data URI must load the same text as the extras path. The wait is on
        // sourceLoaded, not on a dialog.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(address + "/page"));
        Source viewed = Robolectric.buildActivity(Source.class, view).setup().get();
        AppTest.idleUntil(() -> viewed.sourceLoaded == 1);
        assertEquals(source.savedText, viewed.savedText);
    }

    @Test
    public void sourceEditAndSaveWaitForTheLoad() throws Exception {
        // fetch is not used here because its wait for the dialog to close would block until the
        // latch is released.
        Intent intent = new Intent().putExtra(StringTable.a(172), "").putExtra(StringTable.a(173), address + "/slow");
        Source source = Robolectric.buildActivity(Source.class, intent).setup().get();

        shadowOf(source).clickMenuItem(R.id.edit);
        // While the load is pending, edit and save must each show a toast, start nothing, and
        // leave the progress dialog as the latest dialog.
        assertEquals(StringTable.a(181), ShadowToast.getTextOfLatestToast());
        shadowOf(source).clickMenuItem(R.id.save);
        assertEquals(StringTable.a(179), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(source).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

        // After the release and the load, save must open a dialog that is not the progress one.
        slowPage.countDown();
        AppTest.idleUntil(() -> source.sourceLoaded == 1);
        shadowOf(source).clickMenuItem(R.id.save);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aFailedFetchLeavesTheTextUnset() throws Exception {
        Source missing = fetch(address + "/missing");
        String gone = address + "/page";
        // With the server stopped, this fetch fails to connect, while the first one got a 404.
        // Both must leave the text unset.
        server.stop(0);
        Source unreachable = fetch(gone);

        for (Source source : new Source[] {missing, unreachable}) {
            assertEquals(0, source.sourceLoaded);
            assertNull(source.savedText);
            assertEquals("", source.sourceView.getText().toString());
        }
    }

    @Test
    public void linkOffersTwoChoicesAndOpensTheTappedOne() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/page"));
        Link link = Robolectric.buildActivity(Link.class, view).setup().get();
        // Both rows are checked by label, and path must be the VIEW URI without its scheme.
        assertEquals(2, link.listView.getCount());
        assertEquals(StringDecoder.decode(98), link.listView.getItemAtPosition(0));
        assertEquals(StringDecoder.decode(99), link.listView.getItemAtPosition(1));
        assertEquals("127.0.0.1/page", link.path);

        // The listener compares with other hidden indexes than the labels shown: label the rows
        // as it reads them.
        link.items.set(0, StringDecoder.decode(94));
        link.items.set(1, StringDecoder.decode(95));
        link.adapter.notifyDataSetChanged();
        // Idling the main looper lets the list lay out the relabelled rows, so getChildAt returns
        // views for the clicks below.
        shadowOf(Looper.getMainLooper()).idle();

        // Row 0 must start Source with decode(103) put before the path under key decode(102), and
        // then finish Link.
        link.listView.performItemClick(link.listView.getChildAt(0), 0, 0);
        Intent source = shadowOf(link).getNextStartedActivity();
        assertEquals(Source.class.getName(), source.getComponent().getClassName());
        assertEquals(StringDecoder.decode(103) + "127.0.0.1/page", source.getStringExtra(StringDecoder.decode(102)));
        assertTrue(link.isFinishing());

        // Row 1 must start Browse with the bare path under key decode(104).
        link.listView.performItemClick(link.listView.getChildAt(1), 1, 1);
        Intent browse = shadowOf(link).getNextStartedActivity();
        assertEquals(Browse.class.getName(), browse.getComponent().getClassName());
        assertEquals("127.0.0.1/page", browse.getStringExtra(StringDecoder.decode(104)));
    }
}
