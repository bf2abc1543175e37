/*
 * Lets the user choose how to open a tapped link from a two-entry list, whose choices
 * LinkItemClickListener maps to openSource or openBrowser. Both actions finish this activity and
 * start the next one with path in an extra. When the intent has no data, path stays null, yet both
 * actions read it.
 */
package com.ixsator.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.editor.listeners.LinkItemClickListener;

import com.htmleditor.editor.R;

import text.strings.decoding.StringDecoder;

import java.util.ArrayList;

public class Link extends Activity
{
    public ListView listView;
    public ArrayList<String> items;
    public ArrayAdapter adapter;

    public Intent launchIntent;
    public String path;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.link);

        launchIntent = getIntent();

        if (getIntent().getData() != null)
        {
            // The scheme-specific part keeps its encoding, and its first two characters are
            // removed; a part such as "//example.com/a" becomes "example.com/a".
            path = launchIntent.getData().getEncodedSchemeSpecificPart();
            path = path.substring(2);
        }

        listView = (ListView) findViewById(R.id.lstDemo);

        // The entries are decoded strings; LinkItemClickListener acts only on taps whose text
        // equals one of its own decoded strings.
        items = new ArrayList<String>();
        items.add(StringDecoder.decode(98));
        items.add(StringDecoder.decode(99));

        adapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.link_item, items);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new LinkItemClickListener(this));
    }

    public void openSource() {
        // finish() only marks this activity to close, so the startActivity below still runs.
        Link.this.finish();

        Intent intent = new Intent(Link.this, Source.class);

        // A path that begins with a decoded prefix is passed as it is; any other path has a
        // decoded prefix added first.
        if (path.startsWith(StringDecoder.decode(100)))
        {
            intent.putExtra(StringDecoder.decode(101), path);

        }
        else
        {
            intent.putExtra(StringDecoder.decode(102), StringDecoder.decode(103) + path);

        }

        startActivity(intent);
    }

    public void openBrowser()
    {
        Link.this.finish();

        Intent intent = new Intent(Link.this, Browse.class);
        // path is passed unchanged, with no prefix added here.
        intent.putExtra(StringDecoder.decode(104), path);
        startActivity(intent);
    }
}
