/*
 * Shows one category's entries in a list with a banner ad, loading them from a bundled poem
 * database on a background task. onCreate fills two emoji string lists, reads the category extras,
 * opens the database and starts LoadTask. LoadTask fetches the items off the main thread, then
 * builds a ProgramAdapter from the items, the emoji lists, the category values and the emoji mode
 * kept in shared preferences. Returning from the settings screen rebuilds the adapter so a changed
 * emoji mode takes effect.
 */
package com.dorrilio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.meldeto.ProgramAdapter;
import com.database.PoemDatabase;
import com.models.Attitude;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

public class SubCatActivity extends AppCompatActivity {

	/**
	 * image
	 */

	int image;

	/**
	 * list view
	 */

	ListView listView;

	/**
	 * database
	 */

	PoemDatabase database;

	/**
	 * adapter
	 */

	ProgramAdapter adapter;

	/**
	 * position
	 */

	int position;

	/**
	 * index
	 */

	int index = 0;

	/**
	 * Array list
	 */

	ArrayList<Attitude> items = new ArrayList<Attitude>();

	/**
	 * Each loadItems call appends the loaded items to this list and nothing clears it, so it only
	 * grows.
	 */
	ArrayList<Attitude> allItems = new ArrayList<Attitude>();

	/**
	 * emoji mode
	 */

	int emojiMode = 1;

	/**
	 * emoji list
	 */

	ArrayList<String> emojiLines = new ArrayList<String>();

	ArrayList<String> emojiFooters = new ArrayList<String>();

