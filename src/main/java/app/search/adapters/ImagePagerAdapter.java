package app.search.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.search.hd.image.downloader.R;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.jsibbold.zoomage.ZoomageView;

import e.d.a.m.u.r;

import java.util.List;

/**
 * Each page inflates a zoomable image that shows the refresh spinner until the full-size load
 * reports back.
 */
public class ImagePagerAdapter extends d.c0.a.a {

    public Context context;
    public List<GoogleSearchResult> images;

    public ImagePagerAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int c() {
        return images.size();
    }

    @Override
    public boolean h(View view, Object object) {
        return view == object;
    }

    @Override
    public int d(Object object) {
        // pages are always re-created when the data changes
        return -2;
    }

    @Override
    public Object g(ViewGroup view, int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's params are not applied. The page is
        // attached at index 0 below.
        @SuppressLint("InflateParams") View itemView = layoutInflater.inflate(R.layout.fragment_show_image_view,
                null);

        final SwipeRefreshLayout swipeRefreshLayout = itemView.findViewById(R.id.swipe_to_refresh);
        // The spinner starts on. Each of the two callbacks below turns it off, and both return
        // false.
        swipeRefreshLayout.setRefreshing(true);
        ZoomageView imageView = itemView.findViewById(R.id.image_View);

        GoogleSearchResult imageItem = images.get(position);

        // Request for the same item's thumbnail, passed into the full-size request.
        e.d.a.h_2<Drawable> thumbnailRequest = e.d.a.b.d(context)
                .j(imageItem.thumbnailUrl);

        e.d.a.b.d(context)
                .j(imageItem.originalUrl)
                .A(thumbnailRequest)
                .x(new e.d.a.q.e_2<Drawable>() {
                    @Override
                    public boolean a(Drawable resource, Object model, e.d.a.q.j.h_2<Drawable> target, e.d.a.m.a dataSource, boolean isFirstResource) {
                        swipeRefreshLayout.setRefreshing(false);
                        return false;
                    }

                    @Override
                    public boolean b(r e, Object model, e.d.a.q.j.h_2<Drawable> target, boolean isFirstResource) {
                        swipeRefreshLayout.setRefreshing(false);
                        return false;
                    }
                })
                .w(imageView);

        view.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void a(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }
}
