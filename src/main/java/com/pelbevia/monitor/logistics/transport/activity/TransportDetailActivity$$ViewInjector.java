/*
 * Copies views found in the source into the four annotated fields of the transport detail screen,
 * and reset sets those same four fields back to null. Every lookup is required, so inject has to
 * run after the content view exists.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TransportDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.transport.activity.TransportDetailActivity target, Object source) {
    View view;
    // The title id comes from the android.king.signature R class, while the other three ids come
    // from the app's own R class.
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lv_list, "field 'lv_list'");
    target.lv_list = (ListView) view;
  }

  public static void reset(com.pelbevia.monitor.logistics.transport.activity.TransportDetailActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_list = null;
  }
}
