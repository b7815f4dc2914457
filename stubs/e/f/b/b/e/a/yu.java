// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// a feature flag with its default value.
package e.f.b.b.e.a;

public final class yu<T> {
    public final String a;
    public final T b;

    public yu(String name, T defaultValue) {
        this.a = name;
        this.b = defaultValue;
    }
}
