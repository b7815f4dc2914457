// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// holds the app-open load callback for one ad unit.
package e.f.b.b.e.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class kk {
    public final AppOpenAd.AppOpenAdLoadCallback a;
    public final String b;

    public kk(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.a = callback;
        this.b = adUnitId;
    }
}
