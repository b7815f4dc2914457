// Stand-in for PRDownloader (not served by any registry here): one download of a URL into
// dirPath/fileName, run on a background thread.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    /** Used by a caller that follows a redirect itself: the next connect asks for this URL. */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /** Kept only: this replacement has no pause. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /**
     * Downloads on a background thread. Every callback comes on the main looper: start, progress
     * after each chunk, then either completion or an error. A status other than 2xx is a server
     * error (redirects are not followed); any exception is a connection error. Returns the id of
     * this download.
     */
    public int start(final OnDownloadListener listener) {
        final int id = NEXT_ID.getAndIncrement();
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final OnStartOrResumeListener started = onStartOrResumeListener;
                if (started != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            started.onStartOrResume();
                        }
                    });
                }
                Error error;
                try {
                    error = download(main);
                } catch (Exception e) {
                    error = Error.connectionError(e);
                }
                final Error result = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (result == null) {
                            listener.onDownloadComplete();
                        } else {
                            listener.onError(result);
                        }
                    }
                });
            }
        }, "download-" + id);
        worker.setDaemon(true);
        worker.start();
        return id;
    }

    /** Returns null on success, the server error otherwise; throws on any other failure. */
    private Error download(Handler main) throws IOException {
        HttpClient client = ComponentHolder.getInstance().getHttpClient();
        try {
            client.connect(this);
            int code = client.getResponseCode();
            if (code < 200 || code > 299) {
                return Error.serverError(statusText(client, code));
            }
            long total = client.getContentLength();
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create folder " + dir);
            }
            File target = new File(dir, fileName);
            // The body goes to a temp file first, so a failed download leaves no partial file.
            File temp = new File(dir, fileName + ".temp");
            long current = 0;
            try (InputStream in = client.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    final OnProgressListener progressListener = onProgressListener;
                    if (progressListener != null) {
                        final Progress progress = new Progress(current, total);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onProgress(progress);
                            }
                        });
                    }
                }
            } catch (IOException e) {
                temp.delete();
                throw e;
            }
            if (target.exists() && !target.delete()) {
                temp.delete();
                throw new IOException("Cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                temp.delete();
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
            return null;
        } finally {
            client.close();
        }
    }

    /** "HTTP 404 Not Found" from the status line, or "HTTP 404" when there is none. */
    private static String statusText(HttpClient client, int code) {
        String statusLine = client.getResponseHeader(null);
        if (statusLine != null && statusLine.startsWith("HTTP/") && statusLine.indexOf(' ') > 0) {
            return "HTTP " + statusLine.substring(statusLine.indexOf(' ') + 1).trim();
        }
        return "HTTP " + code;
    }
}
