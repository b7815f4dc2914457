// Stand-in for Kotlin's Unit (kotlin.Unit) under the shortened name the app code uses: the one
// value a function returns when it has nothing to return.
package g;

public final class g_2 {
    /** The only instance. */
    public static final g_2 a = new g_2();

    private g_2() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
