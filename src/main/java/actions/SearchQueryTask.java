/*
 * Timer task that, when it fires, moves to the UI thread and stores the query in the activity's
 * shared FilterModel. It then builds a suggestion lookup from FilterSuggestionsFetcher,
 * ErrorHandler and SuggestionsResultHandler. The chain is built while locked on the activity, and
 * its result is written to activity.loadSubscription, overwriting the previous value.
 */
package actions;

import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.models.FilterModel;

import java.util.TimerTask;

public class SearchQueryTask extends TimerTask {

    public final SearchActivity activity;
    public final String query;


    public SearchQueryTask(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }


    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.filter.setQuery(query);
                FilterModel t = activity.filter;
                synchronized (activity) {
                    activity.loadSubscription = k.b.b(new FilterSuggestionsFetcher(activity, t))
                            .e(k.n.a.a())
                            .a(new ErrorHandler(activity))
                            .c(k.h.b.a.a())
                            .d(new SuggestionsResultHandler(activity));
                }
            }
        });


    }


}
