// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the main-looper handler.
package e.f.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public final class gf0 {
    public static final Handler b = new Handler(Looper.getMainLooper());

    private gf0() {
    }
}
