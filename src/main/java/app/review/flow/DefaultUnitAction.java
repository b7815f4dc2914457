/*
 * A shared singleton whose a() does no work and returns the static g_2.a value; its constructor
 * passes 0 to e_2.
 */
package app.review.flow;

import g.g_2;
import g.k.a.a;
import g.k.b.e_2;

public final class DefaultUnitAction extends e_2 implements a<g_2> {
    public static final DefaultUnitAction INSTANCE = new DefaultUnitAction();

    public DefaultUnitAction() {
        super(0);
    }

    @Override
    public g_2 a() {
        return g_2.a;
    }
}
