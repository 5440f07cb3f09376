package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: a banner ad. Loading it shows a plain band that says "Ad" and reports it loaded.
 */
public class h extends TextView implements Ad {
    private d listener;

    public h(Context context, String placementId, g size) {
        super(context);
        setHeight((int) (size.heightDp * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void a() {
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
