// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// a shared helper started before the SDK; there is nothing for it to set up here.
package e.f.b.b.e.a;

import android.content.Context;

public final class m50 {
    public static m50 b;

    public void a(Context context, String appId) {
    }
}
