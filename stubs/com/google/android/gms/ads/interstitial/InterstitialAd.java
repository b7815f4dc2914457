// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an interstitial; show() reports it shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Answers on the main looper: no fill, or a loaded ad when the system property ads.fill is "true".
    public static void load(Context context, final String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback loadCallback) {
        final boolean fill = Boolean.getBoolean("ads.fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
                } else {
                    loadCallback.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    // An ad shows once; a second show fails.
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
