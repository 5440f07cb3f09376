package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK, which cannot be had here: showing an ad only logs it.
 */
public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "ad shown for app " + StartAppSDK.appId);
    }
}
