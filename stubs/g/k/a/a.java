// Stand-in for Kotlin's Function0 (kotlin.jvm.functions.Function0) under the shortened name the app
// code uses: a function of no arguments, callable from Kotlin through invoke().
package g.k.a;

import kotlin.jvm.functions.Function0;

// Function0 is extended raw: callers write `extends e_2 implements a<g_2>` with a raw e_2 (a Kotlin
// Lambda), and Java rejects a class that inherits Function both raw and parameterized.
@SuppressWarnings("rawtypes")
public interface a<R> extends Function0 {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
