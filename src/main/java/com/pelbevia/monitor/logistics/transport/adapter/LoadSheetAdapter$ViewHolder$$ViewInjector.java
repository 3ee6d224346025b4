/*
 * Binds nine TextViews of a LoadSheetAdapter.ViewHolder to views found by id in a row, and nulls
 * them in reset. Every id carries a trailing 1 that the field name lacks, for example
 * saleTransportNo1 for saleTransportNo.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class LoadSheetAdapter$ViewHolder$$ViewInjector {
  /**
   * A missing id stops the binding with the field's description in the message. The loadsheet_item
   * layout therefore needs all nine ids.
   */
  public static void inject(ButterKnife.Finder finder, final LoadSheetAdapter.ViewHolder target, Object source) {
    target.saleTransportNo = (TextView) finder.findRequiredView(source, R.id.saleTransportNo1, "field 'saleTransportNo'");
    target.custMatNo = (TextView) finder.findRequiredView(source, R.id.custMatNo1, "field 'custMatNo'");
    target.matNetWt = (TextView) finder.findRequiredView(source, R.id.matNetWt1, "field 'matNetWt'");
    target.matDiscrepWt = (TextView) finder.findRequiredView(source, R.id.matDiscrepWt1, "field 'matDiscrepWt'");
    target.matThick = (TextView) finder.findRequiredView(source, R.id.matThick1, "field 'matThick'");
    target.matWidth = (TextView) finder.findRequiredView(source, R.id.matWidth1, "field 'matWidth'");
    target.matLen = (TextView) finder.findRequiredView(source, R.id.matLen1, "field 'matLen'");
    target.prodCode = (TextView) finder.findRequiredView(source, R.id.prodCode1, "field 'prodCode'");
    target.sgSign = (TextView) finder.findRequiredView(source, R.id.sgSign1, "field 'sgSign'");
  }

  /**
   * Clearing each field drops the holder's hold on the row's views.
   */
  public static void reset(LoadSheetAdapter.ViewHolder target) {
    target.saleTransportNo = null;
    target.custMatNo = null;
    target.matNetWt = null;
    target.matDiscrepWt = null;
    target.matThick = null;
    target.matWidth = null;
    target.matLen = null;
    target.prodCode = null;
    target.sgSign = null;
  }
}
