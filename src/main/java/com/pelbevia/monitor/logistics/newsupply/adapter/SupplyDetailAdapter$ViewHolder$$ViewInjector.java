/*
 * Fills and clears the ten TextView references in a SupplyDetailAdapter row holder. inject looks
 * up each one by id in the row view, and reset nulls the same ten, so a field added to the holder
 * needs a line in both methods.
 */
package com.pelbevia.monitor.logistics.newsupply.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class SupplyDetailAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SupplyDetailAdapter.ViewHolder target, Object source)
  {
    // Each lookup is required, and the quoted text names the field in the error ButterKnife raises
    // if the row layout lacks that id.
    target.tv_type = ((TextView)finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'"));
    target.tv_leixing = ((TextView)finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'"));
    target.tv_goodname = ((TextView)finder.findRequiredView(source, R.id.tv_goodname, "field 'tv_goodname'"));
    target.tv_material = ((TextView)finder.findRequiredView(source, R.id.tv_material, "field 'tv_material'"));
    target.tv_spec = ((TextView)finder.findRequiredView(source, R.id.tv_spec, "field 'tv_spec'"));
    target.tv_length = ((TextView)finder.findRequiredView(source, R.id.tv_length, "field 'tv_length'"));
    target.tv_weight = ((TextView)finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'"));
    target.tv_jiancount = ((TextView)finder.findRequiredView(source, R.id.tv_jiancount, "field 'tv_jiancount'"));
    target.tvweightcount = ((TextView)finder.findRequiredView(source, R.id.tvweightcount, "field 'tvweightcount'"));
    target.tv_note = ((TextView)finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'"));
  }

  /**
   * Nulls every reference that inject assigned, so the holder no longer holds the row's views.
   */
  public static void reset(SupplyDetailAdapter.ViewHolder target)
  {
    target.tv_type = null;
    target.tv_leixing = null;
    target.tv_goodname = null;
    target.tv_material = null;
    target.tv_spec = null;
    target.tv_length = null;
    target.tv_weight = null;
    target.tv_jiancount = null;
    target.tvweightcount = null;
    target.tv_note = null;
  }
}
