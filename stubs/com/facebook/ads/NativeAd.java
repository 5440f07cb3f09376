package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: a native ad. Loading it
 * reports it loaded with plain texts, later on the main thread as a load over the network would; a
 * tap on a registered view reports a click. Once destroyed it reports nothing.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void h() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    public void destroy() {
        s();
        listener = null;
    }

    /** Unregisters the views that a tap on reports a click. */
    public void s() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** The advertiser's name. */
    public String l() {
        return "Sample advertiser";
    }

    /** The body text. */
    public String m() {
        return "Ad for " + placementId;
    }

    /** The call to action. */
    public String n() {
        return "Learn More";
    }

    /** The social context. */
    public String o() {
        return "";
    }

    /** The sponsored label. */
    public String p() {
        return "Sponsored";
    }

    /** Whether the ad has a call to action. */
    public boolean j() {
        return true;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        s();
        for (View view : clickableViews) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            registeredViews.add(view);
        }
        if (listener != null) {
            listener.onLoggingImpression(this);
        }
    }
}
