/*
 * Exercises the saving of search queries and the drawer's history screen. tapSuggestion hands
 * SearchActivity's onItemClick a TextView holding the query, as the suggestion list would. Saved
 * rows are read back with rows and polled, because saving happens asynchronously. The first test
 * checks the list order, that a tap reopens SearchActivity with the query, that the close button
 * removes the row from the table, and that back returns to the pager. The second test checks that
 * saving a known query again rewrites its row's color, and that a new query gets its own row with
 * the current color.
 */
package com.app.search.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import app.search.list.SearchHistoryFragment;

import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Queries saved from the search screen show in the drawer's history list, live; a tap opens the
 * search screen with the query, the close button deletes that row, and back pops the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest extends TestSupport {

    /**
     * Taps a suggestion as the search screen's list reports it.
     */
    static void tapSuggestion(SearchActivity search, String query) {
        TextView suggestion = new TextView(search);
        suggestion.setText(query);
        // Only the view's text matters here; position and id are both passed as 0.
        search.onItemClick(search.listView, suggestion, 0, 0);
    }

    /**
     * Reads the laid-out child at that index, so the row must be on screen.
     */
    static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.search_item)).getText().toString();
    }

    @Test
    public void historyListOpensAndDeletesSavedQueries() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        startSearchServer();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tapSuggestion(search, "history cats");
        // Polled per query so the second save starts only after the first is stored.
        idleUntil(() -> rows("history cats").size() == 1);
        tapSuggestion(search, "history dogs");
        idleUntil(() -> rows("history dogs").size() == 1);

        // MainActivity is built after both saves, so its history list is expected to show them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_search_histories, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((SearchHistoryFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).recyclerView;
        // Rows arrive asynchronously; cats is first because it was saved first.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals("history cats", text(list, 0));
        assertEquals("history dogs", text(list, 1));

        list.getChildAt(0).findViewById(R.id.search_item).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("history cats", open.getStringExtra("parse_search_query"));

        // The close button removes the row from the table, not just from the list.
        list.getChildAt(0).findViewById(R.id.close).performClick();
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals("history dogs", text(list, 0));
        assertEquals(0, rows("history cats").size());

        // Back pops the history fragment, so the pager shows again and the container is empty.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager_container).getVisibility());
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void aQuerySavedAgainUpdatesItsRow() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        startSearchServer();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tapSuggestion(search, "rule cats");
        idleUntil(() -> rows("rule cats").size() == 1);
        // The color filter's dialog reports index 2; the next save of the same query rewrites its row.
        search.onFilterSelected(0, 0, 2, 1, 0, 0);
        tapSuggestion(search, "rule cats");
        // Polled until the rewrite is stored with the new color.
        idleUntil(() -> rows("rule cats").get(0).getColor() == 2);
        // A new query after an update still gets a row of its own.
        tapSuggestion(search, "rule dogs");
        idleUntil(() -> rows("rule dogs").size() == 1);
        // The update kept a single row for cats rather than adding one.
        assertEquals(1, rows("rule cats").size());
        assertEquals(2, rows("rule dogs").get(0).getColor());
    }
}
