/*
 * The error handler DeleteClickListener passes to the deletion chain; it logs the throwable's
 * message at error level, without the stack trace.
 */
package app.search.list;

import android.util.Log;

public final class LogErrorSubscriber implements k.j.b {
    public static final LogErrorSubscriber INSTANCE = new LogErrorSubscriber();

    @Override
    public final void a(Object throwable) {
        Log.e("jdoe", new StringBuilder("Throwable ").append(((Throwable) throwable).getMessage()).toString());
    }
}
