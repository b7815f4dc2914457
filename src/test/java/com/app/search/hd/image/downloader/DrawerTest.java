/*
 * Opens MainActivity and fires each navigation-drawer item and two options-menu items, checking
 * the page or activity each one leads to. select opens the drawer without animation, fires the
 * item, lets the close animation finish through settle, and returns the next started intent;
 * started reduces that intent to a class name or a data URI. The store links are checked twice.
 * The first pass runs with no intent checking. The second runs with Robolectric's activity
 * checking on and only the web addresses resolvable, so the app must fall back to them.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.viewpager.widget.ViewPager;

import app.search.list.SearchHistoryFragment;

import com.app.search.hd.image.downloader.ui.AboutActivity;
import com.app.search.hd.image.downloader.ui.BrowseActivity;
import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.SettingsActivity;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drawer's items and the options menu's links do what they name.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends TestSupport {
    /**
     * Set in the test method; select and started read it, so they only work after the activity is
     * built.
     */
    private MainActivity main;

    private Intent select(int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // false opens the drawer at once so the item fires while it is open; the check after
        // settle then shows the item closed it.
        drawer.openDrawer(GravityCompat.START, false);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // performIdentifierAction returns true only when the menu has the id and the item is
        // handled.
        assertTrue(menu.performIdentifierAction(item, 0));
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Null when the item started nothing, as with the pager items, whose callers ignore the
        // result.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Lets view animations run to their end: they advance when the window is drawn. */
    static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view, so the window must already be laid out with a
        // non-zero size, or createBitmap throws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Two draw-and-idle rounds, each giving a second of looper time, so an animation that
        // starts on the first draw still reaches its end.
        for (int i = 0; i < 2; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private String started(int item) {
        Intent intent = select(item);
        // Explicit intents are compared by target class; the store and web links carry no
        // component, so their data URI is compared instead.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void drawerAndMenuItemsOpenWhatTheyName() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first page settle before the drawer is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewPager pager = main.findViewById(R.id.view_pager_container);
        select(R.id.nav_download_image);
        // The download item moves the pager to page 2 and home moves it back to page 1, neither
        // starting an activity.
        assertEquals(2, pager.getCurrentItem());
        select(R.id.nav_home);
        assertEquals(1, pager.getCurrentItem());

        // The app's store path, shared by the rate link, its web fallback and the share text.
        String app = "details?id=com.app.search.hd.image.downloader";
        assertEquals("market://" + app, started(R.id.nav_rate_us));
        assertEquals("market://developer?id=Sample+Developer", started(R.id.nav_more_apps));
        assertEquals(AboutActivity.class.getName(), started(R.id.about));
        assertEquals(SettingsActivity.class.getName(), started(R.id.app_settings));
        Intent share = select(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/" + app));

        // No store answers the market links: the web addresses open instead.
        shadowOf(main.getApplication()).checkActivities(true);
        // With checkActivities on, an intent starts only if something resolves it; market URIs get
        // no entry and fail, while one browser entry is added for each web page.
        String web = "http://play.google.com/store/apps/";
        for (String page : new String[] {app, "developer?id=Sample+Developer"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(web + page)), browser);
        }
        assertEquals(web + app, started(R.id.nav_rate_us));
        assertEquals(web + "developer?id=Sample+Developer", started(R.id.nav_more_apps));
        // Turned off again so the later explicit intents start without resolve entries.
        shadowOf(main.getApplication()).checkActivities(false);

        shadowOf(main).clickMenuItem(R.id.privacy_policy_option);
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowseActivity.class.getName(), policy.getComponent().getClassName());
        // Only the scheme of the policy address is checked.
        assertTrue(policy.getStringExtra("url").startsWith("https://"));
        shadowOf(main).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        select(R.id.nav_search_histories);
        // The history item does not switch pages: it hides the pager and shows a separate
        // container holding the history fragment.
        assertEquals(View.GONE, pager.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_container).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SearchHistoryFragment);
    }
}
