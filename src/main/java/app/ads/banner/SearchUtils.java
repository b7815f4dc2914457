/*
 * Static helpers: fixed label lists for type, color and size filters, plus hiding the soft
 * keyboard, checking connectivity and showing a short toast.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

public class SearchUtils {

    /**
     * Each list has an "Any ..." entry at index 0. Arrays.asList returns a fixed-size list, so add
     * or remove throws UnsupportedOperationException.
     */
    public static List<String> typeFilters = Arrays.asList("Any Type"
            , "Face"
            , "Photo"
            , "Clip art"
            , "Line drawing"
            , "Animated (GIF)"
    );
    public static List<String> colorFilters = Arrays.asList("Any Color"
            , "Full color"
            , "Black and white"
            , "Transparent"
    );
    public static List<String> sizeFilters = Arrays.asList("Any Size"
            , "Large"
            , "Medium"
            , "Icon"
    );

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new View is created so that getWindowToken() is never called
        // on null.
        if (view == null) view = new View(activity);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network; it is true only when the active network
        // reports that it is connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
