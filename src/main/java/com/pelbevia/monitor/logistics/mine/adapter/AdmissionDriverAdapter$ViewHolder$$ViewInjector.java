/*
 * Binds the six view fields of AdmissionDriverAdapter.ViewHolder to views found by id in a row
 * layout, and clears them again. inject must run before the holder reads its fields. reset sets
 * every field back to null.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class AdmissionDriverAdapter$ViewHolder$$ViewInjector
{
  /**
   * findRequiredView throws if the id is absent from source, and the quoted field name goes into
   * that error. Each result is cast, so a view of another type fails here.
   */
  public static void inject(ButterKnife.Finder finder, final AdmissionDriverAdapter.ViewHolder target, Object source)
  {
    target.tvdrivercode = ((TextView)finder.findRequiredView(source, R.id.tvdrivercode, "field 'tvdrivercode'"));
    target.tvdrivername = ((TextView)finder.findRequiredView(source, R.id.tvdrivername, "field 'tvdrivername'"));
    target.tvdriverphone = ((TextView)finder.findRequiredView(source, R.id.tvdriverphone, "field 'tvdriverphone'"));
    target.tvSeeCar = ((TextView)finder.findRequiredView(source, R.id.tvSeeCar, "field 'tvSeeCar'"));
    target.tvcarNo = ((TextView)finder.findRequiredView(source, R.id.tvcarNo, "field 'tvcarNo'"));
    target.llSeeCar = ((LinearLayout)finder.findRequiredView(source, R.id.llSeeCar, "field 'llSeeCar'"));
  }
  
  public static void reset(AdmissionDriverAdapter.ViewHolder target)
  {
    target.tvdrivercode = null;
    target.tvdrivername = null;
    target.tvdriverphone = null;
    target.tvSeeCar = null;
    target.tvcarNo = null;
    target.llSeeCar = null;
  }
}
