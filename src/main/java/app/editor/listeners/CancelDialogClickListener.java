/*
 * Dialog button listener that closes the dialog through cancel(), which also fires any cancel
 * listener set on it; the Source argument is not kept.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.ixsator.editor.Source;

/*
 * Cancels the dialog.
 */
public class CancelDialogClickListener implements DialogInterface.OnClickListener
{

    public CancelDialogClickListener(Source source) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

    }

}
