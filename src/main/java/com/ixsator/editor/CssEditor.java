/*
 * CSS text editor activity. It opens a file passed in the intent, text handed over in an extra, or
 * a default snippet, and it offers buttons that insert punctuation and a dialog for saving. The
 * static content field is the hand-off point: file reads, the open result and the save menu all
 * write it, and SaveCssClickListener reads it when saving into saveDir. Opening a file from an
 * intent reads the file and then starts a new CssEditor with the text in the "stra" extra, and
 * that new instance is the one that shows it.
 */
package com.ixsator.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.editor.listeners.DoNothingClickListener;
import app.editor.listeners.SaveCssClickListener;

import com.ixsator.editor.filebrowser.FileChooser;
import com.htmleditor.editor.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CssEditor extends Activity implements
        View.OnClickListener {
    public EditText editor;
    /**
     * Static, so every CssEditor instance and SaveCssClickListener share it; it holds the last
     * text loaded or copied for saving, not a live copy of the editor.
     */
    public static String content;
    public String folderPath = null;
    public String fileName = null;
    public String filePath = null;

    /**
     * Folder under external storage where saves go; onCreate creates it if it is missing.
     */
    public File saveDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.csseditor);

        saveDir = new File(Environment.getExternalStorageDirectory() + "/Html editor");

        if (!saveDir.exists())
        {
            saveDir.mkdir();
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        editor =  (EditText) findViewById(R.id.edittext1);

        Intent in = getIntent();

        // A file inside the app's own data directory is never read from the intent; such a launch
        // falls through to the "stra" extra, or to the default snippet when there is no extra.
        if (getIntent().getData() != null && !isInAppDataDir(in.getData().getPath())) 
        {
            readFileContent(in.getData().getPath());
        } 
        else if (getIntent().hasExtra("stra")) 
        {
            content = getIntent().getStringExtra("stra");
            editor.setText(content);
        } 
        else editor.setText("body\n{\nbackground:color=\"red\";\n}");

        
        final Button colonButton = (Button) findViewById(R.id.button3);
        final Button semicolonButton = (Button) findViewById(R.id.button4);
        Button quoteButton = (Button) findViewById(R.id.less);

        quoteButton.setOnClickListener(this);
        colonButton.setOnClickListener(this);
        semicolonButton.setOnClickListener(this);
    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. With dataDir
     * /data/data/pkg, "/data/data/pkg/../pkg/f.css" matches, while "/data/data/pkg2/f.css" does
     * not, because the separator is added before the prefix test. If resolving throws, the path
     * counts as inside and is not opened.
     */
    private boolean isInAppDataDir(String path) {
        if (path == null) return false;
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Reads the file line by line, then starts a fresh CssEditor with the text in "stra". On a
     * read error the new editor is started with a null "stra" extra.
     */
    public void readFileContent(String path) {

        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            StringBuffer fileContent = new StringBuffer("");

            String line = "";
            String newline = "\n";

            // Each line gets "\n" appended, so the text always ends with a newline: "a\nb" reads
            // back as "a\nb\n".
            while ((line = reader.readLine()) != null) {
                fileContent.append(line + newline);
            }
            content = fileContent.toString();
        } catch (IOException e) {
            e.printStackTrace();
            content = null;
            Intent intent = new Intent(CssEditor.this, CssEditor.class);
            intent.putExtra("stra", content);

            startActivity(intent);
            return;
        }

        Intent intent = new Intent(CssEditor.this, CssEditor.class);
        intent.putExtra("stra", content);

        startActivity(intent);

    }

    /**
     * Reads the same way as readFileContent, but fills this editor directly. An IOException shows
     * a "File not opened" toast, and any other exception is only printed.
     */
    public void loadFileIntoEditor(String path) 
    {
        try (BufferedReader reader = new BufferedReader(new FileReader(path)))
        {
            StringBuffer fileContent = new StringBuffer("");

            String line = "";
            String newline = "\n";

            while ((line = reader.readLine()) != null) {
                fileContent.append(line + newline);

            }

            content = fileContent.toString();
            editor.setText(content);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "File not opened", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only a successful result for request code 1, the code used when starting
        // FileChooser.
        if (requestCode != 1 || resultCode != RESULT_OK) return;

        folderPath = data.getStringExtra("GetPath");
        fileName = data.getStringExtra("GetFileName");
        // This value is replaced when the file below loads successfully.
        content = data.getStringExtra("str");
        // For example, "GetPath" "/sdcard/css" and "GetFileName" "main.css" give
        // "/sdcard/css/main.css".
        filePath = folderPath + "/" + fileName;

        loadFileIntoEditor(filePath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button3:
            // Each button inserts its character at the start of the selection, so selected text is
            // kept rather than replaced.
            editor.getText().insert(editor.getSelectionStart(), ":");
            break;

        case R.id.button4:
            editor.getText().insert(editor.getSelectionStart(), ";");
            break;

        case R.id.less:
            editor.getText().insert(editor.getSelectionStart(), "\"");

            break;


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cssmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.open:

            Intent intent = new Intent(this, FileChooser.class);
            startActivityForResult(intent, 1);
            return true;

        case R.id.save:
            // Copies the current text into the static field first, because the save listener
            // writes content and not the EditText.
            content = editor.getText().toString();
            showSaveDialog();
            return true;
            
        case android.R.id.home:
        	CssEditor.this.finish();
        	return true;

        default:
            return super.onOptionsItemSelected(item);

        }

    }

    public void showSaveDialog() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Save");
        alert.setMessage("Enter filename:");

        // The listener reads this EditText only when Ok is pressed, so the name typed at that
        // moment is used.
        final EditText filename = new EditText(this);
        alert.setView(filename);

        alert.setPositiveButton("Ok", new SaveCssClickListener(CssEditor.this, filename));
        alert.setNegativeButton("Cancel", new DoNothingClickListener(CssEditor.this));

        alert.show();
    }

}
