/*
 * Base for the screen tests. A paused executor replaces the AsyncTask executor, so list loads run
 * only when settle is called. Screens are then driven the way a user would: home builds
 * MainActivity, homeRow taps a category row, detail taps a list row, and start launches whatever
 * Intent the previous tap recorded. The text helpers read TextViews by id, either from a row view
 * or from a whole window.
 */
package com.dorrilio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts screens the way the app does: from the launcher, then by taps on rows and buttons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    PausedExecutorService background;

    @Before
    public void runListLoadsInOrder() {
        // A fresh PausedExecutorService is installed before each test. It holds each background
        // task until runAll, so loads finish at a known point instead of racing the assertions.
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity an intent names, letting its list load finish. */
    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component name, so the caller's type T must match it;
        // otherwise the unchecked cast fails where the result is used.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    void settle() {
        // Runs the queued background work first, then idles the main looper so that results posted
        // back to the main thread reach the views.
        background.runAll();
        shadowOf(getMainLooper()).idle();
    }

    Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a home row and starts the list it opens. */
    <T extends Activity> T homeRow(int row) throws Exception {
        MainActivity home = home();
        ListView list = home.findViewById(R.id.listpreparationmain);
        // Row views are built fresh through the adapter's getView, and the click goes to the row's
        // cover view rather than to the list item itself.
        list.getAdapter().getView(row, null, list).findViewById(R.id.ln_maincover_cat).performClick();
        return start(next(home));
    }

    static View listRow(Activity list, int index) {
        ListView view = list.findViewById(R.id.listpreparation);
        return view.getAdapter().getView(index, null, view);
    }

    static List<String> listTexts(Activity list) {
        ListView view = list.findViewById(R.id.listpreparation);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            texts.add(text(listRow(list, i), R.id.txtttmainitemm));
        }
        return texts;
    }

    /** Taps a list row and starts the detail screen at that item. */
    SmsDetail detail(Activity list, int index) throws Exception {
        listRow(list, index).findViewById(R.id.ln_maincover).performClick();
        return start(next(list));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
