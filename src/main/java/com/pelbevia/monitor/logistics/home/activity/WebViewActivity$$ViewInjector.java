/*
 * Binds WebViewActivity's views. inject finds the web view, progress bar, title text and
 * right-hand button by id, assigns them to the activity's fields, and sends clicks on the back
 * image to onViewClicked. reset nulls those four fields. The title id comes from the
 * android.king.signature R class and the rest from the app's own R, matching the activity's
 * annotations.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.home.activity.WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'myProgressBar'");
    target.myProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    // Only a listener is attached here, so reset leaves the back view alone.
    view = finder.findRequiredView(source, R.id.imgv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(com.pelbevia.monitor.logistics.home.activity.WebViewActivity target) {
    target.webView = null;
    target.myProgressBar = null;
    target.actionbarText = null;
    target.onclickLayoutRight = null;
  }
}
