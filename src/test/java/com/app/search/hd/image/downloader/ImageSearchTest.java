/*
 * Runs the search tab on MainActivity, the SearchActivity screen and
 * ImageSearchUtil.searchGoogleImages against a local search server started before each test. Every
 * request is recorded, so its query can be read back through last() and requests. Images written
 * with writeImage come back as results titled after their file names, with underscores turned to
 * spaces, so each test uses its own keyword and finds only its own files. The static helpers below
 * start screens, pick suggestions, choose filters and click grid items, idling the main looper so
 * the asynchronous loads finish before each assertion.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.filter.dialog.FilterDialogFragment;
import app.review.flow.ImageSearchUtil;
import app.search.list.OnlineImagesFragment;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.app.search.hd.image.downloader.ui.models.SearchQuery;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search tab, the filters and the search screen against the search server
 * stand-in, and the paging, filter, parsing and failure rules they rest on. The app's search client
 * is given an interceptor that records each request (and may alter the answer).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageSearchTest extends TestSupport {
    /**
     * Application context used for preferences, connectivity and intents.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void recordRequests() throws Exception {
        // The app's start finishes on the main looper (the ads SDK start is kept for later tests).
        shadowOf(Looper.getMainLooper()).idle();
        // The server starts anew before each test, and answers pass through unchanged until a test
        // calls answer with its own change.
        startSearchServer();
        answer(r -> r);
    }

    @Test
    public void searchTabShowsResultsAndOpensScreens() throws Exception {
        writeImage("ultra hd wallpaper 4k tabcheck one.png", 40, 30, 0x3366cc);
        writeImage("ultra_hd_wallpaper_4k_tabcheck_two.png", 30, 40, 0xcc6633);
        MainActivity main = startMain();
        OnlineImagesFragment tab = tab(main);
        // Loading is asynchronous, so the test idles until the last written image appears.
        idleUntil(() -> titles(tab.results).contains("ultra hd wallpaper 4k tabcheck two"));
        assertTrue(titles(tab.results).contains("ultra hd wallpaper 4k tabcheck one"));

        // The row at position 0 holds a category image that opens the search screen; the image
        // item at position 1 opens the detail screen with 1 as its position extra.
        click(tab.recyclerView, 0, R.id.category_img);
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        click(tab.recyclerView, 1, R.id.image_item);
        Intent detail = started();
        assertEquals(ImagesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("parse_images_position_object_key", -1));

        // Offline, pull-to-refresh asks nothing and shows the placeholder.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Request count before the pull; an equal count afterwards shows nothing was asked while
        // offline.
        int asked = requests.size();
        pull(tab.swipeRefresh);
        assertEquals(View.VISIBLE, tab.placeHolderLayout.getVisibility());
        assertEquals(View.GONE, tab.recyclerView.getVisibility());
        assertEquals(asked, requests.size());
    }

    @Test
    public void filtersOnBothScreensKeepTheChoiceAndReachTbs() throws Exception {
        // One image 1100 pixels wide and one 8x8, so the large-size filter keeps only the first.
        writeImage("ultra hd wallpaper 4k filtercheck big.png", 1100, 8, 0x808080);
        writeImage("ultra hd wallpaper 4k filtercheck small.png", 8, 8, 0xff0000);
        MainActivity main = startMain();
        OnlineImagesFragment tab = tab(main);
        idleUntil(() -> titles(tab.results).contains("ultra hd wallpaper 4k filtercheck small"));

        // Index 1 of the size group gives isz:l, which must reach the next request's tbs.
        choose(main, R.id.size_option, R.id.size_type_radio_grp, 1);
        idleUntil(() -> "isz:l".equals(last().queryParameter("tbs")) && !tab.swipeRefresh.isRefreshing());
        assertTrue(titles(tab.results).contains("ultra hd wallpaper 4k filtercheck big"));
        assertFalse(titles(tab.results).contains("ultra hd wallpaper 4k filtercheck small"));
        choose(main, R.id.license_option, R.id.usage_right_type_radio_grp, 1);
        // A second filter joins the first with a comma, so the earlier choice is kept across
        // dialogs.
        idleUntil(() -> "isz:l,sur:fmc".equals(last().queryParameter("tbs")));

        // The search screen keeps its own filters: choosing gray sends only ic:gray, and only the
        // gray image stays in its results.
        SearchActivity screen = open("filtercheck");
        idleUntil(() -> screen.results.size() == 2);
        choose(screen, R.id.color_option, R.id.color_type_radio_grp, 2);
        idleUntil(() -> "ic:gray".equals(last().queryParameter("tbs")) && screen.results.size() == 1);
        assertEquals("ultra hd wallpaper 4k filtercheck big", screen.results.get(0).title);
        choose(screen, R.id.time_option, R.id.time_type_radio_grp, 3);
        // Time index 3 adds qdr:m after the color.
        idleUntil(() -> "ic:gray,qdr:m".equals(last().queryParameter("tbs")));
    }

    @Test
    public void searchScreenSuggestsSearchesAndSavesHistory() throws Exception {
        writeImage("suggcheck alpha.png", 20, 20, 0x00ff00);
        writeImage("suggcheck beta.png", 20, 20, 0x0000ff);
        SearchActivity screen = open(null);
        // Both written images match the typed text, giving two suggestions; picking index 1 runs
        // that one's search.
        pick(screen, "suggcheck", 1);
        assertEquals(2, screen.listView.getCount());
        idleUntil(() -> screen.results.size() == 1 && !screen.swipeRefresh.isRefreshing());
        assertEquals("suggcheck beta", screen.results.get(0).title);
        // Safe mode is on by default and is sent as safe=active.
        assertEquals("active", last().queryParameter("safe"));
        // The search just run is saved to history exactly once.
        idleUntil(() -> rows("suggcheck beta").size() == 1);

        click(screen.recyclerView, 0, R.id.image_item);
        assertEquals(0, started().getIntExtra("parse_images_position_object_key", -1));
        // A query handed in by intent runs at once.
        SearchActivity handed = open("suggcheck");
        idleUntil(() -> handed.results.size() == 2);
        // Typed text that is submitted runs the search.
        screen.searchView.setQuery("suggcheck alpha", true);
        idleUntil(() -> titles(screen.results).equals(List.of("suggcheck alpha")));
    }

    @Test
    public void settingsOffSendSafeImagesAndSaveNoHistory() throws Exception {
        writeImage("safecheck photo.png", 20, 20, 0x123456);
        // commit writes both switches at once, before the screen is opened.
        context.getSharedPreferences("com.app.search.hd.image.downloader", 0).edit()
                .putBoolean("active_safe_mode", false).putBoolean("is_history", false).commit();
        SearchActivity screen = open(null);
        pick(screen, "safecheck", 0);
        idleUntil(() -> screen.results.size() == 1);
        // With safe mode off the request sends safe=images, and no history row is saved.
        assertEquals("images", last().queryParameter("safe"));
        assertEquals(0, rows("safecheck photo").size());
    }

    @Test
    public void fullPagesLoadTheNextPageOnScrollAndShortPagesStop() throws Exception {
        // 150 images: one full page of 100 and a short page of 50.
        for (int i = 0; i < 150; i++) {
            writeImage(String.format("pagecheck %03d.png", i), 4, 4, i);
        }
        MainActivity main = startMain();
        // searchImages runs the keyword on the tab, so paging is checked there and then on the
        // search screen.
        main.searchImages("pagecheck");
        OnlineImagesFragment tab = tab(main);
        pages(tab.recyclerView, tab.swipeRefresh, tab.results, () -> tab.hasMore);
        SearchActivity screen = open("pagecheck");
        pages(screen.recyclerView, screen.swipeRefresh, screen.results, () -> screen.hasMore);
    }

    @Test
    public void requestCarriesFiltersAndAnswersParseOrGiveNothing() throws Exception {
        writeImage("parsecheck_wide.png", 60, 20, 0xabcdef);
        ArrayList<GoogleSearchResult> found = ImageSearchUtil.searchGoogleImages(
                new SearchQuery("parsecheck", "itp:photo", "isz:m", "ic:color", "qdr:w", "sur:fc"), 1, true);
        // tbs lists the filters in a fixed order, color, size, type, rights and time, whatever
        // order the SearchQuery constructor took them in.
        assertEquals("ic:color,isz:m,itp:photo,sur:fc,qdr:w", last().queryParameter("tbs"));
        // No written image matches all of those filters, so the list is empty.
        assertTrue(found.isEmpty());
        found = ImageSearchUtil.searchGoogleImages(new SearchQuery("parsecheck", "", "", "", "", ""), 1, true);
        // Empty filters leave tbs out of the request entirely, and page 1 starts at 0.
        assertNull(last().queryParameter("tbs"));
        assertEquals("0", last().queryParameter("start"));
        GoogleSearchResult result = found.get(0);
        assertEquals("parsecheck wide", result.title);
        assertEquals(60, result.width);
        assertEquals(20, result.height);
        assertEquals("png", result.format);
        // Thumbnail and original share one address built from the file name; the site link is an
        // image search for the title.
        assertEquals("https://www.google.com/images/parsecheck_wide.png", result.thumbnailUrl);
        assertEquals(result.thumbnailUrl, result.originalUrl);
        assertEquals("https://www.google.com/search?tbm=isch&q=parsecheck+wide", result.websiteUrl);
        assertTrue(result.id.length() > 0 && result.rid.length() > 0);

        // A non-2xx answer and an unparsable body both give an empty list.
        answer(r -> r.code(503));
        assertTrue(ImageSearchUtil.searchGoogleImages(new SearchQuery("parsecheck", "", "", "", "", ""), 1, true).isEmpty());
        // A metadata block cut off mid-object cannot be parsed.
        answer(r -> r.body(ResponseBody.create("<div class=\"rg_meta\">{\"oh\":", null)));
        assertTrue(ImageSearchUtil.searchGoogleImages(new SearchQuery("parsecheck", "", "", "", "", ""), 1, true).isEmpty());
    }

    /**
     * Page 1 is full (100) and sets hasMore; scrolling to the end appends page 2 (50), which stops
     * paging; pull-to-refresh reloads page 1.
     */
    static void pages(RecyclerView grid, SwipeRefreshLayout swipe, List<?> results, BooleanSupplier hasMore)
            throws Exception {
        idleUntil(() -> results.size() == 100);
        assertTrue(hasMore.getAsBoolean());
        // Scrolling to the last row of a full page asks for the next page, starting at 100.
        grid.scrollToPosition(99);
        idleUntil(() -> results.size() == 150);
        assertEquals("100", last().queryParameter("start"));
        assertFalse(hasMore.getAsBoolean());
        // After the short page, scrolling to its end must send no request.
        int asked = requests.size();
        grid.scrollToPosition(149);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(asked, requests.size());
        pull(swipe);
        // Pull-to-refresh replaces rather than appends, so the count drops back to 100.
        idleUntil(() -> results.size() == 100 && requests.size() > asked);
        assertEquals("0", last().queryParameter("start"));
    }

    /**
     * Keeps the order of the results, so equality checks on titles also compare order.
     */
    static List<String> titles(List<GoogleSearchResult> results) {
        List<String> titles = new ArrayList<>();
        for (GoogleSearchResult result : results) {
            titles.add(result.title);
        }
        return titles;
    }

    MainActivity startMain() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles longer than open does, giving the pager and its first loads time before a tab is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    static OnlineImagesFragment tab(MainActivity main) {
        return (OnlineImagesFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager_container + ":1");
    }

    SearchActivity open(String query) {
        // A null query opens an empty screen; a non-null one runs at once.
        Intent intent = new Intent(context, SearchActivity.class).putExtra("parse_search_query", query);
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen;
    }

    /**
     * Types text into the search field and taps the suggestion at index.
     */
    static void pick(SearchActivity screen, String text, int index) throws Exception {
        screen.searchView.setQuery(text, false);
        ListView list = screen.listView;
        // Suggestions arrive after typing, so this waits until the list has a row at index.
        idleUntil(() -> list.getAdapter() != null && list.getCount() > index);
        // performItemClick needs a row view, which getView builds for that index.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /**
     * Opens a filter dialog from the options menu, checks the radio button at index and presses OK.
     */
    static void choose(AppCompatActivity activity, int option, int group, int index) throws Exception {
        shadowOf(activity).clickMenuItem(option);
        shadowOf(Looper.getMainLooper()).idle();
        FilterDialogFragment dialog = (FilterDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FilterDialogFragment.class.getCanonicalName());
        ((RadioGroup) dialog.requireView().findViewById(group)).getChildAt(index).performClick();
        dialog.okButton.performClick();
        // Idling after OK lets the new search start before the caller checks requests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(RecyclerView grid, int position, int view) throws Exception {
        // Waits until the row is bound, since the grid fills only after loading.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
    }

    static Intent started() {
        // Idles first so a start posted by a click has run before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
