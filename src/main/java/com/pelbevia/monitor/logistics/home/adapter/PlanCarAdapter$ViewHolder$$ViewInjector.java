/*
 * Connects the eight text views of a planned-car row to a PlanCarAdapter.ViewHolder and clears
 * them again. inject finds each view by id through the finder and casts it to TextView into the
 * matching field, in one fixed order. reset sets all eight fields to null. Both methods must cover
 * the same fields so that a reset holder keeps no references to a view.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class PlanCarAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view passed in by the ViewHolder. A missing id stops injection at that
   * lookup, with the quoted field name used in the failure message.
   */
  public static void inject(ButterKnife.Finder finder, final PlanCarAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPlanNo, "field 'tvPlanNo'");
    target.tvPlanNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName'");
    target.tvCustomerName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCarrierName, "field 'tvCarrierName'");
    target.tvCarrierName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvShuntNum, "field 'tvShuntNum'");
    target.tvShuntNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAlreadyCar, "field 'tvAlreadyCar'");
    target.tvAlreadyCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNoCar, "field 'tvNoCar'");
    target.tvNoCar = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = (TextView) view;
  }

  /**
   * This drops the holder's references to the row's views.
   */
  public static void reset(PlanCarAdapter.ViewHolder target) {
    target.tvPlanNo = null;
    target.tvCustomerName = null;
    target.tvCarrierName = null;
    target.tvAddress = null;
    target.tvShuntNum = null;
    target.tvAlreadyCar = null;
    target.tvNoCar = null;
    target.tvCreateTime = null;
  }
}
