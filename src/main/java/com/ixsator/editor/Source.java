package com.ixsator.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.listeners.CancelDialogClickListener;
import app.editor.listeners.SaveSourceClickListener;
import app.editor.listeners.SourceActionHandler;

import c.b.b.a.a.d_2;
import c.b.b.a.a.e_2;
import c.b.b.a.a.i;
import c.b.b.a.b.b.j;

import codec.strings.table.StringTable;

import com.htmleditor.editor.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.File;

/**
 * Fetches the text at a URL in the background and shows it. The text can then be opened in the
 * editor or saved.
 */
public class Source extends Activity{
	public String loadedText;
	public String sourceUrl;
	public TextView sourceView;
	public String savedText;
	public File appDir;
	public Intent launchIntent;
	public int launchCount = 1;
	public LinearLayout adHolder;
	public int sourceLoaded = 0;
	public i interstitialAd;
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      setContentView(R.layout.source);
			// Defaults to 0. The interstitial is set up when the count is a multiple of 5, so it
			// happens on counts 0, 5, 10 and so on.
			launchCount = getPreferences(Context.MODE_PRIVATE).getInt(StringTable.a(171), 0);
	    	 sourceView=(TextView)findViewById(R.id.textView1);
	    	 
	    	 launchIntent = getIntent();
	    	 
	     	appDir = new File(Environment.getExternalStorageDirectory() +StringTable.a(190) );
	        if (!appDir.exists()) {
	            appDir.mkdir();
	        }

	    	 if(getIntent().hasExtra(StringTable.a(172)) == true) {
	         	sourceUrl = getIntent().getStringExtra(StringTable.a(173));
	 			}
				
			// A data URI overrides the extra. Its scheme goes back in front of the scheme-specific
			// part, so "//host/path" becomes "http://host/path".
			if ((getIntent().getData() != null)) {
				sourceUrl = launchIntent.getData().getEncodedSchemeSpecificPart();
				sourceUrl = launchIntent.getData().getScheme() + ":" + sourceUrl;
	    	 }
	    	 // The task ignores its argument and reads the sourceUrl field. If neither the extra
	    	 // nor the data was present, the field is still null.
	    	 loadSource(sourceUrl);
	    	 
	    	 adHolder =(LinearLayout)findViewById(R.id.ad_holder);
	        j.a(this, adHolder, e_2.g);
	        //App Interstitial Ad.
	        if (launchCount % 5 == 0){
	  			interstitialAd = new i(this);
	  			interstitialAd.a(StringTable.a(174));
	  			d_2.a_2 builder = new d_2.a_2();
	  			builder.a.a(StringTable.a(175));
	  	        builder.a.a(StringTable.a(176));
	  	        d_2 adRequest = builder.a();
	  			interstitialAd.a.a(adRequest.a);
	  			interstitialAd.a(new SourceActionHandler(this));
	  			}
	        // Incremented after the check and stored, so the next launch sees the new count.
	        launchCount++;
	        SharedPreferences settings = getSharedPreferences(StringTable.a(177), Context.MODE_PRIVATE);
	        settings.edit();
	        SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
	        editor.putInt(StringTable.a(178), launchCount);
	        editor.commit(); 
	 }
/**
 * A non-cancelable progress dialog blocks the screen until onPostExecute runs. sourceLoaded
 * becomes 1 only when the fetch gave a text. On failure loadedText keeps its earlier value,
 * which is null on the first load.
 */
private class LoadSourceTask extends AsyncTask<String, Void, Void>{
		
		ProgressDialog progressDialog = new ProgressDialog(Source.this);

		@Override
        public void onPreExecute() {
                progressDialog.setMessage(StringTable.a(170));
                progressDialog.setCancelable(false);
                progressDialog.show();
        }
		

		@Override
		public Void doInBackground(String... arg0) {
			Connection connection;
        	try {
        		connection = Jsoup.connect(sourceUrl);
    		} catch (Exception ex) {
    			return null;
    		}
        	try {
				Document result = connection.get();
				loadedText = result.html();


    		} catch (Exception ex) {
        		// The text stays unset when the page cannot be loaded
    		}

			return null;

	}
		@Override
		public void onPostExecute(Void result) {

                progressDialog.dismiss();
                savedText = loadedText;
                if (loadedText != null) sourceLoaded = 1;
                sourceView.setText(savedText);
                
                
                
			}
}
/**
 * interstitialAd is only created on launches whose count is a multiple of 5. Callers must only
 * call this on those launches.
 */
public void showAd(){
  	if (interstitialAd.a.b())
  	    interstitialAd.a.c();
  	    }
	public void loadSource(String s)
     {
        new LoadSourceTask().execute(s);
     }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		case R.id.edit:
			// Edit and save stay disabled until the load task has fetched the text.
			if(sourceLoaded == 1)
			{
				// The source screen finishes before the editor opens, so the text reaches the
				// editor only through the extra.
				finish();
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra(StringTable.a(180),savedText );
				startActivity(intent);
			}
			else
				Toast.makeText(this,StringTable.a(181),Toast.LENGTH_SHORT).show();
			return true;
		case R.id.save:
			if(sourceLoaded ==1)
				showSaveDialog();
			else Toast.makeText(this,StringTable.a(179),Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

public void showSaveDialog()
{
	       //Create the Save Dialog**********************************************
		  AlertDialog.Builder alert = new AlertDialog.Builder(this);
		  
	       // Set the Title and message
	        alert.setTitle(StringTable.a(186));
	        alert.setCancelable(true);
	        alert.setMessage(StringTable.a(187));
	        // Create the Edittext
	        final EditText input = new EditText(this);
	        // Put the Edittext input into the AlertDialog
	        alert.setView(input);
	       // When the positive 'OK' button is selected 'SAVE THE FILE'
	        alert.setPositiveButton(StringTable.a(188), new SaveSourceClickListener(this, input));
	       // When the negative 'CANCEL' button is selected cancel (dismiss Dialog)
	        alert.setNegativeButton(StringTable.a(189), new CancelDialogClickListener(this));
	       //********************************************************************
	       //Show the dialog
	        alert.show();
 	}
}
