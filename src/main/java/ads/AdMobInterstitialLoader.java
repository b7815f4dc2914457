package ads;

import android.app.Activity;

import e.f.b.b.a.f_2;
import e.f.b.b.a.m;

import g.k.b.d_2;

public final class AdMobInterstitialLoader {
    public final Activity activity;
    public AdManager.AdEventListener callback;
    public e.f.b.b.a.a0.a interstitialAd;

    public AdMobInterstitialLoader(Activity activity, AdManager.AdEventListener callback) {
        d_2.d(activity, "activity");
        this.activity = activity;
        this.callback = callback;
    }

    public final void loadAd(String adlink) {
        d_2.d(adlink, "key");
        // The counter is static, so once it reaches 1 every later call returns early, including
        // calls on other loader instances.
        if (AdManager.adMobInFlight == 1) return;
        AdManager.adMobInFlight++;
        f_2 fRequest = new f_2(new f_2.a());
        e.f.b.b.a.a0.a.a(activity, adlink, fRequest, new e.f.b.b.a.a0.b() {
            @Override
            public void a(m adError) {
                //onAdFailedToLoad.
                d_2.d(adError, "adError");
                // A failed load clears any earlier ad, so the field never holds a leftover one.
                interstitialAd = null;
                String error_message = adError.b;
                System.out.print(error_message);
                if (callback != null)
                    callback.onFailed(AdManager.AdNetwork.AdMob, AdManager.AdType.Interstitial);
            }

            @Override
            public void b(Object o) {
                e.f.b.b.a.a0.a interstitialAd2 = (e.f.b.b.a.a0.a) o;
                //onAdLoaded.
                d_2.d(interstitialAd2, "interstitialAd2");
                interstitialAd = interstitialAd2;
                if (callback != null)
                    callback.onLoaded(AdManager.AdNetwork.AdMob, AdManager.AdType.Interstitial);
                // The field is read again after the listener has run; only a non-null ad gets the
                // dismiss callback.
                e.f.b.b.a.a0.a mInterstitialAd = interstitialAd;
                if (mInterstitialAd != null) {
                    mInterstitialAd.b(new AdMobDismissCallback(AdMobInterstitialLoader.this));
                }
            }
        });
    }
}
