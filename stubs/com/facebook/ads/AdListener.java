package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: the listener of a banner ad.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
