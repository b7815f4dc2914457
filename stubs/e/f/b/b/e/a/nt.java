// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the ad request builder.
package e.f.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

public final class nt {
    /** Test device ids. */
    public final List<String> d = new ArrayList<>();
}
