package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: the size of a banner ad; c is 50dp high.
 */
public class g {
    public static final g c = new g(50);

    final int heightDp;

    private g(int heightDp) {
        this.heightDp = heightDp;
    }
}
