// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// a wrapper holding one value, handed across the SDK's client calls.
package e.f.b.b.c;

public final class b<T> {
    public final T a;

    public b(T value) {
        this.a = value;
    }
}