	/**
	 * Replaced in onCreate by the "cat_name" extra; getStringExtra returns null when that extra is
	 * absent.
	 */
	String catName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listactivity);

		AdRequest adRequest = new AdRequest.Builder().build();
		AdView mAdView = (AdView) findViewById(R.id.adViewnn);
		mAdView.loadAd(adRequest);

		// Both emoji lists, 18 entries each, must be filled before LoadTask starts, because the
		// adapter receives these same list objects. Line entries end with a newline and footer
		// entries begin with one.
		emojiLines.add("🌷🍀🌺🥀🌻🌴🌹🌹\n");
		emojiLines.add("😊😍😘❤️️👫😊😎\n");
		emojiLines.add("😀😂😜😝🥀🌹☘🌷🌺😃\n");
		emojiLines.add("🥀🌹🌷🌞☘🌅🌲🌴🌼\n");
		emojiLines.add("🏜🌷☘👍👍👉🚴⛷🌹🌺\n");
		emojiLines.add("😊🤔👸👯‍♂️🥀🌷🍀🍿🍐🍰💐🌱🌿\n");
		emojiLines.add("🌹🌻🏩❤️️💓😍❤️️💓😍🌹🥀\n");
		emojiLines.add("🍀🌻😓😥😰😢😭😪🍀🌻\n");
		emojiLines.add("🌺🥀🍷🍸🍻🍟🍢🍷🍁🌺🌼\n");
		emojiLines.add("🌼🌷🌹🍷😟🍻🍷🍁🌺🌼\n");
		emojiLines.add("🌹🌷🍹🍔🍟🍿🍰🎂🌷🌹\n");
		emojiLines.add("🌷☘🌮🌺🌹✌️☄🏜🌼\n");
		emojiLines.add("🌹🌹💜💚❤️️💖😍🌺🌹🌷\n");
		emojiLines.add("🌹🌹😥😰😕😐😳😞🌹🌷\n");
		emojiLines.add("🌺🥀🌮🧀🍹😀🌷☘🌞🌺🥀\n");
		emojiLines.add("🌹🌻👍✊✋👐🏩🏫🌹🥀\n");
		emojiLines.add("🌷🍀🌺🥀🌻🌴🌹🌹\n");
		emojiLines.add("😊😍😘❤️️👫😊😎\n");

		emojiFooters.add("\n🌺🥀🌻🌴🌹🌷🍀🌻");
		emojiFooters.add("\n😊😍😘❤️️👫😊😎");
		emojiFooters.add("\n🌹😂😜😝🥀🌹☘🌷🌺😃😀");
		emojiFooters.add("\n🥀🌹🌷🌞☘🌅🌲🌴🌼");
		emojiFooters.add("\n🏜🌷☘👍👍👉🚴⛷🌹🌺");
		emojiFooters.add("\n🌹🌻🏩❤️️💓😍❤️️💓😍🌹🥀");
		emojiFooters.add("\n🍀🌻😓😥😰😢😭😪🍀🌻");
		emojiFooters.add("\n🌺🥀🍷🍸🍻🍟🍢🍷🍁🌺🌼");
		emojiFooters.add("\n🌼🌷🌹🍷😟🍻🍷🍁🌺🌼");
		emojiFooters.add("\n🌹🌷🍹🍔🍟🍿🍰🎂🌷🌹");
		emojiFooters.add("\n🌷☘🌮🌺🌹✌️☄🏜🌼");
		emojiFooters.add("\n🌹🌹💜💚❤️️💖😍🌺🌹🌷");
		emojiFooters.add("\n🌹🌹😥😰😕😐😳😞🌹🌷");
		emojiFooters.add("\n🌺🥀🌮🧀🍹😀🌷☘🌞🌺🥀");
		emojiFooters.add("\n🌹🌻👍✊✋👐🏩🏫🌹🥀");
		emojiFooters.add("\n😊🤔👸👯‍♂️🥀🌷🍀🍿🍐🍰💐🌱🌿");
		emojiFooters.add("\n🌺🥀🌻🌴🌹🌷🍀🌻");
		emojiFooters.add("\n😊😍😘❤️️👫😊😎");

		listView = (ListView) findViewById(R.id.listpreparation);

		Intent intent = getIntent();
		// Missing extras default to 0; position is the key passed to database.getItems and also to
		// the adapter.
		position = intent.getIntExtra("pos", 0);
		image = intent.getIntExtra("image", 0);
		catName = intent.getStringExtra("cat_name");

		// The database must be created and opened here, before LoadTask runs, because loadItems
		// queries it from the background thread.
		initDatabase();

		new LoadTask().execute();

	}

	/**
	 * loads the items of the selected category from the database
	 */

	public void loadItems() {
		// Assigns a new list to items rather than filling the old one, so an adapter built earlier
		// keeps the old list; setupAdapter builds a fresh adapter after this runs.
		items = database.getItems(position);
		allItems.addAll(items);
	}

	private void initDatabase() {
		// createDatabase must run before openDatabase; an IOException here becomes an unchecked
		// Error that ends onCreate.
		try {
			database = new PoemDatabase(this);
			database.createDatabase();
		} catch (IOException e) {
			throw new Error("Unable to create database");
		}
		try {
			database.openDatabase();
		} catch (SQLException sqle) {
			// The SQLException is rethrown unchanged, so a failed open also propagates out of
			// onCreate.
			throw sqle;
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.action_settings:
				Intent intent = new Intent(this, SettingsActivity.class);
				// Request code 1 is the value onActivityResult checks to know the settings screen
				// has closed.
				startActivityForResult(intent, 1);
				break;
			case R.id.action_rate:
				Intent intent1 = new Intent(Intent.ACTION_VIEW);
				intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.dorrilio"));
				startActivity(intent1);
				break;
			case R.id.action_share2:
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				// The flag clears the share target from this task when the task is reset from the
				// launcher.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				i.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");

				String sAux = "Hi I have downloaded Hindi Shayari app \n";
				sAux += "It is a best app for read and share shayari." + "\nYou should also try\n";
				sAux += " https://play.google.com/store/apps/details?id=com.dorrilio";
				i.putExtra(Intent.EXTRA_TEXT, sAux);

				startActivity(Intent.createChooser(i, "Share via"));
				break;
			case R.id.action_moreapp:
				Intent j = new Intent(Intent.ACTION_VIEW);
				j.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
				startActivity(j);
				break;
			case R.id.action_moreapp2:
				Intent k = new Intent(Intent.ACTION_VIEW);
				k.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
				startActivity(k);
				break;
			// Builds the same subject, text and chooser as the action_share2 branch.
			case R.id.action_share:
				Intent intent2 = new Intent(Intent.ACTION_SEND);
				intent2.setType("text/plain");
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				intent2.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");

				String sAux1 = "Hi I have downloaded Hindi Shayari app \n";
				sAux1 += "It is a best app for read and share shayari." + "\nYou should also try\n";
				sAux1 += " https://play.google.com/store/apps/details?id=com.dorrilio";
				intent2.putExtra(Intent.EXTRA_TEXT, sAux1);

				startActivity(Intent.createChooser(intent2, "Share via"));
				break;
		}

		// Every branch falls through to the superclass call, so its return value is used even for
		// handled items.
		return super.onOptionsItemSelected(item);
	}

	protected void onResume() {
		super.onResume();
		SharedPreferences prefs = getSharedPreferences("My_Pref", MODE_PRIVATE);
		// This only updates the field; the list keeps its current adapter until onActivityResult
		// or setupAdapter builds a new one.
		emojiMode = prefs.getInt("isemoji", 1);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode and data are ignored, so any return from settings rereads the saved mode
		// (default 1 when never saved) and replaces the adapter.
		if (requestCode == 1) {
			SharedPreferences prefs = getSharedPreferences("My_Pref", MODE_PRIVATE);
			emojiMode = prefs.getInt("isemoji", 1);

			try {
				// The old adapter is detached first, then a new one is attached, built with the
				// current items and emoji mode.
				listView.setAdapter(null);
				adapter = new ProgramAdapter(this, items, 0, 0, "english", position, image, emojiMode, emojiLines, emojiFooters, catName);
				listView.setAdapter(adapter);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * loads the items in the background, then sets up the adapter
	 */

	class LoadTask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... arg0) {

			// Runs on a worker thread, so no views are touched here; the null result is passed on
			// to onPostExecute.
			loadItems();


			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// onPostExecute runs on the main thread, which is why the view work happens in
			// setupAdapter, called from here.
			setupAdapter(result);
		}

		/**
		 * setup adapter
		 */

		protected void setupAdapter(String result) {

			super.onPostExecute(result);

			// Reread so the adapter uses the mode saved at this moment, even if onResume ran
			// before loading finished.
			SharedPreferences prefs = getSharedPreferences("My_Pref", MODE_PRIVATE);
			emojiMode = prefs.getInt("isemoji", 1);

			adapter = new ProgramAdapter(SubCatActivity.this, items, 0, 0, "english", position, image, emojiMode, emojiLines, emojiFooters, catName);
			listView.setAdapter(adapter);

		}

	}

}
