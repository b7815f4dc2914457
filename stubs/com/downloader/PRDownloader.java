// Stand-in for PRDownloader (not served by any registry here): a small replacement that really
// downloads over HttpURLConnection. This is its entry point.
package com.downloader;

import android.content.Context;

import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    /** Keeps the config (timeouts, user agent, HTTP client) for all later downloads. */
    public static void initialize(Context context, PRDownloaderConfig config) {
        ComponentHolder.getInstance().init(config);
    }

    /** Starts describing a download of url into dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
