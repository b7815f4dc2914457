/*
 * Runs when the review-flow task completes, whether it succeeded or failed, and stores true under
 * the "israting" key in the activity's SharedPreferences.
 */
package app.review.flow;

import android.content.SharedPreferences;

import app.ads.banner.SearchUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import g.k.b.Intrinsics;

import java.util.List;

public final class RatingSavedListener<ResultT> implements OnCompleteListener<Void> {
  public RatingSavedListener(ReviewFlowListener reviewFlowListener) {
    this.listener = reviewFlowListener;
  }

  @Override
  public final void onComplete(Task<Void> task) {
    SharedPreferences prefs = this.listener.activity.preferences;
    Intrinsics.b(prefs);
    SharedPreferences.Editor editor = prefs.edit();
    List<String> list = SearchUtils.typeFilters;
    // apply() updates the in-memory preferences at once and writes to disk in the background,
    // reporting no error.
    editor.putBoolean("israting", true).apply();
  }


  public final ReviewFlowListener listener;
}
