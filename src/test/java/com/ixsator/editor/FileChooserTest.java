/*
 * Exercises FileChooser on Robolectric's external storage folder and checks FileEntry's ordering.
 * names reads the adapter's rows in order, and press taps a row by its name through the ListView.
 * The first test walks down into a folder, back up and down again, then picks a file and checks
 * the result intent.
 */
package com.ixsator.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import app.editor.filelist.FileEntry;

import com.ixsator.editor.filebrowser.FileChooser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The chooser's rows are not drawn here (FileListAdapter asks for its inflater by a hidden
 * service name), so the screen is created, not shown, and its rows are pressed through the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    private static List<String> names(FileChooser chooser) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < chooser.adapter.getCount(); i++) {
            // Adapter order is row order, so this list mirrors what the chooser shows.
            names.add(((FileEntry) chooser.adapter.getItem(i)).name);
        }
        return names;
    }

    private static void press(FileChooser chooser, String name) {
        // The name must be listed. An absent name gives position -1.
        int position = names(chooser).indexOf(name);
        // A null row view is enough, because onListItemClick uses only the position to fetch the
        // entry from the adapter.
        chooser.getListView().performItemClick(null, position, position);
    }

    @Test
    public void walksTheFoldersAndReturnsThePickedFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File site = new File(root, "site");
        // mkdirs returns false when the folder already exists, so this needs a storage folder
        // without them.
        assertTrue(new File(root, "Assets").mkdirs() && site.mkdirs());
        Files.write(new File(site, "index.html").toPath(), "<html/>".getBytes());
        Files.write(new File(root, "a.css").toPath(), "a{}".getBytes());

        FileChooser chooser = Robolectric.buildActivity(FileChooser.class).create().get();
        // Folders come before the file. "Assets" precedes "site" under the case-ignoring order
        // checked in the second test.
        assertEquals(List.of("Assets", "site", "a.css"), names(chooser));
        // "a{}" is three bytes, and the size column shows the byte count.
        assertEquals("3 bytes", ((FileEntry) chooser.adapter.getItem(2)).size);

        press(chooser, "site");
        // Below the start folder the up row comes first.
        assertEquals(List.of("..", "index.html"), names(chooser));
        press(chooser, "..");
        // Back at the start folder the up row is gone.
        assertEquals(List.of("Assets", "site", "a.css"), names(chooser));

        press(chooser, "site");
        press(chooser, "index.html");
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertEquals(site.getPath(), result.getStringExtra("GetPath"));
        assertEquals("index.html", result.getStringExtra("GetFileName"));
        // Picking a file also finishes the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void entriesSortByNameIgnoringCaseAndANamelessOneIsRefused() {
        FileEntry lower = new FileEntry("apple", "", "", "", "");
        FileEntry upper = new FileEntry("Banana", "", "", "", "");

        assertTrue(lower.compareTo(upper) < 0 && upper.compareTo(lower) > 0);
        // The test expects a null name to make compareTo throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new FileEntry(null, "", "", "", "").compareTo(lower));
    }
}
