/*
 * Receives one page of search results and appends it to SearchActivity's list, first clearing the
 * list when clearExisting is set. It then stops the refresh and progress indicators and refreshes
 * the adapter.
 */
package actions;

import com.app.search.hd.image.downloader.ui.SearchActivity;

import java.util.ArrayList;

public final class SearchResultsHandler implements k.j.b {
    public final SearchActivity activity;
    public final boolean clearExisting;

    @Override
    public final void a(Object o) {
        SearchActivity activity = this.activity;
        boolean clearExisting = this.clearExisting;
        ArrayList results = (ArrayList) o;
        if (clearExisting) {
            activity.results.clear();
        }

        activity.loading = false;
        activity.swipeRefresh.setRefreshing(false);
        // A page of 100 or more results marks more pages as available; 99 or fewer marks the end.
        boolean hasMore = results.size() > 99;
        activity.hasMore = hasMore;
        activity.setProgressVisible(false);
        activity.results.addAll(results);
        activity.resultAdapter.notifyDataSetChanged();
    }

    public SearchResultsHandler(SearchActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }
}
