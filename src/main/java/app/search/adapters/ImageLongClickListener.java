/*
 * Starts selection mode on a long-press and reports the result at the captured position through
 * notifyInserted. It returns true so the press is consumed and no click follows.
 */
package app.search.adapters;

import android.view.View;

public class ImageLongClickListener implements View.OnLongClickListener {
    public final ImageGridAdapter adapter;
    public final int position;

    public ImageLongClickListener(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.selectionMode = true;
        adapter.listener.notifyInserted(adapter.images.get(position), position);
        return true;
    }
}
