// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the banner view; it shows nothing and answers a load through the config's listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    // Answers on the main looper: no fill, or loaded when the system property ads.fill is "true".
    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config.listener;
        final boolean fill = Boolean.getBoolean("ads.fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fill) {
                    listener.onAdLoaded(AdView.this);
                } else {
                    listener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
