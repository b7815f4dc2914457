// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// an ad request built from an nt.
package e.f.b.b.e.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ot {
    public final List<String> a;

    public ot(nt builder) {
        this.a = Collections.unmodifiableList(new ArrayList<>(builder.d));
    }
}
