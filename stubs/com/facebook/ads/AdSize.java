package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: the size of a banner ad; BANNER_HEIGHT_50 is 50dp high.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
