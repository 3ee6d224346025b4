/*
 * Fills and clears the five TextView references that a HistorySupplyAdapter row holder uses:
 * inject looks each one up by id in the row view, and reset drops them all.
 */
package com.pelbevia.monitor.logistics.newsupply.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class HistorySupplyAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final HistorySupplyAdapter.ViewHolder target, Object source)
  {
    // Each lookup is required, and the text argument names the field in the error ButterKnife
    // raises when that id is not in the row.
    target.tvname = ((TextView)finder.findRequiredView(source, R.id.tvname, "field 'tvname'"));
    target.tvtype = ((TextView)finder.findRequiredView(source, R.id.tvtype, "field 'tvtype'"));
    target.tvisbid = ((TextView)finder.findRequiredView(source, R.id.tvisbid, "field 'tvisbid'"));
    target.tvprice = ((TextView)finder.findRequiredView(source, R.id.tvprice, "field 'tvprice'"));
    target.tvtime = ((TextView)finder.findRequiredView(source, R.id.tvtime, "field 'tvtime'"));
  }

  public static void reset(HistorySupplyAdapter.ViewHolder target)
  {
    target.tvname = null;
    target.tvtype = null;
    target.tvisbid = null;
    target.tvprice = null;
    target.tvtime = null;
  }
}
