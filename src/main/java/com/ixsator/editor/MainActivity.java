/*
 * Runs the HTML text editor: it fills an EditText from a file path in the launch Intent's data,
 * from a string extra, or from a default string, and wires three buttons that insert snippets at
 * the cursor. The options menu copies the editor text into the static content field before it
 * starts the preview, share, save or open action. Opening a file starts FileChooser with request
 * code 1, and onActivityResult answers that code by joining the returned directory and file name
 * and reading the file into the editor with loadFile. reopenFile reads a file and starts a new
 * MainActivity that carries the text as an extra.
 */
package com.ixsator.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.editor.listeners.SaveFileClickListener;

import c.b.b.a.a.e_2;
import c.b.b.a.b.b.j;

import codec.strings.table.StringTable;

import com.ixsator.editor.filebrowser.FileChooser;
import com.htmleditor.editor.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener
{
	/**
	 * Static, so every MainActivity instance and any class in the app share one value; it is
	 * overwritten before each menu action and by reopenFile and onActivityResult.
	 */
	public static String content;
	public String fileName;
	public String directory;
	/**
	 * Stays null until a file is picked through onActivityResult.
	 */
	public String filePath = null;
	public EditText editText;
	public File appDir;
	public LinearLayout adHolder;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Creating Saved File Directory
		appDir = new File(Environment.getExternalStorageDirectory()
				+ StringTable.a(134));
		// mkdir creates only the last path level and its result is ignored, so the editor still
		// opens if the directory cannot be made.
		if (!appDir.exists())
		{
			appDir.mkdir();

		}

		editText = (EditText) findViewById(R.id.edittext1);

		final Intent intent = getIntent();
		// A data URI takes precedence over the extras; its path is read and the editor restarts
		// with the text, so this instance fills nothing itself.
		if (getIntent().getData() != null)
		{
			reopenFile(intent.getData().getPath());
		}

		else
		{
			// The two extras are checked in order; if neither is present the editor gets a default
			// string from the table.
			if (getIntent().hasExtra(StringTable.a(116)) == true)
			{
				content = intent.getStringExtra(StringTable.a(117));
				editText.setText(content);

			}
			else if (getIntent().hasExtra(StringTable.a(118)) == true)
			{
				content = intent.getStringExtra(StringTable.a(119));
				editText.setText(content);
			}
			else
			{
				editText.setText(StringTable.a(120));
			}
		}
		Button bigger = (Button) findViewById(R.id.button4);
		Button small = (Button) findViewById(R.id.button3);
		Button ls = (Button) findViewById(R.id.less);

		ls.setOnClickListener(this);
		small.setOnClickListener(this);
		bigger.setOnClickListener(this);

		adHolder = (LinearLayout) findViewById(R.id.ad_holder);
		j.a(this, adHolder, e_2.g);

	}

	// Reads the file and restarts the editor with its content
	public void reopenFile(String fileName)
	{
		// try-with-resources closes the reader on every path, including the early returns in the
		// catch blocks.
		try (BufferedReader in = new BufferedReader(new FileReader(fileName)))
		{
			StringBuffer sb = new StringBuffer();

			String line = StringTable.a(121);
			try
			{
				while (true)
				{
					line = in.readLine();
					if (line == null)
					{
						break;
					}
					// readLine strips line terminators, so a table string is appended after every
					// line, the last one included.
					sb.append(line + StringTable.a(122));
				}

				content = sb.toString();

			} catch (IOException e1)
			{

				e1.printStackTrace();
				// On a read failure content is set to null, and a new editor is still started,
				// with a null extra.
				content = null;
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra(StringTable.a(123), content);
				startActivity(intent);
				return;

			}

		} catch (IOException e)
		{

			e.printStackTrace();
			// Reached when the file cannot be opened, for example a missing path; same null
			// content and restart as a failed read.
			content = null;
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra(StringTable.a(124), content);
			startActivity(intent);
			return;
		}
		// Restart the editor with the loaded content
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(StringTable.a(125), content);
		startActivity(intent);

	}

	/**
	 * Unlike reopenFile, this fills the current editor directly and starts nothing; any failure is
	 * only printed, so the editor keeps its previous text.
	 */
	public void loadFile(String path)
	{
		Toast toast = Toast.makeText(getApplicationContext(), path,
				Toast.LENGTH_LONG);
		toast.show();
		try (BufferedReader in = new BufferedReader(new FileReader(path)))
		{
			StringBuffer sb = new StringBuffer();

			String line = StringTable.a(148);
			try
			{
				while (true)
				{
					line = in.readLine();
					if (line == null)
					{
						break;
					}
					sb.append(line + StringTable.a(149));
				}

				// This local variable shadows the static field, so loading a file here does not
				// change the shared content.
				String content = sb.toString();
				editText.setText(content);

			} catch (IOException e1)
			{

				e1.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		} catch (IOException e)
		{

			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// See which child activity is calling us back
		if (requestCode == 1)
		{// It's our "File Picker"

			// Request code 1 matches the startActivityForResult call of the open menu item; any
			// other code or a cancelled pick leaves everything unchanged.
			if (resultCode == RESULT_OK) // Selection successful?
			{
				directory = data.getStringExtra(StringTable.a(144)); // Path
				fileName = data.getStringExtra(StringTable.a(145)); // Filename
				// The static content is first set from the extra, then loadFile replaces the
				// editor text with the file read from disk.
				content = data.getStringExtra(StringTable.a(146)); // returned
																	// content
				filePath = (directory + StringTable.a(147) + fileName);
				loadFile(filePath);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.button3:
			// Editable.insert adds the text at the selection start and does not replace any
			// selected text.
			editText.getText().insert(editText.getSelectionStart(),
					StringTable.a(136));
			break;

		case R.id.button4:
			editText.getText().insert(editText.getSelectionStart(),
					StringTable.a(137));
			break;

		case R.id.less:
			editText.getText().insert(editText.getSelectionStart(),
					StringTable.a(135));

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.enter:
			// Copying the editor text first means the next screen sees the current edits, not the
			// text the editor was opened with.
			content = editText.getText().toString();
			Intent intent = new Intent(this, Webview.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return true;
		case R.id.share:
			content = editText.getText().toString();
			Intent sendIntent = new Intent();
			sendIntent.setAction(StringTable.a(138));
			// The shared text is a table string followed by the editor contents.
			sendIntent.putExtra(StringTable.a(139), StringTable.a(140)
					+ content);
			sendIntent.setType(StringTable.a(141));
			startActivity(sendIntent);
			return true;
		case R.id.save:
			content = editText.getText().toString();
			showSaveDialog();
			return true;
		case R.id.donate:
			Intent okIntent = new Intent(StringTable.a(142),
					Uri.parse(StringTable.a(143)));
			startActivity(okIntent);
			return true;
		case R.id.open:
			content = editText.getText().toString();
			Intent intentnew = new Intent(this, FileChooser.class);
			// The result comes back through onActivityResult with request code 1.
			startActivityForResult(intentnew, 1);

			return true;
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Relies on the caller having stored the editor text in content first; the save listener
	 * receives this activity and the dialog's input field holding the typed name.
	 */
	public void showSaveDialog()
	{
		// Create the Save Dialog**********************************************
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		// Set the Title and message
		alert.setTitle(StringTable.a(126));
		alert.setMessage(StringTable.a(127));
		// Create the Edittext
		final EditText input = new EditText(this);
		// Put the Edittext input into the AlertDialog
		alert.setView(input);
		// When the positive 'OK' button is selected 'SAVE THE FILE'
		alert.setPositiveButton(StringTable.a(128), new SaveFileClickListener(
				this, input));
		// When the negative 'CANCEL' button is selected cancel (dismiss Dialog)
		alert.setNegativeButton(StringTable.a(129), new DismissListener());
		// ********************************************************************
		// Show the dialog
		alert.show();
	}

	/**
	 * Listener for the cancel button in the Save Document Dialog Dismiss the
	 * Dialog
	 */
	class DismissListener implements DialogInterface.OnClickListener
	{
		/**
		 * Holds no state; the dialog closes by itself after a button click, so onClick has nothing
		 * to do.
		 */
		public DismissListener()
		{

		}

		@Override
		public void onClick(DialogInterface dialog, int which)
		{

		}

	}
}
