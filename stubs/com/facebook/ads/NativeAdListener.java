package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: the listener of a native ad; a(Ad) hears that its media is ready.
 */
public interface NativeAdListener extends d {
    void a(Ad ad);
}
