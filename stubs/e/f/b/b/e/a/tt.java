// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the start callback; it marks the manager started and tells the waiting listeners.
package e.f.b.b.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public final class tt {
    private final ut manager;

    public tt(ut manager) {
        this.manager = manager;
    }

    public void a() {
        ArrayList<OnInitializationCompleteListener> waiting;
        InitializationStatus status;
        synchronized (manager.b) {
            manager.e_4 = true;
            manager.d = false;
            status = manager.c();
            waiting = new ArrayList<>(manager.a_4);
            manager.a_4.clear();
        }
        // Called outside the lock, so a listener may start the SDK again.
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
