// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// turns an ot into the request an ad manager loads.
package e.f.b.b.e.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class aq {
    public static final aq a = new aq();

    private aq() {
    }

    public AdRequest a(Context context, ot request) {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String deviceId : request.a) {
            builder.addTestDevice(deviceId);
        }
        return builder.build();
    }
}
