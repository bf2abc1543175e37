/*
 * Saves the static MainActivity.content to a file in the activity's appDir, named from the dialog
 * input plus a decoded suffix, and shows a toast with the outcome. Only the static field is
 * written, so it must hold the text before the positive button is pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ixsator.editor.MainActivity;

import text.strings.decoding.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class SaveFileClickListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final EditText fileNameInput;

    public SaveFileClickListener(MainActivity activity, EditText fileNameInput) {
        this.activity = activity;
        this.fileNameInput = fileNameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) 
    {
        String fileName = "";
        
        // Two decoded inputs, compared ignoring case, are replaced by a decoded default name; any
        // other input is used exactly as typed.
        if (fileNameInput.getText().toString().equalsIgnoreCase(StringDecoder.decode(105)) || fileNameInput.getText().toString().equalsIgnoreCase(StringDecoder.decode(106))) 
        {
            fileName = StringDecoder.decode(107);
        }
        
        else 
        {
            fileName = fileNameInput.getText().toString();
        }

        // The file opens without append, so a file of the same name is overwritten; the writer
        // encodes with the platform default charset.
        try (FileOutputStream fout = new FileOutputStream(new File(activity.appDir, fileName + StringDecoder.decode(108)));
                OutputStreamWriter myOutWriter = new OutputStreamWriter(fout))
        {
            myOutWriter.append(MainActivity.content);

            myOutWriter.close();

            fout.close();

            Toast.makeText(activity.getApplicationContext(), StringDecoder.decode(110), Toast.LENGTH_SHORT).show();
        } 
        catch (Exception e) 
        {
            // Any exception is printed to standard output after a decoded prefix and ends in a
            // fixed failure toast.
            System.out.println(StringDecoder.decode(109) + e);
            Toast.makeText(activity.getApplicationContext(), "File not saved", Toast.LENGTH_SHORT).show();
        }
    }
}
