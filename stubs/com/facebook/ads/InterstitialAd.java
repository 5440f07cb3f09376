package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: an interstitial ad. It loads at once and is never invalidated; showing it uses it up.
 */
public class InterstitialAd implements Ad {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
