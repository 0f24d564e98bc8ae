// Stand-in for the StartApp interstitial SDK: showAd only writes a log line that an ad was shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "interstitial shown");
    }
}
