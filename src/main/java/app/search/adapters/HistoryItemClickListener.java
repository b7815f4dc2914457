/*
 * Handles a tap on a history entry's text by passing the query at the captured position, and the
 * position, to the callback's notifyRemoved.
 */
package app.search.adapters;

import android.view.View;

public class HistoryItemClickListener implements View.OnClickListener {

    public final SearchHistoryAdapter adapter;
    public final int position;

    public HistoryItemClickListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyRemoved(adapter.queries.get(position), position);
    }
}
