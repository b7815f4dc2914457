/*
 * Finishes the given MainActivity when the Play Services task it is attached to fails; the
 * exception is neither inspected nor logged.
 */
package app.review.flow;

import com.app.search.hd.image.downloader.MainActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class FinishOnErrorListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        this.activity.finish();
    }

    public FinishOnErrorListener(MainActivity main) {
        this.activity = main;
    }

    public final MainActivity activity;
}
