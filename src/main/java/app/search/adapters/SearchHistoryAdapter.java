/*
 * Lists past search queries, each row showing the query text and a close button. Both views get
 * listeners that capture the bound position. A tap on the text goes to HistoryItemClickListener,
 * which calls notifyRemoved. A tap on the close button goes to HistoryRemoveListener, which calls
 * notifyInserted. The adapter never edits the list, so rows change only after the callback's owner
 * updates the list and notifies the adapter.
 */
package app.search.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.FilterModel;

import callbacks.ResultCallback;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter {

    public List<FilterModel> queries;
    public ResultCallback listener;

    public SearchHistoryAdapter(ResultCallback listener, List<FilterModel> queries) {
        this.queries = queries;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return queries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_history_item,
                viewGroup, false);
        return new HistoryViewHolder(view);
    }

    /**
     * Listeners are recreated on every bind so each carries the current position; the query is
     * resolved from the list only when a view is clicked.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ((HistoryViewHolder) viewHolder).queryText.setText(queries.get(position).getQuery());
        ((HistoryViewHolder) viewHolder).closeButton.setOnClickListener(new HistoryRemoveListener(this, position));
        ((HistoryViewHolder) viewHolder).queryText.setOnClickListener(new HistoryItemClickListener(this,
                position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are reused only at the same position.
        return position;
    }


    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView queryText;
        public ImageView closeButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            queryText = itemView.findViewById(R.id.search_item);
            closeButton = itemView.findViewById(R.id.close);
        }
    }
}
