/*
 * Shows the settings screen: a banner ad, an emoji checkbox stored as an int in the My_Pref
 * preferences file, rate, share and more-apps links, and a promotion line for one of seven store
 * listings. tipTitles and tipLinks are parallel lists. onResume picks a random index into them,
 * and the promotion click opens the link at that same index, so the title shown and the link
 * opened belong together. The Android lifecycle runs onCreate, which fills both lists, before
 * onResume reads them.
 */
package com.dorrilio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class SettingsActivity extends AppCompatActivity {
    TextView tipText;
    ArrayList<String> tipTitles, tipLinks;
    RelativeLayout showAdLayout;
    /**
     * One editor is held for the whole activity and reused by every checkbox change. Each change
     * ends with apply, which writes to disk in the background.
     */
    SharedPreferences.Editor prefsEditor;
    /**
     * These are the inclusive bounds for the random promotion index. maxIndex 6 is the last index
     * of the seven-entry tip lists, so adding a tip also needs maxIndex raised.
     */
    int minIndex = 0;
    int maxIndex = 6;
    /**
     * onResume sets this index and the promotion click handler reads it. It is 0 until the first
     * onResume.
     */
    int currentIndex = 0;
    ArrayList<String> stringItems = new ArrayList<>();
    ArrayList<Integer> intItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // Reads and writes use the same private file, so the value read below is the one this
        // editor stores.
        prefsEditor = getSharedPreferences("My_Pref", MODE_PRIVATE).edit();
        AdView adView = (AdView) findViewById(R.id.adViewnn);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        showAdLayout = (RelativeLayout) findViewById(R.id.rl_showadrs2);
        tipText = (TextView) findViewById(R.id.txt_showadrs2);
        // Entry n of tipTitles labels entry n of tipLinks, so keep both lists the same length and
        // in the same order.
        tipTitles = new ArrayList<String>();
        tipLinks = new ArrayList<String>();
        tipTitles.add("2021 Love Messages");
        tipTitles.add("Status,Shayari,Jokes");
        tipTitles.add("Latest Hindi Jokes");
        tipTitles.add("Health Tips 1000");
        tipTitles.add("Naam Se Bhavishya 2021");
        tipTitles.add("Hanuman Chalisa Audio");
        tipTitles.add("Diary With Lock : Secret Diary");
        tipLinks.add("https://play.google.com/store/apps/details?id=com.example.lovesms");
        tipLinks.add("https://play.google.com/store/apps/details?id=com.status.jokes.shayari.inone");
        tipLinks.add("https://play.google.com/store/apps/details?id=com.example.hindijokes");
        tipLinks.add("https://play.google.com/store/apps/details?id=com.example.healthtips");
        tipLinks.add("https://play.google.com/store/apps/details?id=com.example.bhavishya");
        tipLinks.add("https://play.google.com/store/apps/details?id=adsimdsfttt.com.hanumanchalisa");
        tipLinks.add("https://play.google.com/store/apps/details?id=com.example.diaro");
        showAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Uses whichever index onResume last chose, so the link opened matches the title
                // on screen.
                i.setData(Uri.parse("" + tipLinks.get(currentIndex)));
                startActivity(i);
            }
        });

        SharedPreferences pref = getSharedPreferences("My_Pref", MODE_PRIVATE);
        // A missing key reads as 1, so the box starts checked until the user unticks it.
        int mode = pref.getInt("isemoji", 1);
        CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);

        if (mode == 0) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not write it back. From here on, each toggle stores 1 when checked and 0 when unchecked.
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    prefsEditor.putInt("isemoji", 1);
                    prefsEditor.apply();
                } else {
                    prefsEditor.putInt("isemoji", 0);
                    prefsEditor.apply();
                }
            }
        });
        TextView txtRate = (TextView) findViewById(R.id.txt_rate);
        TextView txtShare = (TextView) findViewById(R.id.txt_share);
        TextView txtMoreApps = (TextView) findViewById(R.id.txt_moreapps);
        TextView txtEmojiStatus = (TextView) findViewById(R.id.txt_emoji);
        txtRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.hindishayari"));
                startActivity(i);
            }
        });
        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same chooser-based text share as the main menu's share items.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");
                intent2.putExtra(Intent.EXTRA_TEXT, "Hi I have downloaded Hindi Shayari app " +
                        "\nIt is a best app for read and share shayari." +
                        "\nYou should also try\n https://play.google.com/store/apps/details?id=com.example.hindishayari");
                startActivity(Intent.createChooser(intent2, "Share via"));
            }
        });
        txtMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i3 = new Intent(Intent.ACTION_VIEW);
                i3.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloperThree"));
                startActivity(i3);
            }
        });
        txtEmojiStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Pick a random app to promote
            Random random = new Random();
            // nextInt((6 - 0) + 1) is nextInt(7), which gives 0 to 6, and then 0 is added. For
            // example, a draw of 4 shows tipTitles[4], and a later click opens tipLinks[4]. A new
            // index is drawn on every resume, so the promotion can change each time the screen
            // returns to the foreground.
            currentIndex = random.nextInt((maxIndex - minIndex) + 1) + minIndex;
            tipText.setText(tipTitles.get(currentIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
