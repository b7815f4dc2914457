package com.app.search.hd.image.downloader;

/**
 * Build constants (written by hand: this Maven build has no Android plugin to generate them).
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.app.search.hd.image.downloader";
    public static final String VERSION_NAME = "1.2.1";
}
