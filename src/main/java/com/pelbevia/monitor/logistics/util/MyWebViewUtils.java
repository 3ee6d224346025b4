package com.pelbevia.monitor.logistics.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Gives a WebView the settings the app's server pages need (JavaScript, DOM storage, page fitted
 * to the view width, pages that open windows: the screens show them in onCreateWindow) and loads
 * pages into it.
 */
public class MyWebViewUtils {

    private final WebView webView;

    public MyWebViewUtils(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide view port plus overview mode fit the page's width to the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With multiple windows supported, window.open from a page goes to the WebChromeClient's
        // onCreateWindow instead of replacing the current page.
        settings.setSupportMultipleWindows(true);
    }

    /**
     * Returns the same WebView so the call can be chained.
     */
    public WebView setWebView(String url) {
        webView.loadUrl(url);
        return webView;
    }
}
