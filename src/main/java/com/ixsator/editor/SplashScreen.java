/*
 * Shows the start screen: it asks for a storage permission when it is missing, keeps two launch
 * counters in preferences and lists eight app entries in a horizontal RecyclerView. Its three
 * buttons start the code viewer, the CSS editor or the HTML editor, and the options menu launches
 * outside intents for rating, liking, donating, sharing and more apps. The counting in onCreate
 * must run before the list is built only in that it commits its preference edits there; the screen
 * needs no other order of calls.
 */
package com.ixsator.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.category.CategoryAdapter;
import app.editor.category.CategoryItem;

import c.b.b.a.a.e_2;
import c.b.b.a.b.b.j;

import codec.strings.table.StringTable;

import com.htmleditor.editor.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SplashScreen extends Activity implements View.OnClickListener
{
	public int launchCount = 1;
	/**
	 * Request code passed with the permission request so a result callback can tell it apart.
	 */
	private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 112;
	public LinearLayout adHolder;
	public CategoryAdapter appsAdapter;
	public RecyclerView appsRecycler;
	public ArrayList<CategoryItem> apps;
	public Button cssButton;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// Read from this activity's private preferences with 0 as the default, then incremented
		// and written back further down.
		launchCount = getPreferences(Context.MODE_PRIVATE)
				.getInt(StringTable.a(193), 0);

		// ========================================

		boolean writeStorage = checkSelfPermission(
				StringTable.a(236)) == PackageManager.PERMISSION_GRANTED;
		// Permissions are requested only when missing; the request is asynchronous, so onCreate
		// goes on building the screen while the prompt shows.
		if (!writeStorage)
		{
			String[] permissions = { StringTable.a(237) };

			requestPermissions(permissions,
					REQUEST_ID_MULTIPLE_PERMISSIONS);

		}

		adHolder = (LinearLayout) findViewById(R.id.ad_holder);
		j.a(this, adHolder, e_2.c_4);

		// ///////////////////////////////////////////////////////
		// *****************************************************
		// Count launches and remember the first launch time
		SharedPreferences prefs = getSharedPreferences(StringTable.a(154),
				MODE_PRIVATE);
		// When this flag is true the whole counting block is skipped and nothing in the shared
		// preference file changes.
		boolean dontShowAgain = prefs.getBoolean(StringTable.a(155), false);
		if (!dontShowAgain)
		{
			SharedPreferences.Editor editor = prefs.edit();
			// On a first run the stored count is absent, so 0 + 1 = 1 is written; after six runs
			// the next read gives 7.
			long launch_count = prefs.getLong(StringTable.a(156), 0) + 1;
			editor.putLong(StringTable.a(157), launch_count);
			Long date_firstLaunch = prefs.getLong(StringTable.a(158), 0);

			// A stored 0 means no first launch was recorded yet, so the current time is saved once
			// and kept on later runs.
			if (date_firstLaunch == 0)
			{
				date_firstLaunch = System.currentTimeMillis();
				editor.putLong(StringTable.a(159), date_firstLaunch);
			}

			if (launch_count >= 7)
			{
				System.currentTimeMillis();
				date_firstLaunch.longValue();
			}
			// commit writes synchronously, so the new count and time are on disk before the screen
			// is built.
			editor.commit();
		}
		// *****************************************************
		// ///////////////////////////////////////////////////////

		appsRecycler = (RecyclerView) findViewById(R.id.apps_recyclerview);
		Button go = (Button) findViewById(R.id.btngo);
		cssButton = (Button) findViewById(R.id.css);
		cssButton.setOnClickListener(this);
		Button view = (Button) findViewById(R.id.less);

		// ///////////////////////////////////////////////////////////

		view.setOnClickListener(this);
		go.setOnClickListener(this);
		// Example: a stored value of 4 is read, becomes 5 here, and 5 is committed for the next
		// launch.
		launchCount++;
		SharedPreferences settings = getSharedPreferences(StringTable.a(194),
				Context.MODE_PRIVATE);
		settings.edit();

		SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
		editor.putInt(StringTable.a(195), launchCount);
		editor.commit();

		// Each entry pairs a drawable with three table strings, which CategoryAdapter receives
		// along with this activity.
		apps = new ArrayList<>();
		apps.add(new CategoryItem(R.drawable.mix_player_icon,
				StringTable.a(196), StringTable.a(197),
				StringTable.a(198)));

		apps.add(new CategoryItem(R.drawable.allo_music_player_icon,
				StringTable.a(199), StringTable.a(200),
				StringTable.a(201)));

		apps.add(new CategoryItem(R.drawable.heavyvpn, StringTable.a(202),
				StringTable.a(203), StringTable.a(204)));

		apps.add(new CategoryItem(R.drawable.status_saver_icon,
				StringTable.a(205), StringTable.a(206),
				StringTable.a(207)));

		apps.add(new CategoryItem(R.drawable.ic_qrcode, StringTable.a(208),
				StringTable.a(209), StringTable.a(210)));

		apps.add(new CategoryItem(R.drawable.hd_wallpaper_icon,
				StringTable.a(211), StringTable.a(212),
				StringTable.a(213)));

		apps.add(new CategoryItem(R.drawable.valentine_status,
				StringTable.a(214), StringTable.a(215),
				StringTable.a(216)));

		apps.add(new CategoryItem(R.drawable.wc_icon, StringTable.a(217),
				StringTable.a(218), StringTable.a(219)));

		// Show the apps in a horizontal list
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

		// The horizontal, non-reversed layout manager makes the list scroll sideways, first entry
		// on the left.
		appsRecycler.setLayoutManager(layoutManager);
		appsAdapter = new CategoryAdapter(this, apps);
		appsRecycler.setAdapter(appsAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// If starting the first intent throws, for example because no app handles it, the second
		// intent is tried instead.
		case R.id.more_apps:
			try
			{
				startActivity(new Intent(StringTable.a(49), Uri
						.parse(StringTable.a(50))));
			} catch (Exception e)
			{
				startActivity(new Intent(StringTable.a(51), Uri
						.parse(StringTable.a(52))));
			}
			// falls through
		case R.id.setting:
			// Also reached from more_apps, so that item shows this message too, and it returns the
			// superclass result rather than true.
			Toast.makeText(this, StringTable.a(235), Toast.LENGTH_SHORT).show();
			return super.onOptionsItemSelected(item);
		case R.id.rateus:

			Intent rate = new Intent(StringTable.a(233),
					Uri.parse(StringTable.a(234)));
			rate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(rate);
			return true;

		case R.id.likeus:
			Intent like = new Intent(StringTable.a(231),
					Uri.parse(StringTable.a(232)));
			like.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(like);
			return true;
		case R.id.donate:
			Intent okIntent = new Intent(StringTable.a(229),
					Uri.parse(StringTable.a(230)));
			startActivity(okIntent);
			return true;
		case R.id.share:
			Intent sendIntent = new Intent();
			sendIntent.setAction(StringTable.a(225));
			sendIntent.putExtra(StringTable.a(226),StringTable.a(227));
			sendIntent.setType(StringTable.a(228));
			// FLAG_ACTIVITY_NEW_TASK starts the chooser in its own task.
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(sendIntent);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{

		case R.id.less:
			intent = new Intent(this, Viewcode.class);
			break;
		case R.id.css:
			intent = new Intent(this, CssEditor.class);
			break;
		case R.id.btngo:
			intent = new Intent(this, MainActivity.class);
			break;
		// Any other view returns here, so startActivity below only runs with one of the three
		// intents.
		default:
			return;
		}
		startActivity(intent);
	}

}
