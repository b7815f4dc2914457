// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the task that makes an ad manager through the factory.
package e.f.b.b.e.a;

import android.content.Context;

public final class qq {
    private final ar factory;
    private final bq adSize;
    private final String adUnitId;
    private final q50 adapterCreator;

    public qq(ar factory, Context context, bq adSize, String adUnitId, q50 adapterCreator) {
        this.factory = factory;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    /** The flag picks the remote path in the SDK; here both make the manager locally. */
    public Object d(Context context, boolean remote) {
        return factory.a(context, adSize, adUnitId, adapterCreator);
    }
}
