/*
 * Loads a banner into a caller's container, trying two ad networks one after the other. loadBanner
 * picks the first network from AdConfig.secondaryProvider: with "google" it loads an AdMob banner
 * and, if that fails, a Facebook banner; with any other value the order is reversed. Each failure
 * listener runs a Function0 that starts the next attempt. When the last network fails, the
 * container is hidden with View.GONE. Both paths clear the container before adding the new view,
 * and the Facebook AdView is kept in the static bannerView.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.app.search.hd.image.downloader.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerAds {
    /**
     * Replaced by every Facebook load on either path.
     */
    public static AdView bannerView;
    /**
     * Shared instance through which loadBanner and the nested fallback actions reach
     * loadAdMobBanner.
     */
    public static final BannerAds instance = new BannerAds();

    /**
     * Builds an anchored AdMob banner whose size comes from the container width, puts it in
     * adContainer as the only child and loads it; callback runs only when the load fails.
     */
    public final void loadAdMobBanner(Activity activity, ViewGroup adContainer, Function0<Unit> callback) {
        Context context = activity;
        BaseAdView adView = new com.google.android.gms.ads.AdView(activity);
        adView.setAdUnitId(activity.getResources().getString(R.string.admob_banner_ad));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        float width;
        // getWidth() returns 0 until the container has been laid out, so the full screen width in
        // pixels is used in that case.
        width=adContainer.getWidth();
        if (width==0)
        width = (float)metrics.widthPixels;

        // Converts pixels to dp: a 1080 px width at density 3.0 gives 360 dp.
        int widthDp = (int)(width / density);
        com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.BANNER;

        Context appContext;
        Resources resources;
        int screenSizeDp;
        DisplayMetrics displayMetrics;
        // Labelled block: a successful lookup breaks out before the -1 assignment below, so -1
        // means the context, resources, metrics or configuration was null.
        heightLookup: {
            // Uses the application context when there is one, otherwise the activity.
            appContext = activity.getApplicationContext();
            if (appContext != null) {
                context = appContext;
            }

            resources = context.getResources();
            if (resources != null) {
                displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        int orientation = configuration.orientation;

                        // The current orientation is compared with itself, so the height is always used
                        if (orientation == configuration.orientation) {
                            // For example, 2340 px at density 3.0 gives 780 dp.
                            screenSizeDp = Math.round((float)displayMetrics.heightPixels / displayMetrics.density);
                        } else {
                            screenSizeDp = Math.round((float)displayMetrics.widthPixels / displayMetrics.density);
                        }
                        break heightLookup;
                    }
                }
            }

            screenSizeDp = -1;
        }

        if (screenSizeDp == -1) {
            // When the size is unknown, the preset AdSize.INVALID is used instead of a computed size.
            adSize = com.google.android.gms.ads.AdSize.INVALID;
        } else {
            // Caps the height at 15% of the screen height, rounded, and never above 90 dp: 780 dp
            // gives 117, so the cap is 90; a 400 dp height gives 60.
            int scaledHeight = Math.round((float)screenSizeDp * 0.15F);
            int maxHeight = Math.min(90, scaledHeight);
            int height;
            // Scales height with width in bands: above 655 dp the 728x90 ratio is used, 633 to 655
            // gives a fixed 81, 527 to 632 uses the 468x60 ratio, 433 to 526 gives a fixed 68, and
            // 432 or less uses the 320x50 ratio.
            if (widthDp > 655) {
                height = Math.round((float)widthDp / (float)728 * (float)90);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round((float)widthDp / (float)468 * (float)60);
            } else if (widthDp > 432) {
                height = 68;
            } else {
                // For 360 dp: round(360 / 320 * 50) = round(56.25) = 56.
                height = Math.round((float)widthDp / (float)320 * (float)50);
            }

            height = Math.min(height, maxHeight);
            int minHeight = 50;
            // The 50 dp floor is applied last, so it wins over the cap: a 300 dp screen height
            // caps at 45, but the banner still gets 50.
            adSize = new com.google.android.gms.ads.AdSize(widthDp, Math.max(height, minHeight));
        }
               adSize.anchoredAdaptive = true;
               adView.setAdSize(adSize);
               AdRequest.Builder builder = new AdRequest.Builder();
               AdRequest request = builder.build();
               adView.loadAd(request);
               // Wraps callback so that it runs only on onAdFailedToLoad for this view.
               adView.setAdListener(new AdMobFallbackListener(callback));
           }

    /**
     * Neither path sets the container back to VISIBLE, so after both networks fail it stays GONE
     * on later calls that use the same container.
     */
    public static final void loadBanner(Activity activity, ViewGroup adContainer) {
        if (Intrinsics.areEqual(AdConfig.secondaryProvider, "google")) {
            BannerAds ads = instance;
            // Follow-up for the AdMob-first path: when AdMob fails, this loads a 50 dp Facebook
            // banner into the same container.
            final class FacebookBannerAction extends Lambda implements Function0 {
                final Activity activity;
                final ViewGroup adContainer;

                @Override
                public Object invoke() {
                    // Last step of this chain: if Facebook also fails, the container is hidden.
                    final class HideAdContainer extends Lambda implements Function0 {
                        final FacebookBannerAction action;

                        @Override
                        public Object invoke() {
                            this.action.adContainer.setVisibility(View.GONE);
                            return Unit.INSTANCE;
                        }

                        HideAdContainer(FacebookBannerAction action) {
                            super(0);
                            this.action = action;
                        }
                    }

                    HideAdContainer hideAction = new HideAdContainer(this);
                    // Creates a new Facebook banner from the facebook_banner_ad string resource
                    // and stores it in bannerView, replacing any earlier one.
                    BannerAds.bannerView = new AdView(this.activity, this.activity.getResources().getString(R.string.facebook_banner_ad), AdSize.BANNER_HEIGHT_50);
                    this.adContainer.removeAllViews();
                    this.adContainer.addView(BannerAds.bannerView);
                    BannerFallbackListener listener = new BannerFallbackListener(hideAction);

                    BannerAds.bannerView.loadAd(BannerAds.bannerView.buildLoadAdConfig().withAdListener(listener).build());
                    return Unit.INSTANCE;
                }

                FacebookBannerAction(Activity activity, ViewGroup adContainer) {
                    // super(0) gives the lambda's arity, which matches Function0 taking no
                    // arguments.
                    super(0);
                    this.activity = activity;
                    this.adContainer = adContainer;
                }
            }

            // AdMob loads first; this action runs only when AdMobFallbackListener gets a load
            // failure.
            ads.loadAdMobBanner(activity, adContainer, new FacebookBannerAction(activity, adContainer));
        } else {
            // Follow-up for the Facebook-first path: it loads an AdMob banner, and that banner's
            // own failure hides the container.
            final class AdMobFallbackAction extends Lambda implements Function0 {
                final Activity activity;
                final ViewGroup adContainer;

                @Override
                public Object invoke() {
                    final class HideBannerContainer extends Lambda implements Function0 {
                        final AdMobFallbackAction action;

                        @Override
                        public Object invoke() {
                            this.action.adContainer.setVisibility(View.GONE);
                            return Unit.INSTANCE;
                        }

                        HideBannerContainer(AdMobFallbackAction action) {
                            super(0);
                            this.action = action;
                        }
                    }

                    // The nested hide callback makes AdMob the last attempt on this path.
                    instance.loadAdMobBanner(this.activity, this.adContainer, new HideBannerContainer(this));
                    return Unit.INSTANCE;
                }

                AdMobFallbackAction(Activity activity, ViewGroup adContainer) {
                    super(0);
                    this.activity = activity;
                    this.adContainer = adContainer;
                }
            }


            AdMobFallbackAction fallback = new AdMobFallbackAction(activity, adContainer);
            // Facebook loads first here; the AdMob action runs only if BannerFallbackListener
            // receives onError.
            bannerView = new AdView(activity, activity.getResources().getString(R.string.facebook_banner_ad), AdSize.BANNER_HEIGHT_50);
            adContainer.removeAllViews();
            adContainer.addView(bannerView);
            BannerFallbackListener listener = new BannerFallbackListener(fallback);

            bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(listener).build());
        }

    }
}
