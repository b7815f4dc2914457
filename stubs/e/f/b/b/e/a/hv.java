// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the feature flags; a(Context) would load stored values, here the defaults stand.
package e.f.b.b.e.a;

import android.content.Context;

public final class hv {
    /** Whether SDK start is available; on. */
    public static final yu<Boolean> j3 = new yu<>("gads:init:enabled", Boolean.TRUE);

    private hv() {
    }

    public static void a(Context context) {
    }
}
