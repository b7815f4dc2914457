/*
 * Keeps one app open ad loaded and shows it when the process comes to the foreground, on every
 * appOpenFrequency-th start counted in AdConfig.appOpenCount. The constructor registers for
 * activity callbacks and for process lifecycle events. The activity callbacks keep currentActivity
 * pointing at the latest started or resumed activity. The process events drive onStart, which
 * falls back to loadAd whenever no ad is held or one is already showing.
 */
package com.app.search.hd.image.downloader.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.app.search.hd.image.downloader.R;

import app.ads.banner.AdConfig;
import app.ads.banner.AppOpenAdCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import e.f.b.b.b.k_2;
import e.f.b.b.e.a.aq;
import e.f.b.b.e.a.ar;
import e.f.b.b.e.a.bq;
import e.f.b.b.e.a.cr;
import e.f.b.b.e.a.hq;
import e.f.b.b.e.a.kk;
import e.f.b.b.e.a.nt;
import e.f.b.b.e.a.ot;
import e.f.b.b.e.a.q50;
import e.f.b.b.e.a.qq;
import e.f.b.b.e.a.xr;

/**
 * Preloads an app open ad and shows it on some app starts, as the start counter allows.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared by every instance; while it is true, onStart goes to loadAd instead
     * of showing.
     */
    public static boolean isShowingAd = false;
    /**
     * Null until the load callback delivers an ad; loadAd returns at once while it is set.
     */
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public final Application application;
    /**
     * Used to show the ad and to resolve the ad unit id; null after any activity is destroyed,
     * until another one starts or resumes.
     */
    public Activity currentActivity;
    public AppOpenManager(Application application) {
        this.application = application;
        // Constructing the manager is enough to wire it up; there is no separate start call.
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    public void loadAd() {
        if (appOpenAd != null) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd openAd) {
                        // The ad is only stored here; onStart decides when to show it.
                        appOpenAd = openAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Failures are ignored; the next start tries again.
                    }
                };
        nt builder = new nt();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        ot request = new ot(builder);
        Application context = this.application;
        // Reads through currentActivity, so calling loadAd while it is null throws a
        // NullPointerException.
        String adUnitId = currentActivity.getString(R.string.admob_app_open);
        AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
        k_2.k(context, "Context cannot be null.");
        k_2.k(adUnitId, "adUnitId cannot be null.");
        q50 adapterCreator = new q50();
        aq requestConverter = aq.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            bq adSize = bq.F();
            ar clientFactory = cr.f.b;
            xr adManager = (xr) new qq(clientFactory, context, adSize, adUnitId, adapterCreator).d(context, false);
            hq orientation = new hq(1);
            if (adManager != null) {
                adManager.m1(orientation);
                adManager.Q1(new kk(callback, adUnitId));
                adManager.c0(requestConverter.a(context, request));
            }
        } catch (RemoteException e) {
            // A RemoteException from building or sending the request ends here, so loadAd returns
            // normally instead of propagating it.
            k_2.M4("#007 Could not call remote method.", e);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if ((!isShowingAd) && appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            // With appOpenFrequency 3, counts 0, 3 and 6 show the ad while 1, 2, 4 and 5 skip it;
            // the count rises on every start that had an ad ready, whether it was shown or not.
            if ((AdConfig.appOpenCount % AdConfig.appOpenFrequency) == 0) {
                appOpenAd.show(currentActivity);
            }
            AdConfig.appOpenCount++;
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, even one that is not current.
        currentActivity = null;
    }
}
