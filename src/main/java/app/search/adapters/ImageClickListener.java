/*
 * Routes a tap on a grid thumbnail by the adapter's selectionMode flag: notifyInserted while
 * selecting, notifyRemoved otherwise, each with the result at the captured position.
 */
package app.search.adapters;

import android.view.View;

public class ImageClickListener implements View.OnClickListener {

    public final ImageGridAdapter adapter;
    public final int position;

    public ImageClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionMode) {
            adapter.listener.notifyInserted(adapter.images.get(position), position);
        } else {
            adapter.listener.notifyRemoved(adapter.images.get(position), position);
        }
    }
}
