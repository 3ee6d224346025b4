/*
 * Fills the six view fields of DriverAdapter.ViewHolder from an inflated driver row and sets them
 * back to null in reset. inject runs from the holder's constructor, and reset covers the same
 * fields in the same order.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

// Generated code from Butter Knife. Do not modify!
public class DriverAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so each id must exist in driverlist_item. The first missing one
   * raises an exception naming the field, and the fields after it are left unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final DriverAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvdrivercode, "field 'tvdrivercode'");
    target.tvdrivercode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvdrivername, "field 'tvdrivername'");
    target.tvdrivername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvdriverphone, "field 'tvdriverphone'");
    target.tvdriverphone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvcarNo, "field 'tvcarNo'");
    target.tvcarNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvname, "field 'tvname'");
    target.tvname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvphonetext, "field 'tvphonetext'");
    target.tvphonetext = (TextView) view;
  }

  public static void reset(DriverAdapter.ViewHolder target) {
    target.tvdrivercode = null;
    target.tvdrivername = null;
    target.tvdriverphone = null;
    target.tvcarNo = null;
    target.tvname = null;
    target.tvphonetext = null;
  }
}
