/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript enabled. The swipe
 * layout serves only as a loading indicator: pulling is turned off, the spinner starts in
 * onCreate, and BrowseWebViewClient stops it when a page finishes. Links tapped in the page load
 * into the same WebView.
 */
package com.app.search.hd.image.downloader.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.search.hd.image.downloader.R;

public class BrowseActivity extends AppCompatActivity {

    public SwipeRefreshLayout swipeRefresh;
    public String url = "";
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web_view);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_to_refres);
        this.webView = (WebView) findViewById(R.id.webView);
        // Pull-to-refresh is disabled, but refreshing is set true so the spinner shows while the
        // first page loads.
        this.swipeRefresh.setEnabled(false);
        this.swipeRefresh.setRefreshing(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        String stringExtra = getIntent().getStringExtra("url");
        this.url = stringExtra;
        this.webView.loadUrl(stringExtra);
        this.webView.setWebViewClient(new BrowseWebViewClient());
        this.webView.setHorizontalScrollBarEnabled(false);
    }

    public class BrowseWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // This runs for every finished page, including pages reached through links.
            BrowseActivity.this.swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            // Loading the URL here and returning true keeps every followed link inside this
            // WebView.
            webView.loadUrl(str);
            return true;
        }
    }
}
