/*
 * Applies a freshly loaded image list to LocalImagesFragment2. It replaces the host's results,
 * stops the refresh spinner, hides the progress bar and redraws the adapter, then shows the
 * placeholder layout only when the list is empty.
 */
package app.search.list;

import android.view.View;

import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;

import java.util.List;

public final class ListUpdateSubscriber implements k.j.b {

    public final LocalImagesFragment2 host;

    public ListUpdateSubscriber(LocalImagesFragment2 host) {
        this.host = host;
    }


    @Override
    public final void a(Object results) {
        // The same results list is cleared and refilled rather than replaced, so code that reads
        // host.results, such as DeleteSelectedCallable, sees the new items.
        this.host.results.clear();
        this.host.swipeRefresh.setRefreshing(false);
        this.host.progressBar.setVisibility(View.GONE);
        results = (List) results;
        this.host.results.addAll((List<GoogleSearchResult>) results);
        this.host.adapter.notifyDataSetChanged();
        if (this.host.results.isEmpty()) {
            this.host.placeHolderLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.host.placeHolderLayout.setVisibility(View.GONE);
    }
}
