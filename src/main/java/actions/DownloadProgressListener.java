package actions;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.search.hd.image.downloader.ui.ImagesDetailActivity;

import g.k.b.d_2;

public final class DownloadProgressListener implements e.e.d_2 {
    public final ImagesDetailActivity.DownloadBottomSheet downloadFragment;

    @Override
    public final void a(final e.e.g_2 progressInfo) {
        // Integer percentage of l over m, multiplied before dividing: 512 and 2048 give 25. A zero
        // m throws ArithmeticException.
        final long progress = progressInfo.l * 100 / progressInfo.m;
        // Views may only be changed on the UI thread, so the update is posted there.
        this.downloadFragment.p0().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ProgressBar progressBar = downloadFragment.progressBar;
                d_2.b(progressBar);
                progressBar.setProgress((int) progress);
                TextView progressText = downloadFragment.progressText;
                d_2.b(progressText);
                StringBuilder text = new StringBuilder();
                progressText.setText(text.append(progress).append("/100 %").toString());
            }
        });
    }

    public DownloadProgressListener(ImagesDetailActivity.DownloadBottomSheet fragment) {
        this.downloadFragment = fragment;
    }
}
