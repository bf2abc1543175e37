/*
 * Shows FileEntry rows in a ListView using the file_view layout, filling in the name, size and
 * date text and an icon looked up by name. getItem and getView read the files list, which is the
 * same list object passed to the ArrayAdapter base, so the base's count and these reads stay in
 * step.
 */
package app.editor.filelist;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.htmleditor.editor.R;

import text.strings.decoding.StringDecoder;

import java.util.List;

public class FileListAdapter extends ArrayAdapter
{
    /**
     * The same list object handed to the superclass; elements are cast to FileEntry when read, so
     * the list must hold only FileEntry objects.
     */
    public List<FileEntry> files;

    public Context context;

    public FileListAdapter(Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);

        this.context = context;
        this.files = objects;
    }

    @Override
    public Object getItem(int position) 
    {
        return this.files.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View row = convertView;
        
        // Reuses convertView when the list supplies one, and inflates only for new rows.
        if (row == null) 
        {
            // The inflater is fetched as a system service whose name is a decoded string.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(56));
            // Inflated with a null parent, so the root layout params from the XML are not applied
            // to the row.
            row = inflater.inflate(R.layout.file_view,null);
        }

        FileEntry fe = this.files.get(position);
        if (fe != null) 
        {
            TextView file_name = (TextView) row.findViewById(R.id.TextView01);
            TextView file_size = (TextView) row.findViewById(R.id.TextView02);
            TextView file_date = (TextView) row.findViewById(R.id.TextViewDate);
            ImageView iv = (ImageView) row.findViewById(R.id.fd_Icon1);
            Resources resources = context.getResources();
      
            // The drawable id is found by name: a decoded prefix joined with iconName and resolved
            // in this app's package. getIdentifier returns 0 when no such resource exists, so
            // iconName must name an existing drawable.
            iv.setImageDrawable(resources.getDrawable(resources.getIdentifier(StringDecoder.decode(57) + fe.iconName, null, context.getPackageName())));
      
            // Each text view is filled only if the layout contains it, so a layout without a size
            // or date field still works.
            if (file_name != null) 
            {
                file_name.setText(fe.name);
            }

            if (file_size != null) 
            {
                file_size.setText(fe.size);
            }

            if (file_date != null) 
            {
                file_date.setText(fe.date);
            }
        }

        return row;
    }
}
