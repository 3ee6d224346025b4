/*
 * Binds the five text views of the driver list row holder by resource id through the finder,
 * passing each field name to findRequiredView for its failure message. reset nulls the same five
 * fields so the holder drops its views.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class DriverListAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final DriverListAdapter.ViewHolder target, Object source)
  {
    target.tvDriverName = ((TextView)finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'"));
    target.state = ((TextView)finder.findRequiredView(source, R.id.state, "field 'state'"));
    target.tvPhone = ((TextView)finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"));
    target.tvCreateTime = ((TextView)finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'"));
    target.tvBindingCar = ((TextView)finder.findRequiredView(source, R.id.tvBindingCar, "field 'tvBindingCar'"));
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  public static void reset(DriverListAdapter.ViewHolder target)
  {
    target.tvDriverName = null;
    target.state = null;
    target.tvPhone = null;
    target.tvCreateTime = null;
    target.tvBindingCar = null;
  }
}
