/*
 * Lays out a staggered grid whose first cell is a fixed full-width header image and whose other
 * cells are thumbnails of search results. Position 0 is always the header, so images.get(0) is
 * never drawn as a thumbnail, yet getItemCount still counts it. Every tap, on the header or on a
 * thumbnail, calls the callback's notifyRemoved with a null item and the tapped position.
 */
package app.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifOptions;

import callbacks.ResultCallback;

import java.util.List;

public class MixedGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<GoogleSearchResult> images;
    public ResultCallback listener;

    public MixedGridAdapter(Context context, ResultCallback listener, List<GoogleSearchResult> images) {
        this.context = context;
        this.listener = listener;
        this.images = images;
    }

    @Override
    public int getItemViewType(int position) {
        // Two view types: 0 for the header at position 0 and 1 for every thumbnail, so thumbnail
        // holders can be recycled among themselves.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_grid_image, viewGroup, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (position == 0) {
            ((HeaderViewHolder) viewHolder).image.setImageResource(R.drawable.bg_galaxy);
            ((HeaderViewHolder) viewHolder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips the call when no callback is set, or when the list is empty at the
                    // moment of the tap, not at bind time.
                    if(listener != null && images.size() > 0) {
                        listener.notifyRemoved(null, position);
                    }
                }
            });

            // the header spans the whole row of the staggered grid
            StaggeredGridLayoutManager.LayoutParams cl = (StaggeredGridLayoutManager.LayoutParams)
                    ((HeaderViewHolder)viewHolder).itemView.getLayoutParams();
            // The cast above needs a StaggeredGridLayoutManager; with any other layout manager it
            // throws ClassCastException.
            cl.setFullSpan(true);

        } else if (position > 0) {
            // Animation is disabled so GIF results show as still thumbnails, with a placeholder
            // until the load completes.
            Glide.with(context)
                    .load(images.get(position).thumbnailUrl)
                    .set(GifOptions.DISABLE_ANIMATION, true)
                    .placeholder(R.drawable.dummy_image)
                    .into(((ImageViewHolder) viewHolder).image);

            ((ImageViewHolder) viewHolder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same null item as the header tap; only the position tells the receiver which
                    // cell was tapped.
                    if(listener != null && images.size() > 0) {
                        listener.notifyRemoved(null, position);
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        // IDs mirror positions, so they move with the data rather than staying attached to a
        // result.
        return position;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_item);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public HeaderViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.category_img);
        }
    }
}
