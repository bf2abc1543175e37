/*
 * Writes the preview's text, MainActivity.content, to a file in the preview's saveDir, named by
 * the dialog's text field plus ".html", and reports the result with a toast. Webview builds one
 * listener per save dialog and passes in itself and the dialog's EditText. The name is read only
 * when the button is pressed, so it is whatever was typed by then.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixsator.editor.MainActivity;
import com.ixsator.editor.Webview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/*
 * Saves the previewed page as <name>.html.
 */
public class SaveHtmlClickListener implements DialogInterface.OnClickListener {

    public final Webview webview;
    public final EditText fileNameInput;

    public SaveHtmlClickListener(Webview webview, EditText fileNameInput) {
        this.webview = webview;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty name gives a file called ".html". A name such as "missing/page" points into a
        // folder that does not exist, so opening the stream throws and the catch shows "File not
        // saved".
        try (FileOutputStream fout = new FileOutputStream(new File(webview.saveDir,
                    fileNameInput.getText().toString() + ".html"));
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fout)) {
            // With no charset given, the writer uses the platform's default encoding.
            myOutWriter.append(MainActivity.content);
            myOutWriter.close();
            fout.close();
            Toast.makeText(webview.getApplicationContext(), "File saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            System.out.println("ex: " + e);
            Toast.makeText(webview.getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
        }
    }
}
