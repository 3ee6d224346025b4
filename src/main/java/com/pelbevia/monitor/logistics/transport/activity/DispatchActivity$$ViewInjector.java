/*
 * Binds the dispatch screen's six views into DispatchActivity's fields, and reset nulls them
 * again. Unlike the detail screen's injector, it sets no click listeners, because DispatchActivity
 * registers itself as the listener in initview.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DispatchActivity$$ViewInjector {
  /**
   * When the activity calls ButterKnife.inject(this), source is the activity, so every id is
   * looked up in its content view, which must already be set.
   */
  public static void inject(ButterKnife.Finder finder, final DispatchActivity target, Object source) {
    // The title id comes from the android.king.signature R class; all the others come from the
    // app's R.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight'");
    target.lv_list = (ListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lv_list, "field 'lv_list'");
    target.tvdriver = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvdriver, "field 'tvdriver'");
    target.tvcar = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvcar, "field 'tvcar'");
  }

  /**
   * Clears exactly the six fields that inject assigns.
   */
  public static void reset(DispatchActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_list = null;
    target.tvdriver = null;
    target.tvcar = null;
  }
}
