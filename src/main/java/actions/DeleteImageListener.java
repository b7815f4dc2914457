/*
 * Dialog button handler that deletes the image file shown in ImagesDetailActivity and has the
 * media scanner rescan its path so the media store reflects the deletion. It then removes the
 * current entry from the activity's searchResults. If the list is now empty it closes the
 * activity; otherwise it refreshes the pager.
 */
package actions;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import androidx.viewpager.widget.PagerAdapter;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;

import g.k.b.d_2;

import java.io.File;
import java.util.ArrayList;

public final class DeleteImageListener implements DialogInterface.OnClickListener {
    public final ImagesDetailActivity activity;
    public final File file;

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        file.delete();

        String[] path = new String[]{file.getPath()};
        MediaScannerConnection.scanFile(activity, path, null, DeleteScanCompletedListener.instance);
        ArrayList<GoogleSearchResult> results = this.activity.searchResults;
        d_2.b(results);
        // Removes by index at activity.position, so position must still point at the deleted
        // image; an out-of-range position throws IndexOutOfBoundsException.
        results.remove(this.activity.position);
        results = this.activity.searchResults;
        d_2.b(results);
        if (results.size() == 0) {
            this.activity.finish();
        } else {
            PagerAdapter adapter = this.activity.pagerAdapter;
            d_2.b(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    public DeleteImageListener(ImagesDetailActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }
}
