package com.app.search.hd.image.downloader;

import e.f.b.b.a.y.b;
import e.f.b.b.a.y.c_2;

/**
 * Its callback ignores the status, so one shared instance serves every registration.
 */
public final class NoOpInitListener implements c_2 {
    public static final NoOpInitListener instance = new NoOpInitListener();
    @Override public final void a(b status) {}
}
