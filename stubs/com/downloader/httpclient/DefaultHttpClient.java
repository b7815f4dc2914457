// Stand-in for PRDownloader (not served by any registry here): the HTTP client over
// java.net.HttpURLConnection, with the timeouts and User-Agent of the config.
package com.downloader.httpclient;

import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DefaultHttpClient implements HttpClient {
    private HttpURLConnection connection;

    public DefaultHttpClient() {
    }

    @Override
    public HttpClient clone() {
        return new DefaultHttpClient();
    }

    @Override
    public void connect(DownloadRequest request) throws IOException {
        URLConnection opened = new URL(request.getUrl()).openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            throw new IOException("Not an HTTP URL: " + request.getUrl());
        }
        connection = (HttpURLConnection) opened;
        ComponentHolder holder = ComponentHolder.getInstance();
        connection.setReadTimeout(holder.getReadTimeout());
        connection.setConnectTimeout(holder.getConnectTimeout());
        String userAgent = holder.getUserAgent();
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        // Redirects are not followed here; a caller that wants them reads Location itself.
        connection.setInstanceFollowRedirects(false);
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public long getContentLength() {
        return connection.getContentLengthLong();
    }

    /** A null name gives the status line (e.g. "HTTP/1.1 404 Not Found"), as HttpURLConnection does. */
    @Override
    public String getResponseHeader(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
