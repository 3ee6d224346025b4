/*
 * Shows the "查看轨迹" track page in a WebView and handles browser callbacks natively. onCreate
 * inflates the layout and injects the views, then initview reads the "url" extra. setUrl prefixes
 * that path with a fixed server base and loads it through MyWebViewUtils. It then installs a
 * WebViewClient that keeps link navigation in the view and shows or hides myProgressBar, plus a
 * WebChromeClient that turns JS alert and confirm into dialogs, claims file-chooser requests and
 * hosts popup windows in a child WebView. The field newWebView is shared between the popup open
 * and close callbacks.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.king.signature.R;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.util.MyWebViewUtils;

public class LocusActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * url holds the relative path taken from the intent extra.
	 */
	private String url, dispatchOrderCode;
	@InjectView(R.id.actionbarText)
	TextView actionbarText;// 中间的标题
	@InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
	RelativeLayout onclickLayoutLeft;// 后退
	@InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
	Button onclickLayoutRight;
	@InjectView(com.pelbevia.monitor.logistics.R.id.wvContent)
	WebView wvContent;
	@InjectView(com.pelbevia.monitor.logistics.R.id.myProgressBar)
	ProgressBar myProgressBar;

	/**
	 * Set by onCreateWindow and cleared by either onCloseWindow handler. The null check in those
	 * handlers makes a repeated close a no-op.
	 */
	private WebView newWebView; // 内部弹出type=_blank页面的webview


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.pelbevia.monitor.logistics.R.layout.locusactivity);
		// Must come after setContentView so the views exist, and before initview, which
		// dereferences the injected fields.
		ButterKnife.inject(this);
		initview();

	}

	/**
	 * 数据的初始化
	 */
	private void initview() {
		actionbarText.setText("查看轨迹");
		onclickLayoutLeft.setOnClickListener(this);
		onclickLayoutRight.setVisibility(View.GONE);
		// If the extra is missing, getStringExtra yields null and the literal text "null" is
		// appended to the base path.
		url = getIntent().getStringExtra("url");
		setUrl(url);

	}

	@Override
	public void onClick(View view) {
		// The left layout is the only view given this listener.
		if (view.getId() == com.pelbevia.monitor.logistics.R.id.onclick_layout_left) {
			finish();
		}
	}

	/**
	 * 加载服务器上的轨迹页面
	 * @param url 相对于服务器地址的路径
	 */
	private void setUrl(String url) {
		MyWebViewUtils HttpUtil = new MyWebViewUtils(wvContent);
		// wvContent is reassigned to whatever setWebView returns, so both clients below are
		// installed on that returned instance.
		wvContent = HttpUtil.setWebView("http://203.0.113.10:8000/lgwl/" + url);
		wvContent.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 如果不需要其他对点击链接事件的处理返回true，否则返回false
				view.loadUrl(url);
				// Loading the URL here and returning true keeps every clicked link inside this
				// WebView rather than handing it to another app.
				return true;
			}

			// 开始加载调用
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// 这里if语句是为了防止progressbar为空导致的空指针异常
				if (myProgressBar != null) {
					// Shown on each page start and hidden in onPageFinished, so the bar tracks
					// every navigation, including ones from clicked links.
					myProgressBar.setVisibility(View.VISIBLE);
				}
				super.onPageStarted(view, url, favicon);
			}

			// 加载完成调用
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (myProgressBar != null) {
					myProgressBar.setVisibility(View.GONE);
				}
			}
		});

		// 显示进度
		wvContent.setWebChromeClient(new WebChromeClient() {
			// 支持js的alert弹出框
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
									 final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(LocusActivity.this);
				builder.setTitle("提示");
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								result.confirm();
							}
						});
				// Not cancelable, so the only way out is OK, which calls result.confirm(). The
				// page's script stays paused until the JsResult is answered.
				builder.setCancelable(false);
				builder.create().show();
				return true;
			}

			// 支持js的confirm弹出框
			@Override
			public boolean onJsConfirm(WebView view, String url,
									   String message, final JsResult result) {

				AlertDialog.Builder builder = new AlertDialog.Builder(LocusActivity.this);
				builder.setTitle("提示");
				builder.setMessage(message);
				builder.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						});
				// OK maps to result.confirm() and Cancel to result.cancel(), so the page's
				// confirm() gets true or false respectively.
				builder.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								result.cancel();
							}
						});
				builder.create().show();
				return true;
			}

			// 拦截文件选择请求，不做处理
			@Override
			public boolean onShowFileChooser(WebView webView,
											 ValueCallback<Uri[]> filePathCallback,
											 WebChromeClient.FileChooserParams fileChooserParams) {
				// Returning true claims the request, but filePathCallback is never invoked, so no
				// file reaches the page.
				return true;
			}

			// 内部页面弹出
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
										  boolean isUserGesture, Message resultMsg) {
				// The popup is a child WebView added on top of wvContent and filling it. It gets
				// plain clients and JavaScript, and is handed back to the engine through the
				// WebViewTransport in resultMsg.
				newWebView = new WebView(LocusActivity.this);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				wvContent.addView(newWebView, params);
				newWebView.setWebViewClient(new WebViewClient());
				// Lets a page inside the popup close itself with window.close(), which removes the
				// child view from wvContent.
				newWebView.setWebChromeClient(new WebChromeClient() {
					@Override
					public void onCloseWindow(WebView window) {
						super.onCloseWindow(window);
						if (newWebView != null) {
							wvContent.removeView(newWebView);
							newWebView = null;
						}
					}
				});
				newWebView.getSettings().setJavaScriptEnabled(true);
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(newWebView);
				// Sending the message completes the handshake, so the engine loads the new
				// window's content into newWebView.
				resultMsg.sendToTarget();
				return true;
			}

			@Override
			public void onCloseWindow(WebView window) {
				// Handles close requests routed to the outer client with the same removal as the
				// child's handler.
				super.onCloseWindow(window);
				if (newWebView != null) {
					wvContent.removeView(newWebView);
					newWebView = null;
				}
			}

			/**
			 * 进度条变化时调用
			 * @param view
			 * @param newProgress 进度
			 */
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				myProgressBar.setProgress(newProgress);
				// newProgress runs from 0 to 100. At 100 the bar is hidden, which duplicates what
				// onPageFinished does.
				if (newProgress == 100) {
					myProgressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}

		});
	}
}
