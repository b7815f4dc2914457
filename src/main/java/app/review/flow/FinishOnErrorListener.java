package app.review.flow;

import com.app.search.hd.image.downloader.MainActivity;

import e.f.b.d.a.h.b;

/**
 * Any reported failure finishes the activity. The exception itself is ignored.
 */
public final class FinishOnErrorListener implements b {
    @Override
    public final void b(Exception exc) {
        this.activity.finish();
    }

    public FinishOnErrorListener(MainActivity main) {
        this.activity = main;
    }

    public final MainActivity activity;
}
