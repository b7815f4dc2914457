/*
 * Shows an open source licenses page in a WebView below a toolbar with an up button. The swipe
 * layout serves only as a loading spinner: onCreate turns it on, and LicenseWebViewClient turns it
 * off when a page finishes. Links followed inside the page load in the same view.
 */
package com.app.search.hd.image.downloader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class License extends AppCompatActivity {

    public Toolbar toolbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_license);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.open_source_licences));

        swipeRefreshLayout=findViewById(R.id.swipe_to_refres);
        webView=findViewById(R.id.webView);

        // With the gesture disabled the user cannot start a refresh, yet setRefreshing(true) still
        // shows the spinner until onPageFinished.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setRefreshing(true);
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://licenses.example/open_source_licenses.html");
        webView.setWebViewClient(new LicenseWebViewClient());
        webView.setHorizontalScrollBarEnabled(false);

    }

    public class LicenseWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clears the spinner that onCreate started.
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link in this WebView
            // instead of handing it elsewhere.
            view.loadUrl(url);
            return true;
        }
    }

}
