package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.viewpager.widget.ViewPager;

import com.app.search.hd.image.downloader.ui.models.FilterModel;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.testing.FakeReviewManager;

import database.DatabaseClient;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Back closes the drawer, leaves the start search, pops the history list, then runs the exit
 * flow: the review from 5 history rows on, else the native-ad sheet or the close.
 */
@RunWith(RobolectricTestRunner.class)
public class BackFlowTest extends TestSupport {

    /** A private field of MainActivity (the ads it holds, the history row count). */
    static Object field(MainActivity main, String name) {
        try {
            Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts MainActivity (and the process lifecycle, once) and waits until the start search has run. */
    static MainActivity start() {
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return main;
    }

    /** Adds history rows, starts MainActivity and waits until it counts all the rows. */
    private static MainActivity startWithRows(int add, int total) throws Exception {
        Thread insert = new Thread(() -> {
            for (int i = 0; i < add; i++) {
                DatabaseClient.getInstance(RuntimeEnvironment.getApplication()).appDatabase.filterModelDao()
                        .saveFilter(new FilterModel(0, "back " + Math.random(), 0, 0, 0, 0, 0));
            }
        });
        insert.start();
        insert.join();
        MainActivity main = start();
        idleUntil(() -> (int) field(main, "savedFilterCount") == total);
        return main;
    }

    @After
    public void noFill() {
        System.clearProperty("ads.fill");
    }

    @Test
    public void backGoesDrawerStartSearchHistoryThenExit() throws Exception {
        System.setProperty("ads.fill", "true");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager_container);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, pager.getCurrentItem());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        DrawerTest.settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_search_histories, 0);
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_container).getVisibility());
        assertFalse(main.isFinishing());

        // Offline, back closes the app even with a native ad loaded.
        SplashTest.setTransports();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void reviewFromFiveRowsRecordsRatingOrCloses() throws Exception {
        // 4 rows: the loaded native ad's sheet.
        System.setProperty("ads.fill", "true");
        MainActivity first = startWithRows(4, 4);
        first.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getSupportFragmentManager().findFragmentByTag("") instanceof MainActivity.AdMobBottomSheet);
        assertFalse(first.isFinishing());
        // Recreated with the sheet showing (a rotation), the screen comes back.
        first.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // The fifth row: the review; its completion records the rating.
        System.clearProperty("ads.fill");
        MainActivity main = startWithRows(1, 5);
        main.reviewManager = new FakeReviewManager(main);
        main.onBackPressed();
        idleUntil(() -> main.preferences.getBoolean("israting", false));
        assertFalse(main.isFinishing());

        // Play review with no Play Store fails, and the app closes.
        main.preferences.edit().putBoolean("israting", false).commit();
        MainActivity next = startWithRows(0, 5);
        next.onBackPressed();
        idleUntil(next::isFinishing);
        assertFalse(next.preferences.getBoolean("israting", false));
    }
}
