/*
 * Background job that asks Google's autocomplete endpoint for suggestions matching a FilterModel's
 * query and returns them as a list of strings. call() makes a blocking HTTP GET and treats any 2xx
 * status as success. Every failure, whether a network error, another status or an unexpected JSON
 * shape, is caught and yields null, which SuggestionsResultHandler ignores.
 */
package actions;

import com.app.search.hd.image.downloader.ui.SearchActivity;
import com.app.search.hd.image.downloader.ui.models.FilterModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import g.k.b.d_2;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FilterSuggestionsFetcher
    implements Callable {

    public final FilterModel filterModel;

    @Override
    public Object call() {

        String query = filterModel.getQuery();
        ArrayList r = null;
        try {

            OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
            Request.Builder c = new Request.Builder();
            // The query is URL-encoded as UTF-8 so spaces and symbols survive; a null query makes
            // encode throw, which ends in a null result.
            c.url("https://www.google.com/complete/search?hl=en&output=firefox&q=" + URLEncoder.encode(query, "utf-8"));
            c.method("GET", null);
            Request request = c.build();
            d_2.d(request, "request");
            Response response = client.newCall(request).execute();
            int code = response.code();
            if (200 <= code && 299 >= code) {
                ResponseBody body = response.body();
                String json = body.string();
                ResponseBody body1 = response.body();
                body1.close();
                // Expects a top-level array whose element 1 holds the suggestions: for
                // ["cat",["cat memes","cat toys"]] the result is ["cat memes", "cat toys"].
                JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray().get(1).getAsJsonArray();
                ArrayList result = new ArrayList();

                for (JsonElement jsonElement : jsonArray) {
                    result.add(jsonElement.getAsString());
                }
                r = result;
                return r;
            } else {
                String message = "bad http status code:" + response.code();
                response.close();
                throw new IOException(message);
            }

        } catch (Throwable ignored) {
            // No-op
        }
        return r;
    }

    public FilterSuggestionsFetcher(SearchActivity activity, FilterModel t) {
        this.filterModel = t;
    }
}
