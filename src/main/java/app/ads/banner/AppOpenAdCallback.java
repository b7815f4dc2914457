package app.ads.banner;

import com.app.search.hd.image.downloader.utils.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    // Manager whose ad is cleared and reloaded once the ad is dismissed.
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
    this.manager=manager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    /**
     * Clears the ad and the showing flag, then requests the next ad.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd=null;
            AppOpenManager.isShowingAd = false;
            manager.loadAd();
        }

    @Override
    public void onAdShowedFullScreenContent() {
            // Marks an ad as showing; only onAdDismissedFullScreenContent() clears the flag.
            AppOpenManager.isShowingAd = true;

    }
}
