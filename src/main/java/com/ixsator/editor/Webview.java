/*
 * Shows MainActivity.content as an HTML page and offers menu items to save it or to go back.
 * onCreate makes saveDir under external storage, loads the text into the WebView and sets up
 * interstitialAd. The save item opens a name dialog. Its OK button hands this activity and the
 * name field to SaveHtmlClickListener, which reads saveDir and MainActivity.content from here.
 */
package com.ixsator.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.EditText;

import app.editor.listeners.SaveHtmlClickListener;
import app.editor.listeners.WebviewActionHandler;

import c.b.b.a.a.d_2;
import c.b.b.a.a.i;

import com.htmleditor.editor.R;

import java.io.File;

/**
 * Preview: shows the editor text (MainActivity.content) as a page; it can be saved as html.
 */
public class Webview extends Activity {
    public WebView webView;
    public File saveDir;
    public i interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // mkdir makes only the last folder level. If it fails, the later write into saveDir throws
        // and the listener shows "File not saved".
        saveDir = new File(Environment.getExternalStorageDirectory() + "/Html editor");
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }

        webView = (WebView) findViewById(R.id.webView1);
        // The text is read once, at creation. If MainActivity.content changes afterwards, the page
        // shows the new text only when the activity is created again.
        webView.loadDataWithBaseURL(null, MainActivity.content, "text/html", "UTF-8", null);

        interstitialAd = new i(this);
        interstitialAd.a.a(new d_2.a_2().a().a);
        interstitialAd.a(new WebviewActionHandler(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.save:
            showSaveDialog();
            return true;
        case R.id.edit:
        // Both the edit item and the up arrow only finish this screen, which returns to the
        // activity underneath.
        case android.R.id.home:
            finish();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    public void showSaveDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Save");
        alert.setMessage("Enter filename:");

        EditText filename = new EditText(this);
        alert.setView(filename);

        // The listener keeps the EditText itself rather than its text, so it sees what was typed
        // up to the moment OK is pressed.
        alert.setPositiveButton("Ok", new SaveHtmlClickListener(this, filename));
        alert.setNegativeButton("Cancel", null);
        alert.show();
    }
}
