/*
 * Finishes the activity held by the owning ReviewFlowListener when the review-flow task fails; the
 * exception itself is ignored.
 */
package app.review.flow;

import com.google.android.gms.tasks.OnFailureListener;

public final class RatingErrorListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        this.listener.activity.finish();
    }

    public RatingErrorListener(ReviewFlowListener reviewFlowListener) {
        this.listener = reviewFlowListener;
    }

    public final ReviewFlowListener listener;
}
