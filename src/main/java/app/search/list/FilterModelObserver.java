/*
 * Observes SearchHistoryFragment's LiveData. Each emitted list replaces the adapter's queries
 * field and redraws the list, so the adapter shows whatever the query delivered last.
 */
package app.search.list;

import androidx.lifecycle.Observer;

import app.search.adapters.SearchHistoryAdapter;

import java.util.List;

public final class FilterModelObserver implements Observer {

    public final SearchHistoryFragment fragment;

    public FilterModelObserver(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object filterModels) {
        SearchHistoryAdapter adapter = this.fragment.adapter;
        adapter.queries = (List) filterModels;
        adapter.notifyDataSetChanged();
    }
}
