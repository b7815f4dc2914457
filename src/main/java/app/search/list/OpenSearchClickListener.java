package app.search.list;

import android.content.Intent;
import android.view.View;

import com.app.search.hd.image.downloader.ui.SearchActivity;

public final class OpenSearchClickListener implements View.OnClickListener {

    public final LocalImagesFragment2 host;

    public OpenSearchClickListener(LocalImagesFragment2 host) {
        this.host = host;
    }


    /**
     * Builds an Intent for SearchActivity with no extras and starts it. The list callbacks,
     * by contrast, pass parse_search_query.
     */
    @Override
    public final void onClick(View view) {
        this.host.startActivity(new Intent(this.host.requireContext(), SearchActivity.class));
    }
}
