/*
 * Binds search results to a thumbnail grid: each cell loads the result's thumbnail URL with Glide
 * and shows a selection overlay when the result is activated. Taps and long-presses go to
 * ImageClickListener and ImageLongClickListener, which read or set the shared selectionMode flag
 * and report to the ResultCallback. The adapter never changes activation itself. An overlay
 * therefore changes only after the callback's owner updates the result and the row is bound again.
 */
package app.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifOptions;

import callbacks.ResultCallback;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {

    public List<GoogleSearchResult> images;
    public Context context;
    /**
     * Turned on by a long-press; while it is true, a tap is reported through notifyInserted
     * instead of notifyRemoved.
     */
    public boolean selectionMode = false;
    public ResultCallback listener;

    public ImageGridAdapter(Context context, ResultCallback listener, List<GoogleSearchResult> images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image, viewGroup, false);
        return new ImageViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means a holder is reused only at the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // GIF animation is disabled so the grid shows still thumbnails; the placeholder stays
        // until the load finishes.
        Glide.with(context)
                .load(images.get(position).thumbnailUrl)
                .set(GifOptions.DISABLE_ANIMATION, true)
                .placeholder(R.drawable.dummy_image)
                .into(((ImageViewHolder) holder).image);

        if(images.get(position).isActivated()) {
            ((ImageViewHolder) holder).selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            ((ImageViewHolder) holder).selectedOverlay.setVisibility(View.GONE);
        }

        ((ImageViewHolder) holder).image.setOnClickListener(new ImageClickListener(this, position));
        ((ImageViewHolder) holder).image.setOnLongClickListener(new ImageLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView selectedOverlay;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_item);
            selectedOverlay = view.findViewById(R.id.image_item_selected);
        }
    }
}
