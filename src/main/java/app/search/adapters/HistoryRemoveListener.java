/*
 * Handles a tap on a history entry's close button by passing the query at the captured position,
 * and the position, to notifyInserted.
 */
package app.search.adapters;

import android.view.View;

public class HistoryRemoveListener implements View.OnClickListener {

    public final SearchHistoryAdapter adapter;
    public final int position;

    public HistoryRemoveListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyInserted(adapter.queries.get(position), position);
    }
}
