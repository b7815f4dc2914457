/*
 * Checks the app's two web screens and its about screen. assertLoads serves both web screens: it
 * checks the last URL the WebView loaded and that the swipe-refresh spinner is on, then calls the
 * client's onPageFinished by hand and expects the spinner off. The about test opens the screen
 * from the drawer, builds it from the recorded intent, checks its name and version, and checks
 * that back finishes it.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.search.hd.image.downloader.ui.AboutActivity;
import com.app.search.hd.image.downloader.ui.BrowseActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web pages load their address with the spinner on until the page has finished.
 * The about screen opens from the drawer with the app's name and version.
 */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends TestSupport {

    static void assertLoads(WebView web, SwipeRefreshLayout spinner, String url) {
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(spinner.isRefreshing());
        // Robolectric's WebView loads nothing, so the finished callback is called directly on the
        // registered client.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(spinner.isRefreshing());
    }

    @Test
    public void webPagesLoadTheirAddressAndStopTheSpinner() {
        String url = "https://privacy.example/image_Search_privacy_policy.html";
        // BrowseActivity takes its address from the url extra.
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class).putExtra("url", url)).setup().get();
        assertLoads(browse.webView, browse.swipeRefresh, url);
        // License gets no extra, yet loads its own fixed address.
        License license = Robolectric.buildActivity(License.class).setup().get();
        assertLoads(license.webView, license.swipeRefreshLayout, "https://licenses.example/open_source_licenses.html");
    }

    @Test
    public void aboutOpensFromTheDrawerWithNameAndVersion() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.about, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals(main.getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        // The version name is shown after the word "Version".
        assertEquals("Version 1.2.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());
    }
}
