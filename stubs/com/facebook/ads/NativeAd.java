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

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    public void destroy() {
        unregisterView();
        listener = null;
    }

    /** Unregisters the views that a tap on reports a click. */
    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "Ad for " + placementId;
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        unregisterView();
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
