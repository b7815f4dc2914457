/*
 * Background job that fetches one page of image results through ImageSearchUtil for the activity's
 * current searchQuery. The safe-mode preference is read at call time.
 */
package actions;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.SearchActivity;

import app.review.flow.ImageSearchUtil;

import java.util.concurrent.Callable;

public final class PageLoadTask implements Callable {
    public final SearchActivity activity;
    public final int page;

    @Override
    public final Object call() {
        SearchActivity searchActivity = this.activity;
        int page = this.page;
        // Safe mode defaults to on when the preference has never been stored.
        return ImageSearchUtil.searchGoogleImages(searchActivity.searchQuery, page, searchActivity.preferences.getBoolean(searchActivity.getString(R.string.active_safe_mode_key), true));
    }

    public PageLoadTask(SearchActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }
}
