/*
 * Writes the CSS text held in CssEditor.content to a file inside the editor's saveDir, named by
 * the dialog input with ".css" appended, and reports the result in a toast. The editor must fill
 * content before the dialog's button is pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixsator.editor.CssEditor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class SaveCssClickListener implements DialogInterface.OnClickListener {

    public final CssEditor editor;
    public final EditText fileNameInput;

    public SaveCssClickListener(CssEditor editor, EditText fileNameInput) {
        this.editor = editor;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Input "style" becomes saveDir/style.css; FileOutputStream opens without append, so an
        // existing file of that name is overwritten.
        try (FileOutputStream fout = new FileOutputStream(new File(editor.saveDir,
                    fileNameInput.getText().toString() + ".css"));
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fout)) {
            // This OutputStreamWriter encodes with the platform default charset.
            myOutWriter.append(CssEditor.content);

            myOutWriter.close();

            fout.close();

            Toast.makeText(editor.getApplicationContext(), "File saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, including a missing directory, prints the exception to standard output
            // and shows the "File not saved" toast.
            System.out.println("ex: " + e);
            Toast.makeText(editor.getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
        }

    }

}
