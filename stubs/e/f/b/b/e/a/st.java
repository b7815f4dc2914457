// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the start status of a manager (no adapters here).
package e.f.b.b.e.a;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class st implements InitializationStatus {
    public final ut a;

    public st(ut manager) {
        this.a = manager;
    }
}
