/*
 * Shows a scrollable list of New Year texts read from a string resource, with a banner ad and a
 * menu for sharing, settings, rating and store links. onCreate fills the emoji lists, reads the
 * launching intent's extras, opens the bundled database and starts LoadItemsTask. That task builds
 * the item list off the main thread, then creates the ProgramAdapter on the main thread. The
 * adapter is built again when the settings screen returns, so a changed "isemoji" preference from
 * "My_Pref" takes effect.
 */
package com.dorrilio;

import android.content.Context;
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

public class SubCatNewYearActivity extends AppCompatActivity {
    ListView listView;
    int appIcon;
    int pageIndex=0;
    ProgramAdapter adapter;
    ArrayList<Attitude> items=new ArrayList<>();
    ArrayList<Attitude> filteredItems=new ArrayList<>();
    PoemDatabase dbHelper;
    int position;
    int emojiMode =1;
    /** The string array listed; SubCatAttitudeActivity lists R.array.attitude_list instead. */
    int listArray = R.array.newyear;
    /**
     * Header and footer decorations are passed to the adapter; each list holds 18 strings, though
     * items only get emoji indexes 0 to 16.
     */
    ArrayList< String > headerEmojis=new ArrayList<>();
    ArrayList< String > footerEmojis=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listactivity);
        AdView adView=(AdView)findViewById(R.id.adViewnn);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        headerEmojis.add("🌷🍀🌺🥀🌻🌴🌹🌹\n");
        headerEmojis.add("😊😍😘❤️️👫😊😎\n");
        headerEmojis.add("😀😂😜😝🥀🌹☘🌷🌺😃\n");
        headerEmojis.add("🥀🌹🌷🌞☘🌅🌲🌴🌼\n");
        headerEmojis.add("🏜🌷☘👍👍👉🚴⛷🌹🌺\n");
        headerEmojis.add("😊🤔👸👯‍♂️🥀🌷🍀🍿🍐🍰💐🌱🌿\n");
        headerEmojis.add("🌹🌻🏩❤️️💓😍❤️️💓😍🌹🥀\n");
        headerEmojis.add("🍀🌻😓😥😰😢😭😪🍀🌻\n");
        headerEmojis.add("🌺🥀🍷🍸🍻🍟🍢🍷🍁🌺🌼\n");
        headerEmojis.add("🌼🌷🌹🍷😟🍻🍷🍁🌺🌼\n");
        headerEmojis.add("🌹🌷🍹🍔🍟🍿🍰🎂🌷🌹\n");
        headerEmojis.add("🌷☘🌮🌺🌹✌️☄🏜🌼\n");
        headerEmojis.add("🌹🌹💜💚❤️️💖😍🌺🌹🌷\n");
        headerEmojis.add("🌹🌹😥😰😕😐😳😞🌹🌷\n");
        headerEmojis.add("🌺🥀🌮🧀🍹😀🌷☘🌞🌺🥀\n");
        headerEmojis.add("🌹🌻👍✊✋👐🏩🏫🌹🥀\n");
        headerEmojis.add("🌷🍀🌺🥀🌻🌴🌹🌹\n");
        headerEmojis.add("😊😍😘❤️️👫😊😎\n");

        footerEmojis.add("\n🌺🥀🌻🌴🌹🌷🍀🌻");
        footerEmojis.add("\n😊😍😘❤️️👫😊😎");
        footerEmojis.add("\n🌹😂😜😝🥀🌹☘🌷🌺😃😀");
        footerEmojis.add("\n🥀🌹🌷🌞☘🌅🌲🌴🌼");
        footerEmojis.add("\n🏜🌷☘👍👍👉🚴⛷🌹🌺");
        footerEmojis.add("\n🌹🌻🏩❤️️💓😍❤️️💓😍🌹🥀");
        footerEmojis.add("\n🍀🌻😓😥😰😢😭😪🍀🌻");
        footerEmojis.add("\n🌺🥀🍷🍸🍻🍟🍢🍷🍁🌺🌼");
        footerEmojis.add("\n🌼🌷🌹🍷😟🍻🍷🍁🌺🌼");
        footerEmojis.add("\n🌹🌷🍹🍔🍟🍿🍰🎂🌷🌹");
        footerEmojis.add("\n🌷☘🌮🌺🌹✌️☄🏜🌼");
        footerEmojis.add("\n🌹🌹💜💚❤️️💖😍🌺🌹🌷");
        footerEmojis.add("\n🌹🌹😥😰😕😐😳😞🌹🌷");
        footerEmojis.add("\n🌺🥀🌮🧀🍹😀🌷☘🌞🌺🥀");
        footerEmojis.add("\n🌹🌻👍✊✋👐🏩🏫🌹🥀");
        footerEmojis.add("\n😊🤔👸👯‍♂️🥀🌷🍀🍿🍐🍰💐🌱🌿");
        footerEmojis.add("\n🌺🥀🌻🌴🌹🌷🍀🌻");
        footerEmojis.add("\n😊😍😘❤️️👫😊😎");

        listView=(ListView)findViewById(R.id.listpreparation);

        Intent myIntent = getIntent();
        // A missing "pos" extra falls back to 0 and a missing "image" extra to the default app
        // icon drawable; both are passed unchanged to every adapter built here.
        position = myIntent.getIntExtra("pos", 0);
        appIcon=myIntent.getIntExtra("image", R.drawable.appiconshayari);
        // The database is opened before the task starts, and any failure in initDatabase ends
        // onCreate with an exception.
        initDatabase();
        new LoadItemsTask().execute();
    }

    /**
     * Runs on the background thread via doInBackground and only fills items; the adapter is
     * created afterwards in onPostExecute, so it never sees a half-built list.
     */
    public void loadItems(){
        String[] str_array = getResources().getStringArray(listArray);
        // Clearing first means a second call rebuilds the list instead of appending duplicates.
        items.clear();
        for(int i=0; i < str_array.length; i++) {
            Attitude attitude=new Attitude();
            // The id is the item's position in the resource array as a string, so ids stay unique
            // and match array order.
            attitude.setId(i+"");
            // cycle through the first 17 emoji decorations
            attitude.setEmojiIndex(i %17);
            attitude.setText(str_array[i]);
            attitude.setFavorite("0");
            attitude.setCategory("");
            items.add(attitude);
        }
    }

    /**
     * createDatabase must run before openDatabase; an IOException is turned into an Error and an
     * SQLException is rethrown, so either one crashes the activity rather than leaving dbHelper
     * half ready.
     */
    private void initDatabase()  {
        try {

            dbHelper = new PoemDatabase(this);
            dbHelper.createDatabase();
        }
        catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            dbHelper.openDatabase();
        }
        catch (SQLException sqle){
            throw sqle;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still fall through to the superclass call below, whose result is returned
        // for every item.
        switch (item.getItemId()){

            case R.id.action_share:
                // Opens a chooser so the user picks the app that receives a plain-text message
                // promoting this app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi I have downloaded Hindi Shayari app \n" +
                        "It is a best app for read and share shayari.\n" +
                        "You should also try\n" +
                        " https://play.google.com/store/apps/details?id=com.dorrilio");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.action_settings:
                Intent intent1=new Intent(this,SettingsActivity.class);
                // Request code 1 is what onActivityResult matches to rebuild the list after
                // settings close.
                startActivityForResult(intent1,1);
                break;
            case R.id.action_share2:
                // Builds the same share message as action_share, so both menu entries behave
                // alike.
                Intent sendIntent2 = new Intent();
                sendIntent2.setAction(Intent.ACTION_SEND);
                sendIntent2.setType("text/plain");
                sendIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                sendIntent2.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");
                sendIntent2.putExtra(Intent.EXTRA_TEXT, "Hi I have downloaded Hindi Shayari app \n" +
                        "It is a best app for read and share shayari.\n" +
                        "You should also try\n" +
                        " https://play.google.com/store/apps/details?id=com.dorrilio");
                startActivity(Intent.createChooser(sendIntent2, "Share via"));
                break;



            case R.id.action_moreapp:
                Intent moreAppsIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(moreAppsIntent);
                break;
            case R.id.action_rate:
                Intent rateIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorrilio"));
                startActivity(rateIntent);
                break;
            case R.id.action_moreapp2:
                Intent moreApps2Intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloperTwo"));
                startActivity(moreApps2Intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The String type parameters are unused: no input is passed, no progress is published and the
     * result is always null.
     */
    class LoadItemsTask extends AsyncTask<String, String , String > {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            loadItems();
            return null;
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);
            SharedPreferences prefs = SubCatNewYearActivity.this.getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
            // The preference defaults to 1 when it was never saved, the same value as the field's
            // initial value.
            emojiMode=prefs.getInt("isemoji", 1);
            // The adapter wraps the same items list that loadItems filled, together with the
            // current emoji mode and the decoration lists.
            adapter=new ProgramAdapter(SubCatNewYearActivity.this,items,0,0,"english",position,appIcon,emojiMode,headerEmojis,footerEmojis,"नव वर्ष 2021");
            listView.setAdapter(adapter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
        // Only the field is updated here; the visible list changes only when a new adapter is
        // built with this value.
        emojiMode=prefs.getInt("isemoji", 1);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so the list is rebuilt whether the settings screen was
        // confirmed or cancelled.
        if (requestCode == 1) {
            SharedPreferences prefs = getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
            emojiMode=prefs.getInt("isemoji", 1);
            try {
                // Detaching the old adapter before attaching the new one makes the ListView drop
                // its views and redraw every row with the new emoji mode.
                listView.setAdapter(null);
                adapter=new ProgramAdapter(SubCatNewYearActivity.this,items,0,0,"english",position,appIcon,emojiMode,headerEmojis,footerEmojis,"नव वर्ष 2021");
                listView.setAdapter(adapter);
            } catch(Exception e) {
                // A failure while rebuilding is only printed, so the activity stays open, possibly
                // with no adapter attached.
                e.printStackTrace();
            }
        }
    }




}
