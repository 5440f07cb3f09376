package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: the choices of a native ad, a plain label.
 */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
