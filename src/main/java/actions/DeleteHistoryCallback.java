/*
 * Confirms a finished history deletion with a log line and a short toast; the incoming results are
 * ignored.
 */
package actions;

import android.util.Log;
import android.widget.Toast;

import com.app.search.hd.image.downloader.ui.SettingsActivity;

public final class DeleteHistoryCallback<T> implements k.j.b {
    public final SettingsActivity activity;

    @Override
    public void a(Object results) {
        Log.e("appdebug", "calling query");
        // Creating a toast needs a thread with a Looper, normally the main thread.
        Toast toast = Toast.makeText(this.activity, "Deleted Search History Successfully", Toast.LENGTH_SHORT);
        toast.show();
    }

    public DeleteHistoryCallback(SettingsActivity activity) {
        this.activity = activity;
    }
}
