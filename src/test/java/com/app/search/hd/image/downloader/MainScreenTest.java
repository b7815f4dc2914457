/*
 * Builds MainActivity under Robolectric and checks the main screen: a three-page pager that opens
 * on the middle page, a tab strip whose three tabs each carry a drawable, the drawer's home item
 * and the banner container. It then advances the main looper 500 ms and polls until the online
 * search fragment holds the default query.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.viewpager.widget.ViewPager;

import app.search.list.OnlineImagesFragment;

import com.google.android.material.navigation.NavigationView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Drawer, three tabs with icons, banner container, and the default search 500 ms after start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends TestSupport {

    @Test
    public void mainScreenShowsTabsAndRunsTheDefaultSearch() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager_container);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is the online search tab, the one the default search fills.
        assertEquals(1, pager.getCurrentItem());
        // SmartTabLayout's first child is the strip holding one view per tab; here those views are
        // ImageViews.
        ViewGroup tabStrip = (ViewGroup) ((SmartTabLayout) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabStrip.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(((ImageView) tabStrip.getChildAt(i)).getDrawable());
        }
        assertNotNull(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_home));
        assertNotNull(activity.findViewById(R.id.banner_ad_container));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        OnlineImagesFragment search = (OnlineImagesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_container + ":1");
        // Polled because the query is set only after the delayed search runs.
        idleUntil(() -> "ultra hd wallpaper 4k".equals(search.searchQuery.getQuery()));
    }
}
