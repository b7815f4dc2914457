/*
 * Grants the storage permission and reports Wi-Fi through Robolectric shadows, then runs
 * SplashActivity until it starts the next activity. It builds MainActivity from that intent and
 * waits for the search tab's first results and thumbnails. It then draws the window's decor view
 * into a bitmap and saves it as a PNG. The final line prints the tab count, the result count and
 * the query.
 */
package com.app.search.hd.image.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.viewpager.widget.ViewPager;

import app.search.list.OnlineImagesFragment;

import com.app.search.hd.image.downloader.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The README's start (tools/start.sh runs it; the test suite does not): with the search server stand-in
 * running, launches SplashActivity under Robolectric on through MainActivity as a user with Wi-Fi and
 * the storage permission would, then writes target/screenshots/start.png and prints what is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends TestSupport {

    @Test
    public void start() throws Exception {
        // Starts the process lifecycle owner, which the activities and the app-open manager
        // observe.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The active network is given Wi-Fi transport, so connectivity checks treat the device as
        // online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] next = new Intent[1];
        // The splash moves on asynchronously; the loop idles until an activity start is recorded
        // and keeps that intent.
        idleUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Built from the splash's intent, so MainActivity receives whatever extras the splash
        // passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        OnlineImagesFragment search = (OnlineImagesFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_container + ":1");
        // Waits until the refresh spinner stops and a query has been set, meaning the first search
        // has returned.
        idleUntil(() -> !search.swipeRefresh.isRefreshing() && search.searchQuery.getQuery().length() > 0);
        // Thumbnails arrive a moment after the result list.
        long end = System.currentTimeMillis() + 3000;
        // Sleeping lets background image loads finish, and each idle delivers their results posted
        // to the main thread.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View decor = main.getWindow().getDecorView();
        // Sized from the laid-out decor view; under NATIVE graphics mode, draw renders real pixels
        // into the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/start.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewPager pager = main.findViewById(R.id.view_pager_container);
        System.out.println("Shown: MainActivity with " + pager.getAdapter().getCount() + " tabs (categories, search,"
                + " saved images), search tab open: " + search.results.size() + " results for \""
                + search.searchQuery.getQuery() + "\"; picture: " + png.getAbsolutePath());
    }
}
