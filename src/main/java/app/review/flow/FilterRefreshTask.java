/*
 * When the timer fires, it switches to the activity's UI thread, stores the captured query in the
 * activity's FilterModel and restarts the image search in the given fragment. The fragment is cast
 * to OnlineImagesFragment without a check. The model's color, size, type, time and license indices
 * pick strings from resource arrays into the fragment's search query. The page is then reset to 1,
 * loading starts, and the soft keyboard is hidden.
 */
package app.review.flow;

import app.ads.banner.SearchUtils;
import app.search.list.OnlineImagesFragment;

import com.app.search.hd.image.downloader.MainActivity;
import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.FilterModel;

import androidx.fragment.app.Fragment;

import g.k.b.Intrinsics;

import java.util.TimerTask;

public final class FilterRefreshTask extends TimerTask {
    public FilterRefreshTask(MainActivity main, String str, Fragment fragment) {
        this.activity = main;
        this.query = str;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's own thread, and the fragment's views may only be
        // touched on the main thread, so all work is posted there.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                FilterModel filter = FilterRefreshTask.this.activity.filterModel;
                Intrinsics.b(filter);
                filter.setQuery(FilterRefreshTask.this.query);
                FilterRefreshTask search = FilterRefreshTask.this;
                OnlineImagesFragment fragment = (OnlineImagesFragment) search.fragment;
                MainActivity activity = search.activity;
                FilterModel filter1 = activity.filterModel;
                fragment.swipeRefresh.setRefreshing(true);
                k.g_2 subscription = fragment.subscription;

                // When a subscription is stored and its a() reports false, b() is called on it and
                // the field is cleared before the new load starts.
                if (subscription != null && !subscription.a()) {
                    fragment.subscription.b();
                    fragment.subscription = null;
                }

                // Each index picks an array entry, e.g. a color index of 2 selects the third
                // color_filter string; an index past the array end throws
                // ArrayIndexOutOfBoundsException on the UI thread.
                fragment.searchQuery.setColor(fragment.requireContext().getResources().getStringArray(R.array.color_filter)[filter1.getColor()]);
                fragment.searchQuery.setSize(fragment.requireContext().getResources().getStringArray(R.array.size_filter)[filter1.getSize()]);
                fragment.searchQuery.setType(fragment.requireContext().getResources().getStringArray(R.array.type_filter)[filter1.getType()]);
                fragment.searchQuery.setTime(fragment.getResources().getStringArray(R.array.time_filter)[filter1.getTime()]);
                fragment.searchQuery.setUsageRight(fragment.getResources().getStringArray(R.array.usage_right_filter)[filter1.getLicense()]);
                fragment.page = 1;
                fragment.swipeRefresh.setRefreshing(true);
                fragment.searchQuery.setQuery(filter1.getQuery());
                fragment.loadImages(fragment.page, true);
                SearchUtils.hideKeyboard(fragment.requireActivity());
            }
        });
    }

    public final MainActivity activity;
    public final String query;
    public final Fragment fragment;
}
