// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the mediation adapter creator (there are no adapters here).
package e.f.b.b.e.a;

public final class q50 {
}
