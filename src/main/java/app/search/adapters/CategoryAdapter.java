/*
 * Shows categories in a RecyclerView, each as an image and a title. A tap on a category's image
 * goes to the ResultCallback through a CategoryClickListener, which holds the adapter and the
 * bound position. The adapter keeps the caller's list itself rather than a copy. Callers that
 * change that list must notify the adapter themselves.
 */
package app.search.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.Category;

import callbacks.ResultCallback;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public List<Category> categories;
    public ResultCallback listener;

    public CategoryAdapter(Context context, List<Category> categories, ResultCallback listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new click listener is built on every bind and captures the position at that moment; the
     * category is looked up from the list only when the image is tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).image.setImageResource(categories.get(position).getDrawable());
        ((CategoryViewHolder) holder).title.setText(categories.get(position).getTitle());

        ((CategoryViewHolder) holder).image.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.category_img);
            title = view.findViewById(R.id.text_category);
        }
    }
}
