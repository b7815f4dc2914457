/*
 * Robolectric tests of SplashActivity. They shape the active network through setTransports and
 * feed settings JSON by pointing the system property "firebase.database.file" at a file or a named
 * pipe, clearing it in finally so later tests never see it. Then they check which activities
 * started and what reached the static AdConfig fields, which TestSupport's @After resets between
 * tests.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.ads.banner.AdConfig;

import com.app.search.hd.image.downloader.ui.SplashActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The splash reads the settings into AdConfig when online, goes on at once offline and after
 * 10 s without an answer, asks for the storage permission, and opens MainActivity either way.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends TestSupport {
    /** Gives the active network these transports (Robolectric's default is cellular); none is offline. */
    static void setTransports(int... transports) {
        // A fresh capabilities object has no transports, so calling with no arguments leaves the
        // network with none, which the splash treats as offline.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(capabilities).addTransportType(transport);
        }
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Only the capabilities of the current active network are replaced; the network itself
        // stays the active one.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    static Intent nextActivity() throws InterruptedException {
        // A one-element array, because the lambda cannot assign a local; getNextStartedActivity
        // removes the intent from the queue, so it must be kept here to be returned.
        Intent[] next = new Intent[1];
        // idleUntil runs the main looper between polls and fails with "timed out" after 15 s.
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void onlineSplashReadsSettingsAndOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File("target/splash-settings.json");
        // Both priorities become "facebook", while open_ads_click 5 and interstitial_ads_click 4
        // are read back as appOpenFrequency 5 and interstitialFrequency 4 below.
        Files.write(file.toPath(), ("{\"settings\": {\"banner_ads_priority\": \"facebook\", \"native_ads_priority\":"
                + " \"facebook\", \"interstitial_ads_click\": 4, \"open_ads_click\": 5}}").getBytes());
        System.setProperty("firebase.database.file", file.getPath());
        try {
            // With the permission already granted, no permission request comes between the splash
            // and MainActivity.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            System.clearProperty("firebase.database.file");
        }
        assertEquals("facebook", AdConfig.secondaryProvider);
        assertEquals("facebook", AdConfig.tertiaryProvider);
        // The JSON gives no value that changes primaryProvider, so it keeps the "google" that the
        // reset leaves.
        assertEquals("google", AdConfig.primaryProvider);
        assertEquals(5, AdConfig.appOpenFrequency);
        assertEquals(4, AdConfig.interstitialFrequency);
    }

    @Test
    public void splashGoesOnOfflineWithoutAnswerAndAfterThePermissionRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Offline and without the permission: it is asked for, and MainActivity opens whatever the answer.
        setTransports();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // While offline without the permission, the first started activity is the permission
        // request, and nothing follows it until it is answered.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        splash.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());

        // Online, the settings come only after 10 s (a pipe written late): the timer goes on, on the main
        // thread, MainActivity opens once, and the late settings still reach AdConfig.
        setTransports(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pipe = new File("target/splash-late.json");
        // mkfifo fails if the path already exists, so any pipe left by an earlier run is removed
        // first.
        pipe.delete();
        // A reader of a named pipe blocks until a writer opens it, so the settings stay unanswered
        // until the write below.
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        System.setProperty("firebase.database.file", pipe.getPath());
        try {
            long start = System.currentTimeMillis();
            Robolectric.buildActivity(SplashActivity.class).setup();
            // The main looper is not idled during this sleep, so nothing it would deliver has run
            // when the next line checks.
            Thread.sleep(10_500);
            assertNull(shadowOf(app).getNextStartedActivity());
            Files.write(pipe.toPath(), "{\"settings\": {\"open_ads_click\": 7}}".getBytes());
            idleUntil(() -> AdConfig.appOpenFrequency == 7);
            // MainActivity opens only once the 10 s wait is over, and the queue then holds that
            // single start.
            assertTrue(System.currentTimeMillis() - start >= 10_000);
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            System.clearProperty("firebase.database.file");
        }
    }
}
