/*
 * Binds the address row holder's name, address and container views by resource id in inject, and
 * sets those three fields back to null in reset. Both methods have to list the same fields.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class SWMapAddrAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SWMapAddrAdapter.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
  }

  /**
   * Drops all three view references held by the holder.
   */
  public static void reset(SWMapAddrAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvAddress = null;
    target.llAll = null;
  }
}
