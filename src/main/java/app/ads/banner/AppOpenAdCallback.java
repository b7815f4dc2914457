package app.ads.banner;

import com.app.search.hd.image.downloader.utils.AppOpenManager;

import e.f.b.b.a.a;
import e.f.b.b.a.l;

public class AppOpenAdCallback extends l {
    // Manager whose ad is cleared and reloaded once the ad is dismissed.
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
    this.manager=manager;
    }

    @Override
    public void b(a adError) {

    }

    /**
     * Clears the ad and the showing flag, then requests the next ad.
     */
    @Override
    public void a() {
        manager.appOpenAd=null;
            AppOpenManager.isShowingAd = false;
            manager.loadAd();
        }

    @Override
    public void c() {
            // Marks an ad as showing; only a() clears the flag.
            AppOpenManager.isShowingAd = true;

    }
}
