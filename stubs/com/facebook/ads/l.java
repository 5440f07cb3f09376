package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: an interstitial ad. It loads at once and is never invalidated; showing it uses it up.
 */
public class l implements Ad {
    private boolean loaded;

    public l(Context context, String placementId) {
    }

    /** Loads the ad. */
    public void a() {
        loaded = true;
    }

    /** Whether the ad has been invalidated. */
    public boolean b() {
        return false;
    }

    /** Whether the ad is loaded. */
    public boolean c() {
        return loaded;
    }

    /** Shows the ad. */
    public boolean d() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
