package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: any ad that loads.
 */
public interface Ad {
    /** Releases the ad; it reports nothing more. */
    void destroy();
}
