/*
 * Copies the car admission screen's ten views into the activity's fields and clears them again.
 * inject looks up each id through the ButterKnife finder in the given source and casts it to the
 * field's type, so the layout must already hold every id. reset sets the same ten fields to null
 * so the activity keeps no views afterwards.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AddCarAdmissionActivity$$ViewInjector {
  /**
   * The title id comes from the imported R class and the others from the app's own R class. The
   * description string names the field in the finder's error when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.AddCarAdmissionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etTransCard, "field 'etTransCard'");
    target.etTransCard = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etOwnerName, "field 'etOwnerName'");
    target.etOwnerName = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarType, "field 'etCarType'");
    target.etCarType = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarLength, "field 'etCarLength'");
    target.etCarLength = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llMainAll, "field 'llMainAll'");
    target.llMainAll = (LinearLayout) view;
  }
  /**
   * Nulls exactly the fields inject sets, one for one, so a field added to inject needs a matching
   * line here.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.AddCarAdmissionActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etCarNo = null;
    target.etTransCard = null;
    target.etOwnerName = null;
    target.etPhone = null;
    target.etCarType = null;
    target.etCarLength = null;
    target.llMainAll = null;
  }
}
