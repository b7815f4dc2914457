/*
 * Error callback in SearchQueryTask's suggestion chain: it casts the received object to Throwable
 * and logs its message at error level, ignoring the activity passed in.
 */
package actions;

import android.util.Log;

import com.app.search.hd.image.downloader.ui.SearchActivity;

public class ErrorHandler implements k.j.b {
    @Override
    public void a(Object o) {

        Throwable t = (Throwable) o;

        StringBuilder sb = new StringBuilder();
        sb.append("Throwable ");
        sb.append(t.getMessage());
        Log.e("samreyes", sb.toString());
    }

    public ErrorHandler(SearchActivity activity) {
        super();
    }
}
