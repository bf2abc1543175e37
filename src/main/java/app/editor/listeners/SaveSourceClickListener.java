/*
 * Writes the Source activity's savedText to a file in its appDir, named by the dialog input plus a
 * decoded suffix. Success shows a decoded message in a toast. Any exception prints a decoded
 * prefix with the exception and shows "File not saved".
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixsator.editor.Source;

import text.strings.decoding.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/*
 * Save source click listener.
 */
public class SaveSourceClickListener implements DialogInterface.OnClickListener 
{
    public final Source source;
    public final EditText fileNameInput;

    public SaveSourceClickListener(Source source, EditText fileNameInput) {
        this.source = source;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
        // The name is taken exactly as typed, with no trimming, so a leading or trailing space
        // becomes part of the file name; opening without append replaces an existing file.
        try (FileOutputStream fout = new FileOutputStream(new File(source.appDir, fileNameInput.getText().toString() + StringDecoder.decode(167)));
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fout))
        {
            // source.savedText must already hold the text to write when the button is pressed.
            myOutWriter.append(source.savedText);

            myOutWriter.close();

            fout.close();

            Toast.makeText(source.getApplicationContext(), StringDecoder.decode(169), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            System.out.println(StringDecoder.decode(168) + e);
            Toast.makeText(source.getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
        }

    }

}
