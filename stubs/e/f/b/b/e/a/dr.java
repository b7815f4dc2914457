// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry here) that MyApplication/AppOpenManager inline:
// the SDK's shared services; c reads feature flags.
package e.f.b.b.e.a;

public final class dr {
    public static final dr d = new dr();

    public final Flags c = new Flags();

    private dr() {
    }

    /** Reads a flag; nothing overrides it here, so its default is the value. */
    public static final class Flags {
        Flags() {
        }

        public <T> T a(yu<T> flag) {
            return flag.b;
        }
    }
}
