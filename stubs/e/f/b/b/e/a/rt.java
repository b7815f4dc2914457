// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// tells one listener the manager's status.
package e.f.b.b.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class rt implements Runnable {
    private final ut manager;
    private final OnInitializationCompleteListener listener;

    public rt(ut manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitializationComplete(manager.c());
    }
}
