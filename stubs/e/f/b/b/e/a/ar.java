// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the factory for ad managers.
package e.f.b.b.e.a;

import android.content.Context;

public final class ar {
    public xr a(Context context, bq adSize, String adUnitId, q50 adapterCreator) {
        return new xr(context, adUnitId);
    }
}
