/*
 * Binds the six view fields of the vehicle-viewing screen from a view source and releases them
 * again. inject looks each view up by id through the ButterKnife finder, casts it to the field's
 * declared type and assigns it. reset sets the same six fields to null so the activity stops
 * holding its views.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AdmissionDriverSeeCarActivity$$ViewInjector {
  /**
   * Uses findRequiredView, so an id absent from the source fails at once, and the quoted field
   * name appears in that error. The casts must match the field types declared in the activity.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.AdmissionDriverSeeCarActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.mjhyEdit = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.mjhyEdit, "field 'mjhyEdit'");
    target.tvSearch = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvSearch, "field 'tvSearch'");
    target.lvList = (ListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvList, "field 'lvList'");
  }

  /**
   * Clears exactly the fields that inject assigns. A field added to one method must be added to
   * the other.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.AdmissionDriverSeeCarActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.mjhyEdit = null;
    target.tvSearch = null;
    target.lvList = null;
  }
}
