// Stand-in for the Google Mobile Ads SDK (not served by any registry here): what the stand-in's full-screen
// ads (interstitial, app open) share: answering a load, and showing once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    // Answers on the main looper: no fill, or the ad when the system property ads.fill is "true".
    protected static <T> void answer(final AdLoadCallback<T> loadCallback, final T ad) {
        final boolean fill = Boolean.getBoolean("ads.fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loadCallback.onAdLoaded(ad);
                } else {
                    loadCallback.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    // Reports the ad shown, then dismissed; an ad shows once, a second show fails.
    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback callback = fullScreenContentCallback;
                if (callback == null) return;
                if (again) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown."));
                    return;
                }
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
