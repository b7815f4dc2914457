// Stand-in for PRDownloader (not served by any registry here): the settings downloads use.
package com.downloader;

import com.downloader.httpclient.HttpClient;

public final class PRDownloaderConfig {
    private final int readTimeout;
    private final int connectTimeout;
    private final String userAgent;
    private final HttpClient httpClient;

    private PRDownloaderConfig(Builder builder) {
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.userAgent = builder.userAgent;
        this.httpClient = builder.httpClient;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** In milliseconds. */
    public int getReadTimeout() {
        return readTimeout;
    }

    /** In milliseconds. */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** The client set on the builder, or null for the default one. */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    public static final class Builder {
        // Defaults: 20 s timeouts and the "PRDownloader" user agent.
        private int readTimeout = 20000;
        private int connectTimeout = 20000;
        private String userAgent = "PRDownloader";
        private HttpClient httpClient;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setHttpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
