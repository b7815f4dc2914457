/*
 * Receives the result of a request for ReviewInfo. On success it launches the in-app review flow
 * on the held MainActivity and attaches listeners to the resulting flow task. On failure it
 * finishes the activity straight away.
 */
package app.review.flow;

import com.app.search.hd.image.downloader.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import g.k.b.Intrinsics;

import java.util.concurrent.Executor;

public final class ReviewFlowListener<ResultT> implements OnCompleteListener<ReviewInfo> {

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        Intrinsics.d(task, "task");
        if (task.isSuccessful()) {
            ReviewInfo result = task.getResult();
            Intrinsics.c(result, "task.result");
            ReviewInfo reviewInfo = result;
            ReviewManager reviewManager = this.activity.reviewManager;
            Intrinsics.b(reviewManager);
            MainActivity activity = this.activity;
            Task<Void> flow;
            // The review dialog runs in the Play Core dialog activity; its result completes flow.
            flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.c(flow, "reviewManager!!.launchReviewFlow(this, reviewInfo)");


            RatingSavedListener savedListener = new RatingSavedListener<>(this);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // Both listeners run on the main thread. A completion listener fires on failure as
            // well as success, so a failed flow both records the "israting" flag and finishes the
            // activity.
            flow.addOnCompleteListener(executor, savedListener);
            flow.addOnFailureListener(executor, new RatingErrorListener(this));
            Intrinsics.c(flow, "flow.addOnFailureListene…ureListener { finish() })");
            return;
        }
        this.activity.finish();
    }

    public ReviewFlowListener(MainActivity main) {
        this.activity = main;
    }

    public final MainActivity activity;


}
