/*
 * Browses folders under external storage in a list and returns the picked file. Each call to fill
 * rebuilds the rows for one folder and records it in currentDir. onListItemClick resolves the
 * tapped row against currentDir: it either refills with the parent folder, refills with a
 * subfolder, or finishes with RESULT_OK and the folder and file name as extras. startDir bounds
 * the walk, because the up row is never offered there.
 */
package com.ixsator.editor.filebrowser;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import app.editor.filelist.FileEntry;
import app.editor.filelist.FileListAdapter;

import com.htmleditor.editor.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Walks the external storage folder and picks a file. The picked file's folder and name go back
 * to the caller as "GetPath" and "GetFileName" with RESULT_OK.
 */
public class FileChooser extends ListActivity
{
    /**
     * listFiles never returns "..", so this name cannot collide with a real entry that the click
     * handler would then mistake for the up row.
     */
    private static final String PARENT = "..";

    /**
     * The walk's root. The up row is left out here, so browsing can move down from this folder and
     * back, but never above it.
     */
    public File startDir;
    /**
     * Set by every fill. onListItemClick joins the tapped name onto it.
     */
    public File currentDir;
    public FileListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        startDir = Environment.getExternalStorageDirectory();
        fill(startDir);
    }

    // Folders first, then files, each in FileEntry's order; an up row below the start folder.
    public void fill(File dir)
    {
        currentDir = dir;
        setTitle(dir.getPath());
        List<FileEntry> folders = new ArrayList<FileEntry>();
        List<FileEntry> files = new ArrayList<FileEntry>();
        // listFiles returns null for a folder that cannot be read. The loop then treats it as
        // empty, so only the up row, if any, is shown.
        File[] children = dir.listFiles();
        DateFormat format = DateFormat.getDateTimeInstance();

        for (File child : children == null ? new File[0] : children)
        {
            String name = child.getName();
            String date = format.format(new Date(child.lastModified()));
            if (child.isDirectory())
            {
                // A subfolder that cannot be listed is shown as "0 items" instead of failing.
                String[] inside = child.list();
                folders.add(new FileEntry(name, (inside == null ? 0 : inside.length) + " items",
                        date, "", "directory_icon"));
            }
            else
            {
                // The type is the text after the last dot: "a.css" gives "css". With no dot,
                // lastIndexOf is -1, so "README" gives the whole name.
                files.add(new FileEntry(name, child.length() + " bytes", date,
                        name.substring(name.lastIndexOf('.') + 1), "file_icon"));
            }
        }

        // Each group is sorted on its own and then joined. The test's folder holds Assets, site
        // and a.css, which become Assets, site, a.css.
        Collections.sort(folders);
        Collections.sort(files);
        folders.addAll(files);
        if (!dir.equals(startDir))
        {
            // The up row is inserted after sorting so that it always sits at position 0.
            folders.add(0, new FileEntry(PARENT, "Parent folder", "", "", "directory_up"));
        }
        adapter = new FileListAdapter(this, R.layout.file_view, folders);
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView list, View row, int position, long id)
    {
        FileEntry entry = (FileEntry) adapter.getItem(position);
        File picked = new File(currentDir, entry.name);

        if (PARENT.equals(entry.name))
        {
            // Only reachable below startDir, so the parent exists and is at most startDir.
            fill(currentDir.getParentFile());
        }
        else if (picked.isDirectory())
        {
            fill(picked);
        }
        else
        {
            Intent result = new Intent();
            // The folder and the bare name go back separately, and the caller joins them.
            result.putExtra("GetPath", currentDir.getPath());
            result.putExtra("GetFileName", entry.name);
            setResult(RESULT_OK, result);
            finish();
        }
    }
}
