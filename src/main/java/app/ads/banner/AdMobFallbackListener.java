/*
 * Turns a Google Mobile Ads listener into a single no-argument callback, so a failed banner load
 * can start whatever follow-up the caller passed in, such as another network or hiding the
 * container.
 */
package app.ads.banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.functions.Function0;

/**
 * Only onAdFailedToLoad runs the callback; the other overrides do nothing.
 */
public final class AdMobFallbackListener extends AdListener {
    public final Function0 callback;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        this.callback.invoke();
    }

    public AdMobFallbackListener(Function0 callback) {
        this.callback = callback;
    }
}
