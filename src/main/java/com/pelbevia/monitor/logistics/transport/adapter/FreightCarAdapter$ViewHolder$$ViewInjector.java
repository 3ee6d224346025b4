/*
 * Binds the four TextViews of a FreightCarAdapter.ViewHolder by looking each one up by id in a row
 * view, and clears them again in reset.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class FreightCarAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if its id is absent from the source, so
   * the row layout must contain all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final FreightCarAdapter.ViewHolder target, Object source) {
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvNumbers = (TextView) finder.findRequiredView(source, R.id.tvNumbers, "field 'tvNumbers'");
    target.tvAlreadyNumbers = (TextView) finder.findRequiredView(source, R.id.tvAlreadyNumbers, "field 'tvAlreadyNumbers'");
    target.tvCanInNumbers = (TextView) finder.findRequiredView(source, R.id.tvCanInNumbers, "field 'tvCanInNumbers'");
  }

  /**
   * Nulling every field stops the holder from keeping references to the row's views.
   */
  public static void reset(FreightCarAdapter.ViewHolder target) {
    target.tvName = null;
    target.tvNumbers = null;
    target.tvAlreadyNumbers = null;
    target.tvCanInNumbers = null;
  }
}
