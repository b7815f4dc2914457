/*
 * Supplies full-size image pages to a ViewPager. Each page inflates a zoomable view inside a
 * SwipeRefreshLayout that serves only as a loading spinner, then loads the original URL with
 * Glide, showing the thumbnail first. The spinner starts when the page is created and stops when
 * Glide reports either success or failure. Pages are added to and removed from the container
 * directly, and each page view is also the key object the ViewPager tracks.
 */
package app.search.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jsibbold.zoomage.ZoomageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public List<GoogleSearchResult> images;

    /**
     * The raw List is stored unchecked; its elements must be GoogleSearchResult, or
     * instantiateItem throws ClassCastException when it reads one.
     */
    public ImagePagerAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned from instantiateItem, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are always re-created when the data changes
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is added to the container by hand below.
        @SuppressLint("InflateParams") View itemView = layoutInflater.inflate(R.layout.fragment_show_image_view,
                null);

        final SwipeRefreshLayout swipeRefreshLayout = itemView.findViewById(R.id.swipe_to_refresh);
        swipeRefreshLayout.setRefreshing(true);
        ZoomageView imageView = itemView.findViewById(R.id.image_View);

        GoogleSearchResult imageItem = images.get(position);

        // This thumbnail request runs alongside the full image and is shown if it finishes first,
        // until the original replaces it.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                .load(imageItem.thumbnailUrl);

        Glide.with(context)
                .load(imageItem.originalUrl)
                .thumbnail(thumbnailRequest)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Returning false lets Glide still set the loaded resource on the target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        swipeRefreshLayout.setRefreshing(false);
                        // False keeps Glide's default failure handling for the target.
                        return false;
                    }
                })
                .into(imageView);

        view.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }
}
