/*
 * Drives a ProgressBar from WebView page events and decides which navigations the WebView loads
 * itself. The bar is shown when a page starts and hidden when it finishes.
 */
package com.pelbevia.monitor.logistics.manager.util;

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
    private static final String TAG = "MyWebViewClient";
    private ProgressBar progressBar;
    private Activity context;
    private Handler handler;

    public MyWebViewClient(ProgressBar spinner, int count, Activity context) {
        this.progressBar = spinner;
        this.context = context;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                }
            }
        };
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning false lets the WebView load http and https links itself. Any other scheme
        // returns true, so the WebView skips that URL and this client does not open it anywhere
        // else.
        return !(url.startsWith("http:") || url.startsWith("https:"));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    /**
     * 在加载资源时调用
     *
     * @param view
     * @param request
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Delegating to the base class supplies no custom response, so every resource loads
        // normally.
        return super.shouldInterceptRequest(view, request);
    }

}
