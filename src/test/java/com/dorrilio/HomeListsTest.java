/*
 * Tests the home screen and what it opens. Home has sixteen category rows with titles and images,
 * plus two buttons and a banner. Row 0 and the new-year button open lists built from string
 * arrays, while the other rows tested open SubCatActivity on database categories. It also covers
 * emoji mode switched from settings and the links offered by settings and by every screen's menu.
 */
package com.dorrilio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeListsTest extends AppTest {

    static int image(View row, int id) {
        // Reads the resource id the ImageView's background was created from, through Robolectric's
        // shadow.
        return shadowOf(((ImageView) row.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeShowsSixteenCategoriesButtonsAndBanner() {
        MainActivity home = home();
        Intent launch = home.getPackageManager().getLaunchIntentForPackage("com.dorrilio");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ListView list = home.findViewById(R.id.listpreparationmain);
        assertEquals(16, list.getAdapter().getCount());
        View row = list.getAdapter().getView(7, null, list);
        assertEquals("मोहब्बत शायरी", text(row, R.id.txtttmainitemm_cat));
        assertEquals(R.drawable.married, image(row, R.id.imageView1_catlist_cat));
        assertEquals(R.drawable.birthday,
                image(list.getAdapter().getView(15, null, list), R.id.imageView1_catlist_cat));
        assertTrue(home.findViewById(R.id.rlllll_counter5).isShown());
        assertTrue(home.findViewById(R.id.rlllll_counter21).isShown());
        assertTrue(((AdView) home.findViewById(R.id.adViewnn)).isShown());
        assertTrue(home.getSupportActionBar().isShowing());
    }

    @Test
    public void rowZeroOpensTheAttitudeListWithItsImage() throws Exception {
        SubCatAttitudeActivity list = homeRow(0);
        String[] lines = list.getResources().getStringArray(R.array.attitude_list);
        List<String> shown = listTexts(list);
        assertEquals(lines.length, shown.size());
        for (int i = 0; i < lines.length; i++) {
            // Rows may start with an emoji line, so each shown text is matched by its ending
            // against the array entry at the same index.
            assertTrue(shown.get(i).endsWith(lines[i]));
        }
        assertEquals(R.drawable.attitude2, image(listRow(list, 0), R.id.imageView1_catlist));
    }

    @Test
    public void otherRowsOpenTheirOwnDatabaseCategory() throws Exception {
        SubCatActivity first = homeRow(1);
        // Row 1 lists three items, and row 15 has a third item at index 2; texts are again matched
        // by their endings to allow for the emoji prefix.
        assertEquals(3, listTexts(first).size());
        assertTrue(listTexts(first).get(0).endsWith("आपकी हर सुबह मुस्कान से शुरू हो और हर शाम सुकून से ढले।"));
        assertEquals(R.drawable.bestwishesh, image(listRow(first, 0), R.id.imageView1_catlist));
        SubCatActivity last = homeRow(15);
        assertTrue(listTexts(last).get(0).endsWith("जन्मदिन की ढेरों बधाई, हर ख्वाहिश पूरी हो।"));
        assertTrue(listTexts(last).get(2).endsWith("सालगिरह आपकी, दुआएँ हमारी, खुशियाँ बेशुमार।"));
    }

    @Test
    public void newYearButtonOpensTheNewYearList() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.rlllll_counter21).performClick();
        SubCatNewYearActivity list = start(next(home));
        String[] lines = list.getResources().getStringArray(R.array.newyear);
        assertEquals(lines.length, listTexts(list).size());
        assertTrue(listTexts(list).get(2).endsWith(lines[2]));
    }

    @Test
    public void emojiModeFollowsTheSettingAndTheListIsRebuiltAfterSettings() throws Exception {
        SubCatActivity list = homeRow(3);
        String plain = "अलार्म बजता रहा, हम सपनों में ऑफिस पहुँच गए।";
        // With emoji mode on, the row text is exactly the list's emojiLines entry for that index
        // followed by the plain line.
        assertEquals(list.emojiLines.get(1) + plain, listTexts(list).get(1));

        // Settings opens from the menu with the box checked, since no stored value means emoji
        // mode is on, and one tap turns it off. Feeding even a RESULT_CANCELED reply back to the
        // list makes it rebuild without emoji.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        Intent toSettings = next(list);
        SettingsActivity settings = start(toSettings);
        CheckBox box = settings.findViewById(R.id.checkBox);
        assertTrue(box.isChecked());
        box.performClick();
        shadowOf(list).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        assertEquals(plain, listTexts(list).get(1));

        MainActivity home = home();
        home.findViewById(R.id.rlllll_counter21).performClick();
        SubCatNewYearActivity newYear = start(next(home));
        // A new-year list opened after the change shows its first array entry with no emoji in
        // front.
        assertEquals(newYear.getResources().getStringArray(R.array.newyear)[0], listTexts(newYear).get(0));
    }

    @Test
    public void settingsShowsAndStoresTheModeAndOpensItsLinks() throws Exception {
        MainActivity home = home();
        // With isemoji stored as 0 the box opens unchecked, and one tap stores 1.
        home.getSharedPreferences("My_Pref", Context.MODE_PRIVATE).edit().putInt("isemoji", 0).commit();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = start(next(home));
        CheckBox box = settings.findViewById(R.id.checkBox);
        assertFalse(box.isChecked());
        box.performClick();
        assertEquals(1, settings.getSharedPreferences("My_Pref", Context.MODE_PRIVATE).getInt("isemoji", 0));

        settings.findViewById(R.id.txt_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.hindishayari",
                next(settings).getDataString());
        settings.findViewById(R.id.txt_share).performClick();
        assertShareChooser(next(settings));
        settings.findViewById(R.id.txt_moreapps).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloperThree",
                next(settings).getDataString());

        // The shown tip is an entry of tipTitles, and its panel opens the tipLinks entry at the
        // same index.
        int shown = settings.tipTitles.indexOf(text(settings, R.id.txt_showadrs2));
        assertTrue(shown >= 0);
        settings.findViewById(R.id.rl_showadrs2).performClick();
        assertEquals(settings.tipLinks.get(shown), next(settings).getDataString());
    }

    static void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Each share action wraps an ACTION_SEND in a chooser; its text starts with the app's
        // invitation sentence.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi I have downloaded Hindi Shayari app"));
    }

    @Test
    public void everyMenuSharesLinksAndOpensSettings() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.rlllll_counter21).performClick();
        SubCatNewYearActivity newYear = start(next(home));
        SubCatActivity category = homeRow(5);
        // Home, the new-year list, a database list and a detail screen must each answer the same
        // six menu items: two shares, two developer links, rate and settings.
        for (Activity screen : Arrays.asList(home, newYear, category, detail(category, 0))) {
            for (int share : new int[]{R.id.action_share, R.id.action_share2}) {
                shadowOf(screen).clickMenuItem(share);
                assertShareChooser(next(screen));
            }
            for (int link : new int[]{R.id.action_moreapp, R.id.action_moreapp2}) {
                shadowOf(screen).clickMenuItem(link);
                assertTrue(next(screen).getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
            }
            shadowOf(screen).clickMenuItem(R.id.action_rate);
            assertTrue(next(screen).getDataString().startsWith("https://play.google.com/store/apps/details?id="));
            shadowOf(screen).clickMenuItem(R.id.action_settings);
            assertEquals(SettingsActivity.class.getName(), next(screen).getComponent().getClassName());
        }
    }
}
