/*
 * Binds the vehicle row holder's four text views by resource id in inject, and sets them back to
 * null in reset. The two methods cover the same four fields, so any change to the holder's fields
 * has to be made in both.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class SeeVehicleAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SeeVehicleAdapter.ViewHolder target, Object source) {
    target.tvCarName = (TextView) finder.findRequiredView(source, R.id.tvCarName, "field 'tvCarName'");
    target.tvMaterielName = (TextView) finder.findRequiredView(source, R.id.tvMaterielName, "field 'tvMaterielName'");
    target.tvEndText = (TextView) finder.findRequiredView(source, R.id.tvEndText, "field 'tvEndText'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
  }

  /**
   * Drops the holder's four view references.
   */
  public static void reset(SeeVehicleAdapter.ViewHolder target) {
    target.tvCarName = null;
    target.tvMaterielName = null;
    target.tvEndText = null;
    target.tvEndTime = null;
  }
}
