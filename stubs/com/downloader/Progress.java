// Stand-in for PRDownloader (not served by any registry here): a progress report.
package com.downloader;

public final class Progress {
    public long currentBytes;
    /** The response's content length; -1 when the server did not send one. */
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress{currentBytes=" + currentBytes + ", totalBytes=" + totalBytes + "}";
    }
}
