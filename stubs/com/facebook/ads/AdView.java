package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: a banner ad. Loading it shows a plain band that says "Ad" and reports it loaded.
 */
public class AdView extends TextView implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setHeight((int) (size.heightDp * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        setText("Ad");
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
