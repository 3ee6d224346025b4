/*
 * Binds and unbinds the sixteen view fields of the driver admission row holder. inject looks up
 * each view in source by its resource id through the finder, casts it to the field's declared type
 * and stores it. The quoted field name goes to findRequiredView, which fails with that text when
 * the layout lacks the id. reset sets the same fields back to null so the holder keeps no views.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class DriverAdmissionListAdapter$ViewHolder$$ViewInjector
{
  /**
   * The casts must match the holder's field types: tvThaw and tvRelieve are Buttons and llRelieve,
   * llThaw and llAll are LinearLayouts, so a layout that gives those ids to another view class
   * makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final DriverAdmissionListAdapter.ViewHolder target, Object source)
  {
    target.tvCarNo = ((TextView)finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'"));
    target.state = ((TextView)finder.findRequiredView(source, R.id.state, "field 'state'"));
    target.tvDriverName = ((TextView)finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'"));
    target.tvDriverPhone = ((TextView)finder.findRequiredView(source, R.id.tvDriverPhone, "field 'tvDriverPhone'"));
    target.tvOwnerName = ((TextView)finder.findRequiredView(source, R.id.tvOwnerName, "field 'tvOwnerName'"));
    target.tvOwnerPhone = ((TextView)finder.findRequiredView(source, R.id.tvOwnerPhone, "field 'tvOwnerPhone'"));
    target.tvCarWeight = ((TextView)finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'"));
    target.tvCarType = ((TextView)finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'"));
    target.tvCarlength = ((TextView)finder.findRequiredView(source, R.id.tvCarlength, "field 'tvCarlength'"));
    target.tvAverage = ((TextView)finder.findRequiredView(source, R.id.tvAverage, "field 'tvAverage'"));
    target.tvThaw = ((Button)finder.findRequiredView(source, R.id.tvThaw, "field 'tvThaw'"));
    target.tvAccount = ((TextView)finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'"));
    target.tvRelieve = ((Button)finder.findRequiredView(source, R.id.tvRelieve, "field 'tvRelieve'"));
    target.llRelieve = ((LinearLayout)finder.findRequiredView(source, R.id.llRelieve, "field 'llRelieve'"));
    target.llThaw = ((LinearLayout)finder.findRequiredView(source, R.id.llThaw, "field 'llThaw'"));
    target.llAll = ((LinearLayout)finder.findRequiredView(source, R.id.llAll, "field 'llAll'"));
  }

  /**
   * Must cover every field that inject sets; a field left out here would keep its view after
   * reset.
   */
  public static void reset(DriverAdmissionListAdapter.ViewHolder target)
  {
    target.tvCarNo = null;
    target.state = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvOwnerName = null;
    target.tvOwnerPhone = null;
    target.tvCarWeight = null;
    target.tvCarType = null;
    target.tvCarlength = null;
    target.tvAverage = null;
    target.tvThaw = null;
    target.tvAccount = null;
    target.tvRelieve = null;
    target.llRelieve = null;
    target.llThaw = null;
    target.llAll = null;
  }
}
