/*
 * Binds eight TextViews of a PostingInfoAdapter.ViewHolder to views found by id in a row, and
 * nulls them in reset. Each id has the same name as its field.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class PostingInfoAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup fails with the named field in its message if item_postinginfo lacks that id.
   */
  public static void inject(ButterKnife.Finder finder, final PostingInfoAdapter.ViewHolder target, Object source) {
    target.tvCustMatNo = (TextView) finder.findRequiredView(source, R.id.tvCustMatNo, "field 'tvCustMatNo'");
    target.tvWeight = (TextView) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvMatDiscrepWt = (TextView) finder.findRequiredView(source, R.id.tvMatDiscrepWt, "field 'tvMatDiscrepWt'");
    target.tvMatThick = (TextView) finder.findRequiredView(source, R.id.tvMatThick, "field 'tvMatThick'");
    target.tvMatWidth = (TextView) finder.findRequiredView(source, R.id.tvMatWidth, "field 'tvMatWidth'");
    target.tvMatLen = (TextView) finder.findRequiredView(source, R.id.tvMatLen, "field 'tvMatLen'");
    target.tvProdCode = (TextView) finder.findRequiredView(source, R.id.tvProdCode, "field 'tvProdCode'");
    target.tvSgSign = (TextView) finder.findRequiredView(source, R.id.tvSgSign, "field 'tvSgSign'");
  }

  /**
   * After this call, the holder references none of the row's views.
   */
  public static void reset(PostingInfoAdapter.ViewHolder target) {
    target.tvCustMatNo = null;
    target.tvWeight = null;
    target.tvMatDiscrepWt = null;
    target.tvMatThick = null;
    target.tvMatWidth = null;
    target.tvMatLen = null;
    target.tvProdCode = null;
    target.tvSgSign = null;
  }
}
