/*
 * Robolectric tests that start MainActivity through BackFlowTest.start and read the ad state
 * afterwards. The ads.fill system property switches between filled and failed loads, and AdConfig
 * fields set the provider order and the app-open frequency.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import ads.AdManager;
import ads.AdMobInterstitialLoader;
import app.ads.banner.AdConfig;

import com.app.search.hd.image.downloader.utils.AppOpenManager;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Banner and native ads fall back in AdConfig's order and the banner hides when both fail; the
 * app-open ad shows on every AdConfig-th start; interstitial loads are guarded.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends TestSupport {

    /**
     * Clears the fill switch so that each test begins with failing loads unless it sets the
     * property itself.
     */
    @After
    public void noFill() {
        System.clearProperty("ads.fill");
    }

    @Test
    public void withoutFillBannerHidesAfterBothNetworksAndNativeFallsBack() throws Exception {
        MainActivity main = BackFlowTest.start();
        ViewGroup banner = main.findViewById(R.id.banner_ad_container);
        // Without fill, both banner networks fail, so the container ends up hidden.
        assertEquals(View.GONE, banner.getVisibility());
        // AdMob went first: Facebook's banner replaced it, and Facebook's native ad was tried after AdMob's.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertFalse(((NativeAd) BackFlowTest.field(main, "facebookNativeAd")).isAdLoaded());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void facebookFirstOrderAndFilledSheet() throws Exception {
        // Setting both later providers to facebook gives the facebook-first order named in the
        // test; the banner then ends on AdMob's view after both fail.
        AdConfig.secondaryProvider = AdConfig.tertiaryProvider = "facebook";
        ViewGroup banner = BackFlowTest.start().findViewById(R.id.banner_ad_container);
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        System.setProperty("ads.fill", "true");
        MainActivity main = BackFlowTest.start();
        banner = main.findViewById(R.id.banner_ad_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        // With fill, Facebook's native ad loads first, so AdMob's native ad is never requested and
        // its field stays null.
        assertNull(BackFlowTest.field(main, "adMobNativeAd"));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by the empty tag it is shown under once back is pressed.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("") instanceof MainActivity.FacebookBottomSheet);
    }

    @Test
    public void appOpenAdShowsOnEveryFrequencyThStart() throws Exception {
        System.setProperty("ads.fill", "true");
        // With frequency 2, the five starts below should show on the 1st, 3rd and 5th.
        AdConfig.appOpenFrequency = 2;
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        // The process start loads the first ad.
        BackFlowTest.start();
        boolean[] shown = new boolean[5];
        for (int i = 0; i < shown.length; i++) {
            AppOpenAd ad = manager.appOpenAd;
            manager.onStart();
            shadowOf(Looper.getMainLooper()).idle();
            // A showing is detected by the manager replacing appOpenAd with a newly loaded ad
            // after onStart.
            shown[i] = manager.appOpenAd != ad;
        }
        assertArrayEquals(new boolean[] {true, false, true, false, true}, shown);
    }

    @Test
    public void interstitialLoadsOnce() throws Exception {
        int[] failed = new int[1];
        AdManager.AdEventListener listener = new AdManager.AdEventListener() {
            public void onLoaded(AdManager.AdNetwork network, AdManager.AdType type) {
            }

            public void onFailed(AdManager.AdNetwork network, AdManager.AdType type) {
                failed[0]++;
            }

            public void onDismissed(AdManager.AdNetwork network, AdManager.AdType type) {
            }
        };
        MainActivity main = BackFlowTest.start();
        new AdMobInterstitialLoader(main, listener).loadAd("first");
        // The second load starts while the first is still in flight, so the guard stops it; only
        // the first reports its no-fill failure, which gives a count of 1.
        new AdMobInterstitialLoader(main, listener).loadAd("second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, failed[0]);
    }
}
