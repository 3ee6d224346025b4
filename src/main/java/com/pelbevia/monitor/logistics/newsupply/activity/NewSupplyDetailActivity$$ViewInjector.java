/*
 * Binds the detail screen's view fields to the views of its layout and later clears them. inject
 * looks up each field by resource id through the finder and casts the view to the field's declared
 * widget type. reset sets the same twelve fields back to null. inject has to run after the layout
 * is set and before any of these fields is read.
 */
package com.pelbevia.monitor.logistics.newsupply.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class NewSupplyDetailActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these ids fails here
   * with the quoted field name in the message rather than leaving a null field. The title view's
   * id comes from a different package's R class than the others.
   */
  public static void inject(ButterKnife.Finder finder, NewSupplyDetailActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayout_right, "field 'onclickLayoutRight'");
    target.lv_list = (ListView) finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.tv_time = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.et_offer = (EditText) finder.findRequiredView(source, R.id.et_offer, "field 'et_offer'");
    target.tv_offer = (TextView) finder.findRequiredView(source, R.id.tv_offer, "field 'tv_offer'");
    target.ll_baojia = (LinearLayout) finder.findRequiredView(source, R.id.ll_baojia, "field 'll_baojia'");
    target.tv_qiangdan = (TextView) finder.findRequiredView(source, R.id.tv_qiangdan, "field 'tv_qiangdan'");
    target.ll_bottom = (LinearLayout) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_qiangdan = (LinearLayout) finder.findRequiredView(source, R.id.ll_qiangdan, "field 'll_qiangdan'");
    target.ll_downtime = (LinearLayout) finder.findRequiredView(source, R.id.ll_downtime, "field 'll_downtime'");
  }

  /**
   * Clears exactly the fields inject set, so the activity holds no view references once unbound.
   */
  public static void reset(NewSupplyDetailActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_list = null;
    target.tv_time = null;
    target.et_offer = null;
    target.tv_offer = null;
    target.ll_baojia = null;
    target.tv_qiangdan = null;
    target.ll_bottom = null;
    target.ll_qiangdan = null;
    target.ll_downtime = null;
  }
}
