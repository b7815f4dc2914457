/*
 * Gathers static helpers: an image search that builds a query URL, fetches it with a cached
 * OkHttpClient and turns each embedded metadata block into a GoogleSearchResult; header probing
 * that runs a list of image parsers until one answers; redirect following for downloads; a retry
 * loop that re-issues a call while its result names a new URL; and small string, file and logging
 * helpers. Every logging helper prefixes its tag through tag(). The only shared state is the
 * cached client.
 */
package app.review.flow;

import android.net.Uri;
import android.text.Html;
import android.util.Log;

import app.text.builders.StringUtil;

import com.app.search.hd.image.downloader.ui.models.GoogleSearchApiResponse;
import com.app.search.hd.image.downloader.ui.models.GoogleSearchResult;
import com.app.search.hd.image.downloader.ui.models.SearchQuery;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;
import com.downloader.internal.ComponentHolder;
import com.downloader.request.DownloadRequest;
import com.google.gson.Gson;

import e.d.a.m.k_2;
import e.d.a.m.l;

import g.k.b.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public final class ImageSearchUtil {

    public static OkHttpClient httpClient;

    public static void checkArgument(boolean condition, String str) {
        if (!condition) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * The message is String.format applied to one argument, and the tag gets the prefix from
     * tag().
     */
    public static void logDebug(String str, String str2, Object obj) {
        Log.d(tag(str), String.format(str2, obj));
    }

    public static void logDebugVarargs(String str, String str2, Object... args) {
        Log.d(tag(str), String.format(str2, args));
    }

    public static void logError(String str, String str2, Throwable throwable) {
        Log.e(tag(str), str2, throwable);
    }

    // Requests a page of image results and parses the embedded result metadata.
    public static ArrayList<GoogleSearchResult> searchGoogleImages(SearchQuery query, int page, boolean safeSearch) {
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host("www.google.com");
        Intrinsics.d("search", "pathSegment");
        urlBuilder.addPathSegment("search");
        urlBuilder.addQueryParameter("q", query.getQuery());
        urlBuilder.addQueryParameter("tbm", "isch");
        urlBuilder.addQueryParameter("hl", "en");
        // Pages are 1-based, as the screens count them: page 3 sends ijn=2 and start=200.
        urlBuilder.addQueryParameter("ijn", String.valueOf(page - 1));
        urlBuilder.addQueryParameter("start", String.valueOf((page - 1) * 100));
        urlBuilder.addQueryParameter("asearch", "ichunk");
        urlBuilder.addQueryParameter("yv", "3");
        Intrinsics.d("async", "encodedName");
        urlBuilder.addEncodedQueryParameter("async", "_id:rg_s,_pms:qs,_fmt:pc");
        if (safeSearch) {
            urlBuilder.addQueryParameter("safe", "active");
        } else {
            urlBuilder.addQueryParameter("safe", "images");
        }
        // Non-empty filters are collected in a fixed order: color, size, type, usage right, time.
        // Each field must be non-null, because these reads happen before the try block and a null
        // would throw out of the method.
        ArrayList filters = new ArrayList<>();
        if (!query.getColor().isEmpty()) {
            filters.add(query.getColor());
        }
        if (!query.getSize().isEmpty()) {
            filters.add(query.getSize());
        }
        if (!query.getType().isEmpty()) {
            filters.add(query.getType());
        }
        if (!query.getUsageRight().isEmpty()) {
            filters.add(query.getUsageRight());
        }
        if (!query.getTime().isEmpty()) {
            filters.add(query.getTime());
        }
        if (filters.size() > 0) {
            // The filters are joined with commas and no trailing comma: color "A" and time "B"
            // with the rest empty give tbs=A,B. When every filter is empty, no tbs parameter is
            // sent.
            String tbs = "";
            for (int i = 0; i < filters.size(); i++) {
                tbs = StringUtil.newBuilder(tbs).append(filters.get(i)).toString();
                if (i != filters.size() - 1) {
                    tbs = StringUtil.concatString(tbs, ",");
                }
            }
            urlBuilder.addQueryParameter("tbs", tbs);
        }
        try {
            OkHttpClient client = httpClient;
            if (client == null) {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                client = httpClient = clientBuilder.build();
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(urlBuilder.build());
            requestBuilder.method("GET", null);
            requestBuilder.addHeader("User-Agent",
                    "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");
            requestBuilder.addHeader("Referer", "https://www.google.co.jp");
            Request request = requestBuilder.build();
            Intrinsics.d(request, "request");
            Response response = client.newCall(request).execute();
            String body = response.body().string();
            ArrayList<GoogleSearchResult> results = new ArrayList<>();
            int code = response.code();
            // A non-2xx status returns the empty list without any parsing, although the body has
            // already been read.
            if (code >= 200 && code <= 299) {
                // The text of each .rg_meta element is parsed as JSON into GoogleSearchApiResponse
                // and copied field by field. The title goes through Html.fromHtml, which turns
                // markup and entities into plain text.
                Iterator iterator = Jsoup.parse(body).select("body").select(".rg_meta").iterator();
                while (iterator.hasNext()) {
                    GoogleSearchApiResponse apiResponse = new Gson()
                            .fromJson(((Element) iterator.next()).select(".rg_meta").get(0).text(), GoogleSearchApiResponse.class);
                    GoogleSearchResult result = new GoogleSearchResult();
                    result.title = Html.fromHtml(apiResponse.pt).toString();
                    result.height = Integer.valueOf(apiResponse.oh);
                    result.width = Integer.valueOf(apiResponse.ow);
                    result.thumbnailUrl = apiResponse.tu;
                    result.format = apiResponse.ity;
                    result.id = apiResponse.id;
                    result.originalUrl = apiResponse.ou;
                    result.websiteUrl = apiResponse.ru;
                    result.rid = apiResponse.rid;
                    results.add(result);
                }
            }
            return results;
        } catch (Throwable error) {
            return new ArrayList<>();
        }
    }


    public static int readOrientationFromStream(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {

        // A null stream yields -1, the same value that is returned when no parser finds an
        // orientation.
        if (inputStream == null) {
            return -1;
        } else {

            // Parsers need to rewind, so a stream without mark support is wrapped in a
            // RecyclableBufferedInputStream backed by the array pool. After mark(5242880), that
            // many bytes can be read before a reset is no longer guaranteed.
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
            }

            inputStream.mark(5242880);
            return readOrientation(list, new e.d.a.m.i_2(inputStream, arrayPool));
        }
    }

    /**
     * Parsers are tried in list order through the reader's a method, and the first result other
     * than -1 wins. An empty list, or every parser returning -1, gives -1.
     */
    public static int readOrientation(List<ImageHeaderParser> list, k_2 reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = reader.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }


    /**
     * True only when neither value is Integer.MIN_VALUE, the first is at most 512 and the second
     * at most 384: 512 by 384 passes, 513 by 100 fails.
     */
    public static boolean isWithinThumbnailBounds(int i, int i2) {
        return i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384;
    }

    /**
     * Alternates characters of the two strings, starting with the first. The first must be as long
     * as the second or exactly one longer: "ace" and "bd" give "abcde", while "ab" and "abc" throw
     * IllegalArgumentException.
     */
    public static String interleave(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            sb.append(str.charAt(i));
            if (str2.length() > i) {
                sb.append(str2.charAt(i));
            }
        }
        return sb.toString();
    }


    /**
     * Joins the two parts with the platform separator, so "dir" and "f.jpg" give "dir/f.jpg" on
     * Android; neither part is checked for an existing separator.
     */
    public static String joinPath(String str, String str2) {
        return StringUtil.appendTwo(StringUtil.newBuilder(str), File.separator, str2);
    }

    public static String tempFileName(String str, String str2) {
        return StringUtil.newBuilder(str).append(File.separator).append(str2).toString() + ".temp";
    }

    /**
     * Prefixes every log tag used here, e.g. "CctTransportBackend" becomes
     * "TransportRuntime.CctTransportBackend".
     */
    public static String tag(String str) {
        return StringUtil.concatString("TransportRuntime.", str);
    }

    /**
     * Moves str onto str2, deleting an existing target first. The finally block removes the source
     * whenever it still exists, so after a failed delete or a failed rename the source is gone too
     * when the IOException propagates.
     */
    public static void renameFile(String str, String str2) throws IOException {
        File file = new File(str);
        try {
            File file2 = new File(str2);
            if (file2.exists() && !file2.delete()) {
                throw new IOException("Deletion Failed");
            }
            if (!file.renameTo(file2)) {
                throw new IOException("Rename Failed");
            }
        } finally {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * The connection must be a DefaultHttpClient that already holds a response, since its status
     * code and Location header are read before any new request.
     */
    public static HttpClient followRedirects(HttpClient connection, DownloadRequest request) throws IOException, IllegalAccessException {
        DefaultHttpClient current = (DefaultHttpClient) connection;
        int code = current.getResponseCode();
        String headerField = current.getResponseHeader("Location");
        int i = 0;
        // Codes 300, 301, 302, 303, 307 and 308 are followed. Each hop rewrites the request URL,
        // closes the old client and connects one obtained from ComponentHolder.
        while (code == 301 || code == 302 || code == 303 || code == 300 || code == 307 || code == 308) {
            if (headerField == null) {
                throw new IllegalAccessException("Location is null");
            }
            request.setUrl(headerField);

            connection.close();
            connection = ComponentHolder.getInstance().getHttpClient();

            DefaultHttpClient next = (DefaultHttpClient) connection;
            next.connect(request);
            code = next.getResponseCode();
            headerField = next.getResponseHeader("Location");
            // The count is checked after each new connection, so the tenth hop throws even when
            // its response is not a redirect; at most nine redirects end normally.
            i++;
            if (i >= 10) {
                throw new IllegalAccessException("Max redirection done");
            }
        }
        return connection;
    }


    /**
     * Follows the same flow as readOrientationFromStream. It returns UNKNOWN for a null stream and
     * wraps the marked stream in f_2 without the array pool.
     */
    public static ImageHeaderParser.ImageType readImageTypeFromStream(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool arrayPool) throws IOException {

        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!inputStream.markSupported()) {
                inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
            }
            inputStream.mark(5242880);
            return readImageType(list, new e.d.a.m.f_2(inputStream));
        }
    }

    public static ImageHeaderParser.ImageType readImageType(List<ImageHeaderParser> list, l reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = reader.a(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }




    public static void logInfo(String str, String str2) {
        Log.i(tag(str), str2);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }


    /**
     * A count below 1 makes a single call with no redirect handling. Otherwise input and result
     * must be the d_2.a and d_2.b types, or the casts throw ClassCastException. While a result's b
     * field holds a URL, the call repeats with a new input built from that URL and the old input's
     * b and c. A count of 2 allows at most three calls, and the last result is returned even if it
     * still names a URL.
     */
    public static <TInput, TResult, TException extends Throwable> TResult retryWithRedirects(int i, TInput input, e.f.b.a.e.b<TInput, TResult, TException> call, e.f.b.a.f.p.a<TInput, TResult> strategy) {
        if (i < 1) {
            return call.a(input);
        }
        TResult result;
        do {
            result = call.a(input);

            e.f.b.a.e.d_2.a request = (e.f.b.a.e.d_2.a) input;
            e.f.b.a.e.d_2.b response = (e.f.b.a.e.d_2.b) result;
            URL url = response.b;

            if (url != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", response.b);

                input = (TInput) new e.f.b.a.e.d_2.a(response.b, request.b, request.c);
            } else {
                input = null;
            }
            if (input != null) {
                i--;
            } else {
                break;
            }
        } while (i >= 0);
        return result;
    }


}
