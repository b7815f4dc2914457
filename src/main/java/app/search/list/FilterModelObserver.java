package app.search.list;

import d.q.q;

import app.search.adapters.SearchHistoryAdapter;

import java.util.List;

public final class FilterModelObserver implements q {

    public final LocalImagesFragment fragment;

    public FilterModelObserver(LocalImagesFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Replaces the adapter's list with the emitted one, so fragment.adapter must already be set
     * when the first value arrives.
     */
    @Override
    public final void a(Object filterModels) {
        SearchHistoryAdapter adapter = this.fragment.adapter;
        adapter.queries = (List) filterModels;
        adapter.a.b();
    }
}
