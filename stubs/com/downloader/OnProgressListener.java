// Stand-in for PRDownloader (not served by any registry here): bytes written so far, told on the
// main looper after each chunk.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
