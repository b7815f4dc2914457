// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the SDK's client-side singletons; b is the ad manager factory.
package e.f.b.b.e.a;

public final class cr {
    public static final cr f = new cr();

    public final ar b = new ar();

    private cr() {
    }
}
