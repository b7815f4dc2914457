// Stand-in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under a second shortened name the
// app code uses; it hands on to g.k.b.Intrinsics.
package g.k.b;

public final class d_2 {
    private d_2() {
    }

    public static void b(Object obj) {
        Intrinsics.b(obj);
    }

    public static void c(Object obj, String expression) {
        Intrinsics.c(obj, expression);
    }

    /** Throws NullPointerException naming the parameter when obj is null. */
    public static void d(Object obj, String paramName) {
        if (obj == null) {
            Intrinsics.d(null, paramName);
        }
    }
}
