// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// an app-open orientation.
package e.f.b.b.e.a;

public final class hq {
    public final int a;

    public hq(int orientation) {
        this.a = orientation;
    }
}
