/*
 * Stateless action whose a() prints "still error" to standard output and returns g_2.a; callers
 * share the static instance.
 */
package actions;

import g.g_2;
import g.k.a.a;
import g.k.b.e_2;

public final class StillErrorAction extends e_2 implements a {
    public static final StillErrorAction instance;

    @Override
    public Object a() {
        System.out.print("still error");
        return g_2.a;
    }

    public StillErrorAction() {
        super(0);
    }

    static {
        StillErrorAction action = new StillErrorAction();
        instance = action;
    }
}
