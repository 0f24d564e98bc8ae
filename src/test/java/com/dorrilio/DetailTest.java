/*
 * Tests SmsDetail opened from a list row. It checks the one-based counter and the shown text,
 * stepping with buttons and flings, and the favourite star stored per row and category. It also
 * covers share and copy, the wood background switch and the text-size popup. Background and size
 * choices must persist, so a detail opened afterwards must show them.
 */
package com.dorrilio;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {

    static int star(SmsDetail detail) {
        ImageButton fav = detail.findViewById(R.id.imgbtn_st_fav);
        // Robolectric's shadow records which resource the drawable was created from, which tells
        // the star's on and off images apart.
        return shadowOf(fav.getDrawable()).getCreatedFromResId();
    }

    /** A horizontal fling across the story text: toNext moves right to left. */
    static void fling(SmsDetail detail, boolean toNext) {
        View text = detail.findViewById(R.id.txt_story_detail);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        // The gesture runs across the text's vertical centre between 80% and 20% of its width; for
        // a 500px view at x 0, a fling to the next item goes from 400 to 100.
        float y = at[1] + text.getHeight() / 2f;
        float from = at[0] + text.getWidth() * (toNext ? 0.8f : 0.2f);
        float to = at[0] + text.getWidth() * (toNext ? 0.2f : 0.8f);
        View root = detail.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The events go through the decor view as real touches would: one DOWN, four MOVEs 10 ms
        // apart and an UP at 50 ms, all sharing down time t.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 4; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 4, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void tappedItemOpensWithCounterTextAuthorAndPromotedApp() throws Exception {
        SubCatAttitudeActivity list = homeRow(0);
        String line = list.getResources().getStringArray(R.array.attitude_list)[2];
        SmsDetail detail = detail(list, 2);
        // Row index 2 shows "3/5", a one-based counter over five items. With emoji mode on, the
        // text is that index's header emoji, the line and the footer emoji.
        assertEquals("3/5", text(detail, R.id.txt_counter));
        assertEquals(list.headerEmojis.get(2) + line + list.footerEmojis.get(2),
                text(detail, R.id.txt_story_detail));
        assertEquals("", text(detail, R.id.txtauthordetail));

        // The promoted text is an entry of adTexts, and tapping its panel must open the adUrls
        // entry at the same index, so the two lists stay aligned.
        int shown = detail.adTexts.indexOf(text(detail, R.id.txt_showadrs));
        assertTrue(shown >= 0);
        detail.findViewById(R.id.rl_showadrs).performClick();
        assertEquals(detail.adUrls.get(shown), next(detail).getDataString());

        detail.getSharedPreferences("My_Pref", Context.MODE_PRIVATE).edit().putInt("isemoji", 0).commit();
        SmsDetail plain = detail(homeRow(1), 1);
        assertEquals("आपके रास्ते के हर काँटे फूल बन जाएँ, यही दुआ है।", text(plain, R.id.txt_story_detail));
        assertEquals("सीमा", text(plain, R.id.txtauthordetail));
    }

    @Test
    public void buttonsAndSwipesMoveOneItemStopAtTheEndsAndEveryTenthMoveShowsAnAd() throws Exception {
        SmsDetail detail = detail(homeRow(0), 0);
        View prev = detail.findViewById(R.id.imgbutto_prev), next = detail.findViewById(R.id.imgbutt_next);
        prev.performClick();
        assertEquals("1/5", text(detail, R.id.txt_counter));
        for (int i = 0; i < 5; i++) {
            next.performClick();
        }
        assertEquals("5/5", text(detail, R.id.txt_counter));
        fling(detail, false);
        assertEquals("4/5", text(detail, R.id.txt_counter));
        fling(detail, true);
        fling(detail, true);
        assertEquals("5/5", text(detail, R.id.txt_counter));
        for (int i = 0; i < 3; i++) {
            prev.performClick();
        }
        assertEquals("2/5", text(detail, R.id.txt_counter));
        // Only steps that change the item count toward the ad. There are four steps to 5/5, one
        // back, one forward, then three back to 2/5, which makes nine. The final move to 1/5 is
        // the tenth, so the ad tag logs exactly once; the taps and flings that stayed at an end
        // did not count.
        assertTrue(ShadowLog.getLogsForTag("StartAppAd").isEmpty());
        prev.performClick();
        assertEquals("1/5", text(detail, R.id.txt_counter));
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void favouriteIsStoredOnItsOwnRowAndCategoryOnly() throws Exception {
        // Row 1 of home row 6 is turned on, while row 0 of the same category and row 1 of category
        // 1 stay off, so the flag is keyed by both id and category.
        SmsDetail detail = detail(homeRow(6), 1);
        assertEquals(R.drawable.star, star(detail));
        detail.findViewById(R.id.imgbtn_st_fav).performClick();
        assertEquals(R.drawable.star_pressed, star(detail));
        assertEquals(R.drawable.star_pressed, star(detail(homeRow(6), 1)));
        assertEquals(R.drawable.star, star(detail(homeRow(6), 0)));
        assertEquals(R.drawable.star, star(detail(homeRow(1), 1)));

        detail(homeRow(6), 1).findViewById(R.id.imgbtn_st_fav).performClick();
        assertEquals(R.drawable.star, star(detail(homeRow(6), 1)));

        MainActivity home = home();
        home.findViewById(R.id.rlllll_counter21).performClick();
        Activity newYear = start(next(home));
        // The attitude and new-year lists come from string arrays; favouriting their row 1 must
        // light the star yet leave database category 1 off, both rows 0 and 1.
        for (Activity list : new Activity[]{homeRow(0), newYear}) {
            SmsDetail item = detail(list, 1);
            item.findViewById(R.id.imgbtn_st_fav).performClick();
            assertEquals(R.drawable.star_pressed, star(item));
        }
        assertEquals(R.drawable.star, star(detail(homeRow(1), 0)));
        assertEquals(R.drawable.star, star(detail(homeRow(1), 1)));
    }

    @Test
    public void shareOffersTheShownTextAndCopyPutsItOnTheClipboard() throws Exception {
        SmsDetail detail = detail(homeRow(2), 0);
        String shown = text(detail, R.id.txt_story_detail);
        detail.findViewById(R.id.imgbtn_st_share).performClick();
        Intent chooser = next(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(shown, send.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.imgbtn_st_copy).performClick();
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundSwitchesBetweenLightAndWoodAndIsRemembered() throws Exception {
        SmsDetail detail = detail(homeRow(2), 0);
        View main = detail.findViewById(R.id.storymain_coversss);
        int gray = detail.getResources().getColor(R.color.Gray);
        // Light mode is a plain gray ColorDrawable, while wood is a drawable resource, so each is
        // checked in its own way; a fresh detail must reopen on wood.
        assertEquals(gray, ((ColorDrawable) main.getBackground()).getColor());
        detail.findViewById(R.id.imgbtn_st_switch).performClick();
        assertEquals(R.drawable.wood, shadowOf(main.getBackground()).getCreatedFromResId());

        SmsDetail again = detail(homeRow(2), 0);
        View mainAgain = again.findViewById(R.id.storymain_coversss);
        assertEquals(R.drawable.wood, shadowOf(mainAgain.getBackground()).getCreatedFromResId());
        again.findViewById(R.id.imgbtn_st_switch).performClick();
        assertEquals(gray, ((ColorDrawable) mainAgain.getBackground()).getColor());
    }

    @Test
    public void moreOpensTextSizesAndAChoiceIsAppliedAndRemembered() throws Exception {
        SmsDetail detail = detail(homeRow(2), 0);
        float density = detail.getResources().getDisplayMetrics().scaledDensity;
        detail.findViewById(R.id.txtmoree).performClick();
        assertTrue(detail.popupWindow.isShowing());
        ListView sizes = (ListView) detail.popupWindow.getContentView();
        // Choosing the last of the five sizes, "Large", gives 19sp and closes the popup; a new
        // detail opens at 19sp too.
        assertEquals(5, sizes.getAdapter().getCount());
        assertEquals("Large", sizes.getAdapter().getItem(4));
        sizes.performItemClick(sizes.getAdapter().getView(4, null, sizes), 4, 4);
        TextView story = detail.findViewById(R.id.txt_story_detail);
        assertEquals(19f, story.getTextSize() / density, 0.01f);
        assertFalse(detail.popupWindow.isShowing());

        TextView storyAgain = detail(homeRow(2), 0).findViewById(R.id.txt_story_detail);
        assertEquals(19f, storyAgain.getTextSize() / density, 0.01f);
    }
}
