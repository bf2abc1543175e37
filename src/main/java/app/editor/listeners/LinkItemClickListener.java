/*
 * Handles a tap in the Link activity's list by recoloring the visible rows to mark the tapped one
 * and then running the matching action on the Link activity. The tapped row's text is compared,
 * ignoring case, against two decoded strings: one match opens the source view and the other opens
 * the browser.
 */
package app.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.ixsator.editor.Link;

import text.strings.decoding.StringDecoder;

/*
 * Click listener for the link chooser.
 */
public class LinkItemClickListener implements AdapterView.OnItemClickListener {

    public final Link link;

    public LinkItemClickListener(Link link) {
        this.link = link;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
    {
        CheckedTextView ctv = (CheckedTextView) view;
        // getChildAt indexes only the rows currently laid out and returns null past them, which
        // the null check skips.
        for (int i = 0; i < link.listView.getCount(); i++) 
        {
            CheckedTextView itemToChange = (CheckedTextView) link.listView
                    .getChildAt(i);

            if (itemToChange != null) 
            {
                itemToChange.setTextColor(Color.WHITE);
            }
        }

        // Requests a redraw so that the reset to white shows together with the new highlight.
        link.listView.invalidate();

        if (ctv != null) 
        {
            ctv.setTextColor(Color.BLUE);

            // Text that matches neither string leaves the row highlighted and does nothing more.
            if (ctv.getText().toString().equalsIgnoreCase(StringDecoder.decode(94))) 
            {
                link.openSource();
            } 
            else if (ctv.getText().toString()
                    .equalsIgnoreCase(StringDecoder.decode(95))) 
            {
                link.openBrowser();
            }
        }
    }
}
