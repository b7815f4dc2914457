/*
 * Shared stateless handler that logs a Throwable's message; any other argument fails the cast with
 * ClassCastException.
 */
package actions;

import android.util.Log;

public final class ErrorLogger<T> implements k.j.b {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void a(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("appdebug", "Throwable " + throwable.getMessage());
    }
}
