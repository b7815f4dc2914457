// Stand-in for PRDownloader (not served by any registry here): one HTTP exchange of a download.
package com.downloader.httpclient;

import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;

public interface HttpClient {
    /** A fresh, unconnected client with the same settings. */
    HttpClient clone();

    /** Sends the request for request.getUrl(). */
    void connect(DownloadRequest request) throws IOException;

    int getResponseCode() throws IOException;

    InputStream getInputStream() throws IOException;

    /** -1 when unknown. */
    long getContentLength();

    /** The named response header, or null. */
    String getResponseHeader(String name);

    void close();
}
