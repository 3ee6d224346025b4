/*
 * WebViewClient that shows a progress bar while a page loads and keeps only http and https
 * navigation inside the WebView.
 */
package com.pelbevia.monitor.logistics.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class MyWebViewClient extends WebViewClient {
    private Handler handler;
    private ProgressBar progressBar;
    private static final String TAG = "MyWebViewClient";
    private Activity context;
    public MyWebViewClient(ProgressBar progressBar, int waitTime, Activity context) {
        this.progressBar = progressBar;
        this.context = context;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
            }
        };
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself. Any other scheme returns true, so
        // the WebView does not load it, and nothing here handles it instead.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown here and hidden in onPageFinished, so the bar stays visible for the span between
        // the two callbacks.
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }
}
