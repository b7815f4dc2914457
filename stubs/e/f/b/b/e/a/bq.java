// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// an ad size; F() is the app-open one.
package e.f.b.b.e.a;

public final class bq {
    public final String a;

    private bq(String format) {
        this.a = format;
    }

    public static bq F() {
        return new bq("app_open");
    }
}
