/*
 * Binds each of the ten widget fields of CarAdmissionAdapter.ViewHolder from a row view and later
 * clears them. inject looks up every id through the ButterKnife finder and casts the view it
 * finds, while reset sets the same fields back to null.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CarAdmissionAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView. A layout lacking one of these ids therefore fails
   * here, with the quoted field name in the message, instead of leaving a null field. A view of a
   * different widget class fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final CarAdmissionAdapter.ViewHolder target, Object source) {
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.tvCarWeight = (TextView) finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'");
    target.tvCarType = (TextView) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarLength = (TextView) finder.findRequiredView(source, R.id.tvCarLength, "field 'tvCarLength'");
    target.tvCarAxle = (TextView) finder.findRequiredView(source, R.id.tvCarAxle, "field 'tvCarAxle'");
    target.tvTransportNo = (TextView) finder.findRequiredView(source, R.id.tvTransportNo, "field 'tvTransportNo'");
    target.tvCompany = (TextView) finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
    target.tvRelieve = (Button) finder.findRequiredView(source, R.id.tvRelieve, "field 'tvRelieve'");
    target.lldiaodu = (LinearLayout) finder.findRequiredView(source, R.id.lldiaodu, "field 'lldiaodu'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
  }

  /**
   * Nulls exactly the fields that inject filled, so the holder stops referencing the row's views.
   */
  public static void reset(CarAdmissionAdapter.ViewHolder target) {
    target.tvCarNo = null;
    target.tvCarWeight = null;
    target.tvCarType = null;
    target.tvCarLength = null;
    target.tvCarAxle = null;
    target.tvTransportNo = null;
    target.tvCompany = null;
    target.tvRelieve = null;
    target.lldiaodu = null;
    target.llAll = null;
  }
}
