// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a native ad's assets; the stand-in's ads carry placeholder texts.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;
    private final String callToAction;
    private final Image icon;
    private final Double starRating;
    private final MediaContent mediaContent;

    public NativeAd(String headline, String callToAction, Image icon, Double starRating, MediaContent mediaContent) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.icon = icon;
        this.starRating = starRating;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    // Null when the ad has no icon.
    public Image getIcon() {
        return icon;
    }

    // Null when the ad has no rating.
    public Double getStarRating() {
        return starRating;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
