// Stand-in for RxAndroid 1's AndroidSchedulers (rx.android.schedulers.AndroidSchedulers) under the
// shortened name the app code uses.
package k.h.b;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class a {
    private a() {
    }

    /** AndroidSchedulers.mainThread() */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
