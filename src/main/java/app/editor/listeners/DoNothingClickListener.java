/*
 * Dialog button listener with an empty body; an AlertDialog still dismisses itself on the press,
 * and the CssEditor argument is ignored.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.ixsator.editor.CssEditor;

public class DoNothingClickListener implements DialogInterface.OnClickListener {

    public DoNothingClickListener(CssEditor editor) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
