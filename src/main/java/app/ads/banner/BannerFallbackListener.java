/*
 * Facebook Audience Network counterpart of the AdMob fallback listener: only onError invokes the
 * stored no-argument callback, and load, click and impression events are ignored.
 */
package app.ads.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import kotlin.jvm.functions.Function0;

public final class BannerFallbackListener implements AdListener {
    public final Function0 callback;

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.callback.invoke();
    }

    public BannerFallbackListener(Function0 callback) {
        this.callback = callback;
    }
}
