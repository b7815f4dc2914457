// Stand-in for Kotlin's Lambda (kotlin.jvm.internal.Lambda) under the shortened name the app code
// uses: the base of function objects, holding their arity.
package g.k.b;

import kotlin.jvm.internal.Lambda;

public abstract class e_2<R> extends Lambda<R> {
    public e_2(int arity) {
        super(arity);
    }
}
