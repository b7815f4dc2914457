/*
 * An error callback that casts its argument to Throwable and logs only the message at error level,
 * shared through the single INSTANCE.
 */
package app.search.list;

import android.util.Log;

public final class LogErrorAction implements k.j.b{
    public static final LogErrorAction INSTANCE = new LogErrorAction();

    @Override
    public final void a(Object throwable) {
        Log.e("jdoe", new StringBuilder("Throwable ").append(((Throwable) throwable).getMessage()).toString());
    }
}
