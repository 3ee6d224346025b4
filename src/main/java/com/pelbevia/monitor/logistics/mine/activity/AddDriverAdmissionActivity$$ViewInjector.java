/*
 * Copies the driver admission screen's six views into the activity's fields through the
 * ButterKnife finder, casting each one to the field's type, and clears them again in reset.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddDriverAdmissionActivity$$ViewInjector {
  /**
   * The phone field is bound as a TextView and the query control as a Button, matching the fields'
   * declared types. Every id must be present in the source or the required lookup fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.AddDriverAdmissionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPhone, "field 'etPhone'");
    target.etPhone = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvSelect, "field 'tvSelect'");
    target.tvSelect = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvList, "field 'lvList'");
    target.lvList = (ListView) view;
  }
  /**
   * Sets the six fields that inject fills back to null.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.AddDriverAdmissionActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etPhone = null;
    target.tvSelect = null;
    target.lvList = null;
  }
}
