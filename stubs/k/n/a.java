// Stand-in for RxJava 1's Schedulers (rx.schedulers.Schedulers) under the shortened name the app
// code uses.
package k.n;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a {
    private a() {
    }

    /** Schedulers.io() */
    public static Scheduler a() {
        return Schedulers.io();
    }
}
