package app.ads.banner;

import e.f.b.b.a.c_2;
import e.f.b.b.a.m;

import kotlin.jvm.functions.Function0;

/**
 * Only c runs the callback; the other overrides do nothing.
 */
public final class AdMobFallbackListener extends c_2 {
    public final Function0 callback;

    @Override
    public void b() {
    }

    @Override
    public void e() {
    }

    @Override
    public void g() {
    }

    @Override
    public void r() {
    }

    @Override
    public void c(m adError) {
        this.callback.invoke();
    }

    public AdMobFallbackListener(Function0 callback) {
        this.callback = callback;
    }
}
