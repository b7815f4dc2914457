// Stand-in for PRDownloader (not served by any registry here): a pause callback. This replacement
// has no pause, so it is never called.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
