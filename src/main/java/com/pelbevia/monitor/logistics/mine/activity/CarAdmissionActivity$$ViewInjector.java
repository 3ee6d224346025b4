/*
 * Binds the seven view fields of the vehicle-admission list screen, including the XListView and
 * the search button, from a view source. reset sets the same fields to null. Each lookup uses the
 * view's id, and a missing view fails with the field name given in the message.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class CarAdmissionActivity$$ViewInjector {
  /**
   * Each value is cast to the type declared on the activity's field. A layout that changes a
   * view's class would fail here when the screen opens.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.CarAdmissionActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.mjhyEdit = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.mjhyEdit, "field 'mjhyEdit'");
    // Here the search control is cast to Button, matching the activity's Button field.
    target.tvSearch = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvSearch, "field 'tvSearch'");
    target.linearMjhyEdit = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.linear_mjhy_edit, "field 'linearMjhyEdit'");
    target.xlList = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xlList, "field 'xlList'");
  }

  /**
   * Nulls every field that inject sets, so the two lists of fields must stay in step.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.CarAdmissionActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.mjhyEdit = null;
    target.tvSearch = null;
    target.linearMjhyEdit = null;
    target.xlList = null;
  }
}
