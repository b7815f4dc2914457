/*
 * Click handler for a category image: passes the category at the captured position, and that
 * position, to the adapter's callback via notifyRemoved.
 */
package app.search.adapters;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.notifyRemoved(adapter.categories.get(position), position);
    }
}
