/*
 * Full-screen callbacks that AdMobInterstitialLoader attaches to a loaded interstitial. Only
 * dismissal is forwarded, as onDismissed to the loader's callback; failures to show and shows are
 * just printed.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import g.k.b.d_2;

public final class AdMobDismissCallback extends FullScreenContentCallback {
    public final AdMobInterstitialLoader loader;

    public AdMobDismissCallback(AdMobInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when the ad is dismissed.
        System.out.print("Ad was dismissed.");
        // Reads the loader's callback at dismissal time rather than at construction, so a listener
        // reassigned on the loader after loading still gets the event.
        AdManager.AdEventListener callback = loader.callback;
        if (callback != null && callback != null)
            callback.onDismissed(AdManager.AdNetwork.AdMob, AdManager.AdType.Interstitial);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        System.out.print("onAdFailedToShowFullScreenContent.");
        d_2.b(adError);
        System.out.print(adError.getMessage());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        System.out.print("onAdShowedFullScreenContent.");
    }
}
