/*
 * Progress listener for a download that turns each byte-count update into a whole percentage. It
 * pushes that percentage to the DownloadBottomSheet's progress bar and text label. The view
 * changes are posted with runOnUiThread because Android views may only be touched on the main
 * thread.
 */
package actions;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import g.k.b.d_2;

public final class DownloadProgressListener implements OnProgressListener {
    public final ImagesDetailActivity.DownloadBottomSheet downloadFragment;

    @Override
    public final void onProgress(final Progress progressInfo) {
        // Integer percentage of currentBytes over totalBytes, multiplied before dividing: 512 and
        // 2048 give 25. A zero totalBytes throws ArithmeticException.
        final long progress = progressInfo.currentBytes * 100 / progressInfo.totalBytes;
        // requireActivity throws IllegalStateException if the sheet is no longer attached when an
        // update arrives, for example after it has been dismissed.
        this.downloadFragment.requireActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ProgressBar progressBar = downloadFragment.progressBar;
                d_2.b(progressBar);
                progressBar.setProgress((int) progress);
                TextView progressText = downloadFragment.progressText;
                d_2.b(progressText);
                StringBuilder text = new StringBuilder();
                // Shows the label as, for example, "25/100 %".
                progressText.setText(text.append(progress).append("/100 %").toString());
            }
        });
    }

    public DownloadProgressListener(ImagesDetailActivity.DownloadBottomSheet fragment) {
        this.downloadFragment = fragment;
    }
}
