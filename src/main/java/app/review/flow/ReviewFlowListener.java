package app.review.flow;

import android.content.Intent;

import com.app.search.hd.image.downloader.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import e.f.b.d.a.h.a;
import e.f.b.d.a.h.n;
import e.f.b.d.a.h.r;

import g.k.b.Intrinsics;

import java.util.concurrent.Executor;

/**
 * On a successful review-info request, launches the review dialog. Otherwise it finishes the
 * activity.
 */
public final class ReviewFlowListener<ResultT> implements a<ReviewInfo> {

    @Override
    public final void a(r<ReviewInfo> task) {
        Intrinsics.d(task, "task");
        if (task.f()) {
            ReviewInfo result = (ReviewInfo) task.e();
            Intrinsics.c(result, "task.result");
            ReviewInfo reviewInfo = result;
            e.f.b.d.a.f.c_2 reviewManager = this.activity._reviewManager;
            Intrinsics.b(reviewManager);
            MainActivity activity = this.activity;
            r<Void> flow;
            // The dialog activity receives the confirmation intent from the review info. Its
            // result comes back through the result receiver into taskSource.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            // Forwards the current system UI visibility flags to the dialog activity.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            n taskSource = new n();
            intent.putExtra("result_receiver", new e.f.b.d.a.f.b(reviewManager.b, taskSource));
            activity.startActivity(intent);
            flow = taskSource.a;
            Intrinsics.c(flow, "reviewManager!!.launchReviewFlow(this, reviewInfo)");


            RatingSavedListener savedListener = new RatingSavedListener<>(this);
            Executor executor = e.f.b.d.a.h.e_2.a;
            flow.b.a(new e.f.b.d.a.h.g_2<>(executor, savedListener));
            flow.d();
            // Success sets the rating flag and failure finishes the activity. Both use the same
            // executor.
            flow.b(executor, new RatingErrorListener(this));
            Intrinsics.c(flow, "flow.addOnFailureListene…ureListener { finish() })");
            return;
        }
        // A failed review-info request closes the activity without showing any dialog.
        this.activity.finish();
    }

    public ReviewFlowListener(MainActivity main) {
        this.activity = main;
    }

    public final MainActivity activity;


}
