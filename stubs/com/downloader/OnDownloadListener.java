// Stand-in for PRDownloader (not served by any registry here): how a download ends, told on the
// main looper.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
