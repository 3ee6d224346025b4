/*
 * Shows a web page whose url and title come from the launching intent. onCreate binds the views,
 * reads both extras and calls initView. initView sets the title, hides the right button and
 * applies the shared CommonUtils.initWebView setup, then installs its own chrome and page clients
 * before loading the url. The chrome client shows JavaScript alert and confirm as native dialogs,
 * hosts pop-up windows in a child view held in newWebView, and drives the progress bar. The page
 * client watches loaded resources for a marker that broadcasts a refresh and closes the screen.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.king.signature.R;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.util.CommonUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * Both are read from the intent in onCreate and stay null if the caller did not supply them.
     */
    private String url;
    private String title;

    /**
     * Latest pop-up web view. onCreateWindow sets it, and a close callback clears it; the null
     * checks keep a second close from removing it twice.
     */
    private WebView newWebView;
    @InjectView(com.pelbevia.monitor.logistics.R.id.webView)
    WebView webView;
    @InjectView(com.pelbevia.monitor.logistics.R.id.myProgressBar)
    ProgressBar myProgressBar;
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.webview_activity);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        initView();
    }

    private void initView() {
        actionbarText.setText(title);
        onclickLayoutRight.setVisibility(View.GONE);
        // The shared setup runs first, so the clients set below replace any it installed.
        CommonUtils.initWebView(webView,this,myProgressBar);
        webView.setWebChromeClient(new WebChromeClient(){
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
// 忽略证书错误, 继续加载页面内容
                handler.proceed();
            }


            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("Alert")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setCancelable(false).create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(WebViewActivity.this)
                        .setTitle("Confirm")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                newWebView = new WebView(WebViewActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                webView.addView(newWebView, layoutParams);
                newWebView.setWebViewClient(new WebViewClient());
                // Close requests from the child's own page arrive on the child's chrome client, so
                // this handler removes the child from its parent.
                newWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        if (newWebView != null) {
                            webView.removeView(newWebView);
                            newWebView = null;
                        }
                    }
                });
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setTextZoom(100);
                // These settings apply to the main web view, not the child, and are reapplied each
                // time a pop-up opens.
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                if (newWebView != null) {
                    webView.removeView(newWebView);
                    newWebView = null;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar is hidden, and nothing here shows it
                // again for later loads.
                if (myProgressBar != null) {
                    myProgressBar.setProgress(newProgress);
                }
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }
                super.onProgressChanged(view, newProgress);
            }



        });


        webView.setWebViewClient(new WebViewClient(){
            // Called for every resource the page requests, not only for pages. Any url containing
            // the marker, at any point, sends the refresh broadcast and closes this screen.
            @Override
            public void onLoadResource(WebView view, String url) {
                Log.e("onLoadResource",url);
                if (url.contains("jsptoapp")){
                    Intent intent = new Intent();
                    // Receivers registered for the refreshProject action get a type extra of
                    // priceRefresh.
                    intent.setAction("refreshProject");
                    intent.putExtra("type", "priceRefresh");
                    sendBroadcast(intent);
                    finish();
                }


            }
        });

        // Loading starts only after both clients are in place, so the first page's callbacks reach
        // them.
        webView.loadUrl(url);

    }

    @OnClick(com.pelbevia.monitor.logistics.R.id.imgv_back)
    public void onViewClicked(View view) {
        // Only imgv_back is bound here, so the switch has one case and the back image closes the
        // screen.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.imgv_back:
                finish();
                break;
        }
    }
}
