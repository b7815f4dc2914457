// Stand-in for the Facebook Audience Network SDK (not served by any registry here): a native ad's loading and texts; the stand-in's ads carry placeholder texts.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Fill comes from the system property ads.fill, and a filled ad gets fixed placeholder texts in
 * place of the ones the real SDK receives for the placement id.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    NativeAdListener listener;
    private boolean loaded;
    private String advertiserName;
    private String bodyText;
    private String callToAction;
    private String socialContext;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    // A filled ad's media follows its load.
    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        Loads.post(this, listener, new Loads.Answer() {
            @Override
            public void answered(boolean fill) {
                loaded = fill;
                if (fill) {
                    advertiserName = "Test ad";
                    bodyText = "This is a test ad.";
                    callToAction = "Learn more";
                    socialContext = "Sponsored";
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded && listener != null) {
                    // No media is fetched here; the real SDK reports this after downloading the
                    // ad's images or video.
                    listener.onMediaDownloaded(NativeAdBase.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdBodyText() {
        return bodyText;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public boolean hasCallToAction() {
        return callToAction != null;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    // Which part of the ad a view shows.
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        // The tag is kept as the view's tag.
        public static void tagView(View view, NativeComponentTag tag) {
            if (view != null) view.setTag(tag);
        }
    }
}
