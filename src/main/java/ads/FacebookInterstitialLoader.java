/*
 * Loads a Facebook interstitial for ImagesDetailActivity and relays load, failure and dismissal to
 * an AdEventListener, each behind a null check. loadAd builds the ad from the placement id in
 * resources, guarded by the shared AdManager.facebookInFlight counter. isReady tells whether a
 * loaded ad can be shown now.
 */
package ads;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.lang.ref.WeakReference;

public class FacebookInterstitialLoader {
    public final AdManager.AdEventListener callback;
    /**
     * Weak so a pending ad does not keep a finished activity from being collected.
     */
    public WeakReference<ImagesDetailActivity> activityRef;
    public InterstitialAd interstitialAd;
    public InterstitialAdListener listener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            //ad did close
            if (callback != null)
                callback.onDismissed(AdManager.AdNetwork.Facebook, AdManager.AdType.Interstitial);
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            //ad failed to load
            if (callback != null)
                callback.onFailed(AdManager.AdNetwork.Facebook, AdManager.AdType.Interstitial);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            //ad did receive.
            if (callback != null)
                callback.onLoaded(AdManager.AdNetwork.Facebook, AdManager.AdType.Interstitial);
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    public FacebookInterstitialLoader(ImagesDetailActivity activity, AdManager.AdEventListener callback) {
        activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    public boolean isReady() {
        // True only when an ad object exists, has finished loading and is not invalidated; before
        // the first loadAd it is false.
        return interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
    }

    public void loadAd() {
        if (AdManager.facebookInFlight == 1) return;
        AdManager.facebookInFlight++;
        // activityRef.get() returns null once the activity has been collected, and getResources on
        // it would then throw NullPointerException; loadAd must run while the activity is alive.
        interstitialAd = new InterstitialAd(activityRef.get(), activityRef.get().getResources().getString(R.string.facebook_interstitial_ad));
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
        interstitialAd.loadAd(loadAdConfig);
    }
}
