/*
 * Binds the views of ScrapPredictionActivity to its fields and routes clicks on the left layout,
 * the right button and the search text to the activity's single onClick handler, while reset
 * clears those same fields. inject must run after the layout is set, because each lookup is
 * required and its description string names the field and method in the error when a view is
 * missing.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class ScrapPredictionActivity$$ViewInjector {
  /**
   * Three of the six views also get a listener that forwards the clicked view, so target.onClick
   * tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final ScrapPredictionActivity target, Object source) {
    View view;
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft' and method 'onClick'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.lvlist = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvlist, "field 'lvlist'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight' and method 'onClick'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    target.etSearch = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops every reference that inject set, so the activity's fields no longer point into the old
   * view hierarchy after unbinding.
   */
  public static void reset(ScrapPredictionActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.lvlist = null;
    target.onclickLayoutRight = null;
    target.etSearch = null;
    target.tvSearch = null;
  }
}
