/*
 * Tests CssEditor under Robolectric. It checks the default text and the cursor-insert buttons,
 * saving through the name dialog, loading a file picked in FileChooser, and a file handed in by a
 * view intent. open(Intent) builds the activity to the resumed state, so its views and menu exist
 * before each test touches them.
 */
package com.ixsator.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.htmleditor.editor.R;
import com.ixsator.editor.filebrowser.FileChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CssEditorTest {
    /**
     * The text CssEditor shows when it is started with no extra.
     */
    private static final String DEFAULT_TEXT = "body\n{\nbackground:color=\"red\";\n}";

    private CssEditor open(Intent intent) {
        return Robolectric.buildActivity(CssEditor.class, intent).setup().get();
    }

    private CssEditor open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), CssEditor.class));
    }

    @Test
    public void editShowsItsTextAndButtonsInsertAtTheCursor() {
        CssEditor editor = open();
        assertEquals(DEFAULT_TEXT, editor.editor.getText().toString());

        editor.editor.setText("ab");
        int[] buttons = {R.id.button3, R.id.button4, R.id.less};
        for (int button : buttons) {
            // Every press inserts at position 1, ahead of what earlier presses inserted. So the
            // three inserts end up in reverse press order between "a" and "b".
            editor.editor.setSelection(1);
            editor.findViewById(button).performClick();
        }
        assertEquals("a\";:b", editor.editor.getText().toString());

        // A "stra" extra replaces the default text.
        assertEquals("p{}", open(new Intent().putExtra("stra", "p{}")).editor.getText().toString());
    }

    @Test
    public void saveWritesACssFile() throws Exception {
        CssEditor editor = open();
        editor.editor.setText("a{color:blue;}");

        shadowOf(editor).clickMenuItem(R.id.save);
        AppTest.saveAs("style");

        // The file lands in the editor's saveDir with ".css" appended to the typed name.
        File saved = new File(editor.saveDir, "style.css");
        assertEquals("a{color:blue;}", new String(Files.readAllBytes(saved.toPath())));
        assertEquals("File saved", ShadowToast.getTextOfLatestToast());

        shadowOf(editor).clickMenuItem(R.id.save);
        // The slash points the name into a folder that does not exist, so the write fails and the
        // failure toast appears.
        AppTest.saveAs("missing/style");
        assertEquals("File not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openFillsTheEditorWithThePickedFile() throws Exception {
        CssEditor editor = open();
        File folder = editor.getCacheDir();
        // The file sits in the app's cache folder, which is then returned as the picked folder.
        Files.write(new File(folder, "picked.css").toPath(), "h1{}".getBytes());

        shadowOf(editor).clickMenuItem(R.id.open);
        ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(FileChooser.class.getName(), chooser.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("GetPath", folder.getPath()).putExtra("GetFileName", "picked.css");
        // A cancelled result with the same extras must leave the text alone. Only the RESULT_OK
        // delivery below loads the file.
        editor.onActivityResult(1, Activity.RESULT_CANCELED, picked);
        assertEquals(DEFAULT_TEXT, editor.editor.getText().toString());
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, picked);

        // The loaded text gains a "\n" after its last line, so "h1{}" reads back as "h1{}\n".
        assertEquals("h1{}\n", editor.editor.getText().toString());
    }

    @Test
    public void aCssFileHandedInRestartsTheCssEditorWithItsText() throws Exception {
        File external = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "sent.css");
        Files.write(external.toPath(), "p{margin:0}".getBytes());

        // Viewing a file does not load it in place. The editor starts a fresh CssEditor, and that
        // intent is opened here to see the text it carries.
        CssEditor editor = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(external)));

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(CssEditor.class.getName(), next.getComponent().getClassName());
        assertEquals("p{margin:0}\n", open(next).editor.getText().toString());

        CssEditor failed = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(external.getParent(), "gone.css"))));
        // A missing file still restarts the editor, with empty text. The following null shows that
        // exactly one activity was started.
        assertEquals("", open(shadowOf(failed).getNextStartedActivity()).editor.getText().toString());
        assertNull(shadowOf(failed).getNextStartedActivity());
    }

    @Test
    public void aFileInTheAppsOwnDataFolderIsRefused() throws Exception {
        // A file in the app's private files folder is refused: nothing is started and the default
        // text stays.
        File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), "own.css");
        Files.write(own.toPath(), "secret{}".getBytes());

        CssEditor editor = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(own)));

        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(DEFAULT_TEXT, editor.editor.getText().toString());
    }
}
