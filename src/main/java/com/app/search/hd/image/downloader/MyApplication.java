/*
 * Application startup that runs once per process before any screen. In order, it sets up Paper
 * storage, the mobile ads SDK, Audience Network, an AppOpenManager and PRDownloader. The ads block
 * locks adsManager.b and picks one of three paths from its flags, passing the shared
 * NoOpInitListener along. Running PRDownloader.initialize here, in Application.onCreate, means its
 * config is already in place when a screen starts a download.
 */
package com.app.search.hd.image.downloader;

import android.app.Application;
import android.os.RemoteException;

import com.app.search.hd.image.downloader.utils.AppOpenManager;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.httpclient.DefaultHttpClient;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import e.f.b.b.b.k_2;
import e.f.b.b.c.b;
import e.f.b.b.e.a.dr;
import e.f.b.b.e.a.gf0;
import e.f.b.b.e.a.hv;
import e.f.b.b.e.a.m50;
import e.f.b.b.e.a.q50;
import e.f.b.b.e.a.rt;
import e.f.b.b.e.a.st;
import e.f.b.b.e.a.tt;
import e.f.b.b.e.a.ut;
import e.f.b.b.e.a.yu;

import io.paperdb.Paper;

import java.util.Objects;

public final class MyApplication extends Application {
    @Override public void onCreate() {
        super.onCreate();
        Paper.init(this);
        // Mobile Ads SDK initialization
        NoOpInitListener listener = NoOpInitListener.instance;
        ut adsManager = ut.a();
        // Under the lock: if d is set, the listener is only added; if e_4 is set, c() is called;
        // otherwise d is set first, so any later pass takes the first branch, and the full setup
        // below runs.
        synchronized (adsManager.b) {
            if (adsManager.d) {
                ut.a().a_4.add(listener);
            } else if (adsManager.e_4) {
                adsManager.c();
            } else {
                adsManager.d = true;
                ut.a().a_4.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // m50.b is created lazily, only when it is still null.
                    if (m50.b == null) {
                        m50.b = new m50();
                    }
                    m50.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c.w2(new tt(adsManager));
                    adsManager.c.R3(new q50());
                    adsManager.c.b();
                    adsManager.c.h2(null, new b<>(null));
                    Objects.requireNonNull(adsManager.f);
                    Objects.requireNonNull(adsManager.f);
                    hv.a(this);
                    yu<Boolean> flag = hv.j3;
                    // When the hv.j3 flag reads false and b() does not end in "0", the code logs
                    // the message below, sets g, and posts rt with the listener to gf0.b.
                    if (!dr.d.c.a(flag).booleanValue() && !adsManager.b().endsWith("0")) {
                        k_2.d4("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.g = new st(adsManager);
                        gf0.b.post(new rt(adsManager, listener));
                    }
                } catch (RemoteException ex) {
                    // A RemoteException from any setup step is logged, and startup continues with
                    // the remaining SDKs.
                    k_2.D4("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
        AudienceNetworkAds.initialize(this);
        AdSettings.setTestMode(false);
        // The constructor gets the application, and this method keeps no reference to the new
        // instance.
        new AppOpenManager(this);
        getApplicationContext();
        // Downloader setup: 20000 ms timeouts and the "PRDownloader" user agent
        DefaultHttpClient client = new DefaultHttpClient();
        // Both timeouts are 20000 ms, which is 20 seconds.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(20000)
                .setConnectTimeout(20000)
                .setUserAgent("PRDownloader")
                .setHttpClient(client)
                .build();
        PRDownloader.initialize(this, config);
    }

}
