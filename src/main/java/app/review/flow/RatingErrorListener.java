package app.review.flow;

import e.f.b.d.a.h.b;

/**
 * A failed review flow closes the activity.
 */
public final class RatingErrorListener implements b {
    @Override
    public final void b(Exception exc) {
        this.listener.activity.finish();
    }

    public RatingErrorListener(ReviewFlowListener reviewFlowListener) {
        this.listener = reviewFlowListener;
    }

    public final ReviewFlowListener listener;
}
