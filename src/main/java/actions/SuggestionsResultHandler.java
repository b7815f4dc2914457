/*
 * Result callback for the suggestion lookup. When the list is non-empty, it shows SearchActivity's
 * ListView and binds the strings through a one-line ArrayAdapter.
 */
package actions;

import android.view.View;
import android.widget.ArrayAdapter;

import com.app.search.hd.image.downloader.ui.SearchActivity;

import java.util.ArrayList;

public class SuggestionsResultHandler implements k.j.b {
    public final SearchActivity activity;


    @Override
    public void a(Object o) {
        @SuppressWarnings("unchecked")
        ArrayList<String> filteredList = (ArrayList<String>) o;
        // A null result from a failed fetch, or an empty list, leaves the view as it was without
        // hiding it.
        if (filteredList != null && !filteredList.isEmpty()) {
            activity.listView.setVisibility(View.VISIBLE);
            ArrayAdapter<String> itemsAdapter =
                    new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, filteredList);
            activity.listView.setAdapter(itemsAdapter);
        }
    }

    public SuggestionsResultHandler(SearchActivity activity) {
        this.activity = activity;
    }
}
