/*
 * Shared initialization listener that ignores the completion status; MyApplication passes its
 * single instance to the ads setup.
 */
package com.app.search.hd.image.downloader;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitListener implements OnInitializationCompleteListener {
    public static final NoOpInitListener instance = new NoOpInitListener();
    @Override public final void onInitializationComplete(InitializationStatus status) {}
}
