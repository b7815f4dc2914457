// Stand-in for the Facebook Audience Network SDK (not served by any registry here): an interstitial; show() reports it displayed, then dismissed, and it cannot show again.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Fill comes from the system property ads.fill; the placement id, which the real SDK requests an
 * ad for, is ignored.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        Loads.post(this, listener, new Loads.Answer() {
            @Override
            public void answered(boolean fill) {
                loaded = fill;
                shown = false;
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // A shown ad is used up.
    public boolean isAdInvalidated() {
        return shown;
    }

    // False when there is no loaded, unused ad to show.
    public boolean show() {
        if (!loaded || shown) return false;
        shown = true;
        // Dismissal follows display at once; the real SDK waits until the user closes the ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
