// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an interstitial; show() reports it shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        answer(loadCallback, new InterstitialAd());
    }
}
