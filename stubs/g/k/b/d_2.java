// Stand-in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the shortened name the
// app code uses; b and c hand on to the kotlin-stdlib ones.
package g.k.b;

public final class d_2 {
    private d_2() {
    }

    /** Throws NullPointerException when obj is null (checkNotNull). */
    public static void b(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(obj);
    }

    /** Throws NullPointerException naming the expression when obj is null. */
    public static void c(Object obj, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, expression);
    }

    /**
     * Throws NullPointerException naming the parameter when obj is null. The message is built
     * here, not in kotlin-stdlib, which would name this method instead of the caller's.
     */
    public static void d(Object obj, String paramName) {
        if (obj == null) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            throw new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
        }
    }
}
