// Stand-in for PRDownloader (not served by any registry here): holds the config given to
// PRDownloader.initialize.
package com.downloader.internal;

import com.downloader.PRDownloaderConfig;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;

public final class ComponentHolder {
    private static final ComponentHolder INSTANCE = new ComponentHolder();

    // The defaults hold until initialize is called.
    private volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private ComponentHolder() {
    }

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }

    public void init(PRDownloaderConfig config) {
        this.config = config;
    }

    /** A fresh clone of the configured client; a DefaultHttpClient when none was set. */
    public HttpClient getHttpClient() {
        HttpClient client = config.getHttpClient();
        return client != null ? client.clone() : new DefaultHttpClient();
    }

    public int getReadTimeout() {
        return config.getReadTimeout();
    }

    public int getConnectTimeout() {
        return config.getConnectTimeout();
    }

    public String getUserAgent() {
        return config.getUserAgent();
    }
}
