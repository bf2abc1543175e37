/*
 * Tests MainActivity and its preview screen Webview under Robolectric. The expected texts, keys,
 * actions and file suffixes come from StringTable.a and StringDecoder.decode by index, so a change
 * to a table entry shows up in these asserts. Tests cover default text and insert buttons, saving
 * (including the reserved names), loading from FileChooser, preview and its save, share, donate
 * and up, and a file handed in by a view intent.
 */
package com.ixsator.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import app.editor.listeners.SaveFileClickListener;

import codec.strings.table.StringTable;

import com.htmleditor.editor.R;
import com.ixsator.editor.filebrowser.FileChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import text.strings.decoding.StringDecoder;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private MainActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static String read(File file) throws Exception {
        // The file is decoded with the platform's default charset.
        return new String(Files.readAllBytes(file.toPath()));
    }

    @Test
    public void editShowsItsTextAndButtonsInsertAtTheCursor() {
        MainActivity editor = open();
        // The default text is table entry 120.
        assertEquals(StringTable.a(120), editor.editText.getText().toString());

        int[] buttons = {R.id.button4, R.id.button3, R.id.less};
        for (int button : buttons) {
            // Each press inserts at position 1, so the three inserted pieces appear after the
            // first character in reverse press order.
            editor.editText.setSelection(1);
            editor.findViewById(button).performClick();
        }
        assertEquals("1" + StringTable.a(135) + StringTable.a(136) + StringTable.a(137) + "20",
                editor.editText.getText().toString());

        // With extras under keys 116 and 117, the second one's value becomes the text.
        MainActivity handed = open(new Intent().putExtra(StringTable.a(116), "")
                .putExtra(StringTable.a(117), "<p>handed</p>"));
        assertEquals("<p>handed</p>", handed.editText.getText().toString());
    }

    @Test
    public void saveWritesTheTextUnderTheTypedName() throws Exception {
        MainActivity editor = open();
        editor.editText.setText("<b>saved</b>");

        shadowOf(editor).clickMenuItem(R.id.save);
        AppTest.saveAs("page");

        // The file is the typed name plus suffix 108 in appDir, and the success toast reads
        // decode(110).
        assertEquals("<b>saved</b>", read(new File(editor.appDir, "page" + StringDecoder.decode(108))));
        assertEquals(StringDecoder.decode(110), ShadowToast.getTextOfLatestToast());

        shadowOf(editor).clickMenuItem(R.id.save);
        AppTest.saveAs("missing/page");
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReservedNamesSaveUnderTheDefaultName() throws Exception {
        MainActivity editor = open();
        // The save listener writes MainActivity.content, not the name field's text, so the content
        // is set directly here.
        MainActivity.content = "<i>default</i>";
        EditText name = new EditText(editor);

        // Both reserved names must save under default name 107. Deleting the file after each round
        // keeps the second check from passing on the first round's file.
        for (int reserved : new int[] {105, 106}) {
            name.setText(StringDecoder.decode(reserved));
            new SaveFileClickListener(editor, name).onClick(null, DialogInterface.BUTTON_POSITIVE);
            File saved = new File(editor.appDir, StringDecoder.decode(107) + StringDecoder.decode(108));
            assertEquals("<i>default</i>", read(saved));
            assertTrue(saved.delete());
        }
    }

    @Test
    public void openFillsTheEditorWithThePickedFile() throws Exception {
        MainActivity editor = open();
        shadowOf(editor).clickMenuItem(R.id.open);
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FileChooser.class.getName(), chooser.intent.getComponent().getClassName());
        // Request code 1 is the one the result handler acts on. The next tests feed code 2 and
        // expect it to be ignored.
        assertEquals(1, chooser.requestCode);

        File folder = RuntimeEnvironment.getApplication().getCacheDir();
        // The file is written at the cache folder, table entry 147 and the name joined together,
        // matching the two extras sent below.
        Files.write(new File(folder + StringTable.a(147) + "page.html").toPath(), "<p>picked</p>".getBytes());
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                .putExtra(StringTable.a(144), folder.getPath()).putExtra(StringTable.a(145), "page.html"));

        // The loaded text is followed by table entry 149.
        assertEquals("<p>picked</p>" + StringTable.a(149), editor.editText.getText().toString());
    }

    @Test
    public void aFailedReadOrAnotherResultKeepsTheText() {
        MainActivity editor = open();
        // Loading a missing file throws nothing out of loadFile. It keeps the default text and
        // leaves filePath null.
        editor.loadFile(new File(editor.getCacheDir(), "missing.html").getPath());
        Intent picked = new Intent().putExtra(StringTable.a(144), "/").putExtra(StringTable.a(145), "x");
        editor.onActivityResult(1, Activity.RESULT_CANCELED, picked);
        // Neither a cancelled result nor another request code loads anything.
        editor.onActivityResult(2, Activity.RESULT_OK, picked);

        assertEquals(StringTable.a(120), editor.editText.getText().toString());
        assertNull(editor.filePath);
    }

    @Test
    public void previewShowsTheTextAndSavesIt() throws Exception {
        MainActivity editor = open();
        editor.editText.setText("<h1>preview</h1>");

        shadowOf(editor).clickMenuItem(R.id.enter);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(Webview.class.getName(), next.getComponent().getClassName());
        Webview preview = Robolectric.buildActivity(Webview.class, next).setup().get();
        // The preview reads MainActivity.content, so this match shows that the preview item stored
        // the editor text there before starting Webview.
        assertEquals("<h1>preview</h1>", shadowOf(preview.webView).getLastLoadDataWithBaseURL().data);

        shadowOf(preview).clickMenuItem(R.id.save);
        AppTest.saveAs("preview");
        assertEquals("<h1>preview</h1>", read(new File(preview.saveDir, "preview.html")));
        shadowOf(preview).clickMenuItem(R.id.save);
        AppTest.saveAs("missing/preview");
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());

        // The test expects calling d() on the handler to leave a dialog showing.
        preview.interstitialAd.listener.d();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(preview).clickMenuItem(R.id.edit);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void shareDonateAndUp() {
        MainActivity editor = open();
        editor.editText.setText("<p>shared</p>");

        shadowOf(editor).clickMenuItem(R.id.share);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(StringTable.a(138), share.getAction());
        // The shared text is table entry 140 followed by the editor text.
        assertEquals(StringTable.a(140) + "<p>shared</p>", share.getStringExtra(StringTable.a(139)));
        assertEquals(StringTable.a(141), share.getType());

        shadowOf(editor).clickMenuItem(R.id.donate);
        Intent donate = shadowOf(editor).getNextStartedActivity();
        assertEquals(StringTable.a(142), donate.getAction());
        assertEquals(Uri.parse(StringTable.a(143)), donate.getData());

        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aFileHandedInRestartsTheEditorWithItsText() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sent.html");
        Files.write(file.toPath(), "one\ntwo".getBytes());

        MainActivity editor = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));

        Intent restart = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Each line of the file comes back followed by entry 122, so "one\ntwo" becomes "one",
        // 122, "two", 122.
        assertEquals("one" + StringTable.a(122) + "two" + StringTable.a(122),
                restart.getStringExtra(StringTable.a(125)));

        MainActivity failed = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file.getParent(), "gone.html"))));
        // A missing file still restarts the editor, but without an extra under key 124. The first
        // call consumes that start, so the null after it shows that only one activity was started.
        assertNull(shadowOf(failed).getNextStartedActivity().getStringExtra(StringTable.a(124)));
        assertNull(shadowOf(failed).getNextStartedActivity());
    }
}
