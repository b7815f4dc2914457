/*
 * Loads an AdMob interstitial for an activity and reports the outcome to an AdEventListener.
 * loadAd issues the request, guarded by the shared AdManager.adMobInFlight counter. On success the
 * ad is kept in interstitialAd, onLoaded runs, and an AdMobDismissCallback is attached so
 * dismissal is reported as well. On failure interstitialAd is cleared and onFailed runs.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import g.k.b.d_2;

public final class AdMobInterstitialLoader {
    public final Activity activity;
    public AdManager.AdEventListener callback;
    public InterstitialAd interstitialAd;

    public AdMobInterstitialLoader(Activity activity, AdManager.AdEventListener callback) {
        d_2.d(activity, "activity");
        this.activity = activity;
        this.callback = callback;
    }

    public final void loadAd(String adlink) {
        d_2.d(adlink, "key");
        // Checked before the increment, so the first call passes with 0 and moves the counter to
        // 1.
        if (AdManager.adMobInFlight == 1) return;
        AdManager.adMobInFlight++;
        AdRequest fRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adlink, fRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                //onAdFailedToLoad.
                d_2.d(adError, "adError");
                interstitialAd = null;
                String error_message = adError.getMessage();
                System.out.print(error_message);
                if (callback != null)
                    callback.onFailed(AdManager.AdNetwork.AdMob, AdManager.AdType.Interstitial);
            }

            @Override
            public void onAdLoaded(InterstitialAd o) {
                InterstitialAd interstitialAd2 = o;
                //onAdLoaded.
                d_2.d(interstitialAd2, "interstitialAd2");
                // Stored before onLoaded runs, so the listener can already read interstitialAd
                // from inside that call.
                interstitialAd = interstitialAd2;
                if (callback != null)
                    callback.onLoaded(AdManager.AdNetwork.AdMob, AdManager.AdType.Interstitial);
                InterstitialAd mInterstitialAd = interstitialAd;
                if (mInterstitialAd != null) {
                    mInterstitialAd.setFullScreenContentCallback(new AdMobDismissCallback(AdMobInterstitialLoader.this));
                }
            }
        });
    }
}
