// Stand-in for a Play services internal logging and precondition helper (used only by the
// StringUtil helpers).
package e.f.b.b.b;

import android.util.Log;

import java.util.List;

public final class k_2 {
    private static final String TAG = "PlayServices";
    private static final String ADS_TAG = "Ads";

    private k_2() {
    }

    /** Logs message and cause as an error. */
    public static void m4(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    /** Throws IndexOutOfBoundsException naming field when index is outside list. */
    public static void W0(String field, int index, List<?> list) {
        if (index < 0 || index >= list.size()) {
            throw new IndexOutOfBoundsException(field + ": index " + index + " is outside a list of size " + list.size());
        }
    }

    /** Logs an ads SDK message at debug level. */
    public static void d4(String message) {
        Log.d(ADS_TAG, message);
    }

    /** Logs an ads SDK failure as an error. */
    public static void D4(String message, Throwable cause) {
        Log.e(ADS_TAG, message, cause);
    }

    /** Logs an ads SDK call that could not be made, as an error. */
    public static void M4(String message, Throwable cause) {
        Log.e(ADS_TAG, message, cause);
    }

    /** Returns value, or throws NullPointerException with message when it is null. */
    public static <T> T k(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
