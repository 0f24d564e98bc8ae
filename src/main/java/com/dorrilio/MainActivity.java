/*
 * Builds the home screen. It starts the StartApp and Mobile Ads SDKs, wires two shortcut tiles to
 * other activities and loads a banner ad. It then fills a list with sixteen category rows through
 * CategoryAdapter, which opens the chosen category when a row is tapped. The category names and
 * images are kept in two parallel lists that the adapter reads at the same position, so their
 * order and length must match. The options menu launches share sheets, store pages and the
 * settings screen.
 */
package com.dorrilio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.meldeto.CategoryAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * These tiles are looked up in onCreate and stay null until setContentView has run.
     */
    RelativeLayout createPhotoButton, newYearButton;
    /**
     * This list is parallel to categoryImages: entry n of one belongs with entry n of the other,
     * and CategoryAdapter reads both at the same row position.
     */
    ArrayList<String> categoryNames = new ArrayList<String>();
    ArrayList<Integer> categoryImages = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both ad SDKs are set up before any ad view below loads. disableSplash stops StartApp
        // from showing its splash ad when the app launches.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // findViewById only finds this view after setContentView above. The cast throws if the
        // view with this id is not a RelativeLayout.
        createPhotoButton = (RelativeLayout) findViewById(R.id.rlllll_counter5);

        createPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo screen with a fixed sample text and empty values under the
                // Start_em and end_em keys, so it has text to work with even though no verse has
                // been chosen.
                Intent intent = new Intent(MainActivity.this, CreatePhotoActivity.class);
                intent.putExtra("texts", "Abcddd ghjgjjgdfsfdgfdgfdgfdgdgdgfd");
                intent.putExtra("Start_em", "");
                intent.putExtra("end_em", "");
                MainActivity.this.startActivity(intent);
            }
        });
        newYearButton = (RelativeLayout) findViewById(R.id.rlllll_counter21);
        newYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this screen directly with the fixed position 16. It uses the pos extra
                // key, which CategoryAdapter also uses when it sends position - 1 to
                // SubCatActivity.
                Intent intent = new Intent(MainActivity.this, SubCatNewYearActivity.class);
                intent.putExtra("pos", 16);
                MainActivity.this.startActivity(intent);
            }
        });
        AdView adView = (AdView) findViewById(R.id.adViewnn);
        // This is a default request with no targeting. The banner fills asynchronously, so
        // onCreate does not wait for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Sixteen names in display order. CategoryAdapter sends row 0 to its own attitude screen
        // and every other row to SubCatActivity with pos = row - 1.
        categoryNames.add("एटीट्यूड");
        categoryNames.add("शुभकामनाएँ");
        categoryNames.add("दोस्ती");

        categoryNames.add("मजेदार");
        categoryNames.add("भगवन");
        categoryNames.add("प्रेरणा स्त्रोत");
        categoryNames.add("जीवन");
        categoryNames.add("मोहब्बत");
        categoryNames.add("यादें");
        categoryNames.add("अन्य");
        categoryNames.add("राजनीति");
        categoryNames.add("प्रेम");
        categoryNames.add("दर्द");
        categoryNames.add("शराब");
        categoryNames.add("बेवफा");
        categoryNames.add("जन्मदिन");
        // Images must keep the same order and count as the names. The adapter takes its row count
        // from categoryNames and calls images.get(position), so a shorter image list throws
        // IndexOutOfBoundsException when a row without an image is drawn.
        categoryImages.add(R.drawable.attitude2);

        categoryImages.add(R.drawable.bestwishesh);
        categoryImages.add(R.drawable.husband);

        categoryImages.add(R.drawable.child);
        categoryImages.add(R.drawable.god);
        categoryImages.add(R.drawable.motivational);
        categoryImages.add(R.drawable.kanjoos);

        categoryImages.add(R.drawable.married);
        categoryImages.add(R.drawable.officework);
        categoryImages.add(R.drawable.santabanta);
        categoryImages.add(R.drawable.politics);
        categoryImages.add(R.drawable.love);
        categoryImages.add(R.drawable.sad);
        categoryImages.add(R.drawable.bearbar);
        categoryImages.add(R.drawable.bewfa);
        categoryImages.add(R.drawable.birthday);

        ListView lv = (ListView) findViewById(R.id.listpreparationmain);
        // Only the activity, the two lists and constant arguments reach the adapter. Its
        // constructor also opens the poem database, so a database failure stops onCreate here.
        CategoryAdapter adapter = new CategoryAdapter(MainActivity.this, categoryNames,
                0, 0, "english", 0, categoryImages);
        lv.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item starts an activity and then breaks out of the switch, so the return
        // value always comes from super.onOptionsItemSelected.
        switch (item.getItemId()) {
            case R.id.action_share:
                // The text share goes through a chooser, so the user picks the target app each
                // time. CLEAR_WHEN_TASK_RESET marks the share target to be cleared from this task
                // when the task is reset from the launcher.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent2.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");
                intent2.putExtra(Intent.EXTRA_TEXT, "Hi I have downloaded Hindi Shayari app " +
                        "\nIt is a best app for read and share shayari." +
                        "\nYou should also try\n https://play.google.com/store/apps/details?id=com.example.hindishayari");
                startActivity(Intent.createChooser(intent2, "Share via"));
                break;
            // This is the same share sheet as action_share, handled for a second menu item id.
            case R.id.action_share2:
                Intent intent3 = new Intent(Intent.ACTION_SEND);
                intent3.setType("text/plain");
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent3.putExtra(Intent.EXTRA_SUBJECT, "Hindi Shayari 2021");
                intent3.putExtra(Intent.EXTRA_TEXT, "Hi I have downloaded Hindi Shayari app " +
                        "\nIt is a best app for read and share shayari." +
                        "\nYou should also try\n https://play.google.com/store/apps/details?id=com.example.hindishayari");
                startActivity(Intent.createChooser(intent3, "Share via"));
                break;

            case R.id.action_moreapp:
                // ACTION_VIEW with a web URI opens the store page in whatever app handles it. If
                // no app can handle the URI, startActivity throws ActivityNotFoundException.
                Intent i3 = new Intent(Intent.ACTION_VIEW);
                i3.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloperOne"));
                startActivity(i3);
                break;
            case R.id.action_moreapp2:
                Intent i5 = new Intent(Intent.ACTION_VIEW);
                i5.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloperTwo"));
                startActivity(i5);
                break;

            case R.id.action_settings:
                // The settings screen is pushed on top of this activity in the same task, so Back
                // returns here.
                Intent intent6 = new Intent(this, SettingsActivity.class);
                startActivity(intent6);

                break;

            case R.id.action_rate:
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.hindishayari"));
                startActivity(i);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
