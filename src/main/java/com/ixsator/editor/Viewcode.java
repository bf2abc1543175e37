/*
 * Takes an address typed into an EditText and, once a network check passes, opens it in Browse or
 * in Source depending on the button pressed. Both buttons run the same test on the text: a regex
 * search, a full regex match and seven case-insensitive comparisons all lead to the same message,
 * and only text that passes them and contains a given table string is sent on as an extra.
 * isNetworkAvailable gates both paths, and the Up button closes the screen.
 */
package com.ixsator.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import c.b.b.a.a.e_2;
import c.b.b.a.b.b.j;

import codec.strings.table.StringTable;

import com.htmleditor.editor.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Viewcode extends Activity implements View.OnClickListener {
	public EditText editText1;
	/**
	 * Refreshed from the EditText on each button press, after the network check passes.
	 */
	public String input;
	public LinearLayout adHolder;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewcode);
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// get the UI controls...
		editText1 = (EditText) findViewById(R.id.editText1);

		Button source = (Button) findViewById(R.id.source);
		Button browse = (Button) findViewById(R.id.browse);
		
		source.setOnClickListener(this);
		browse.setOnClickListener(this);
		
		adHolder = (LinearLayout)findViewById(R.id.ad_holder);
        j.a(this, adHolder, e_2.e);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.browse:
				// The network check comes first, so offline presses show a message and never read
				// the field.
				if (isNetworkAvailable()==true) {
					input = editText1.getText().toString();
					Pattern myPattern = Pattern.compile(StringTable.a(238));
			        Matcher myMatcher = myPattern.matcher(input);
			        boolean patternFound = myMatcher.find();
					// These checks run before the contains test, so text matching any of them gets
					// the message even if it would also pass the contains test below.
					if (input.matches(StringTable.a(239)) || patternFound
							|| input.equalsIgnoreCase(StringTable.a(240))
							|| input.equalsIgnoreCase(StringTable.a(241))
							|| input.equalsIgnoreCase(StringTable.a(242))
							|| input.equalsIgnoreCase(StringTable.a(243))
							|| input.equalsIgnoreCase(StringTable.a(244))
							|| input.equalsIgnoreCase(StringTable.a(245))
							|| input.equalsIgnoreCase(StringTable.a(246))) {
						Toast.makeText(
								getApplicationContext(),StringTable.a(248), Toast.LENGTH_SHORT).show();
					} else if (input.contains(StringTable.a(247))) {
						// Text that passes the checks above is handed to Browse unchanged as a
						// string extra.
						try {
							Intent intent = new Intent(Viewcode.this, Browse.class);
							intent.putExtra(StringTable.a(249), input);
							// FLAG_ACTIVITY_NEW_TASK makes the new screen start in its own task.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
							// Shown when starting the activity throws; the typed text stays in the
							// field.
							Toast.makeText(getApplicationContext(),StringTable.a(250),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(
								getApplicationContext(),StringTable.a(248),
								Toast.LENGTH_SHORT).show();
					}
				}

				else {

					Toast.makeText(getApplicationContext(),StringTable.a(251),
							Toast.LENGTH_SHORT).show();
				}

				break;
		case R.id.source:
				if (isNetworkAvailable()==true) {
					input = editText1.getText().toString();
					Pattern myPattern = Pattern.compile(StringTable.a(252));
			        Matcher myMatcher = myPattern.matcher(input);
			        boolean patternFound = myMatcher.find();
					// Same order of checks as browse, but with its own patterns, comparison
					// strings and messages from the table.
					if (input.matches(StringTable.a(253)) || patternFound
							|| input.equalsIgnoreCase(StringTable.a(254))
							|| input.equalsIgnoreCase(StringTable.a(255))
							|| input.equalsIgnoreCase(StringTable.a(256))
							|| input.equalsIgnoreCase(StringTable.a(257))
							|| input.equalsIgnoreCase(StringTable.a(258))
							|| input.equalsIgnoreCase(StringTable.a(259))
							|| input.equalsIgnoreCase(StringTable.a(260))) {
						Toast.makeText(
								getApplicationContext(),StringTable.a(262), Toast.LENGTH_SHORT).show();
					} else if (input.contains(StringTable.a(261))) {
						// The accepted text goes to Source as an extra; Source fetches the page
						// and shows its HTML.
						try {
							Intent intent = new Intent(Viewcode.this, Source.class);
							intent.putExtra(StringTable.a(263), input);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(),StringTable.a(264),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(
								getApplicationContext(),StringTable.a(262),
								Toast.LENGTH_SHORT).show();
					}
				}

				else {

					Toast.makeText(getApplicationContext(),StringTable.a(265),
							Toast.LENGTH_SHORT).show();
				}

				break;
				
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        // Up button closes this screen
	    	finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}

	/**
	 * Looks up the connectivity service by a table string and casts it to ConnectivityManager.
	 */
	public final Boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(StringTable.a(266));
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // Returns false when there is no active network, so the null check must come before
	    // isConnectedOrConnecting; a network still connecting counts as available.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
	
}
