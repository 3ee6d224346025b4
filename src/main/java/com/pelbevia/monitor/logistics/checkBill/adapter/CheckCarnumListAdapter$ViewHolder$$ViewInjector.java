/*
 * Binds the plate-number list's ViewHolder fields (a LinearLayout root, two TextViews and a nested
 * RecyclerView) to the views with matching ids in a row, and nulls them again in reset.
 */
package com.pelbevia.monitor.logistics.checkBill.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CheckCarnumListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each id must exist in the inflated row with the right view type, or findRequiredView throws an
   * exception naming the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final CheckCarnumListAdapter.ViewHolder target, Object source) {
    target.itemView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.carNo = (android.widget.TextView) finder.findRequiredView(source, R.id.carNo, "field 'carNo'");
    target.placeCode = (android.widget.TextView) finder.findRequiredView(source, R.id.placeCode, "field 'placeCode'");
    target.recycle = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  public static void reset(CheckCarnumListAdapter.ViewHolder target) {
    target.itemView = null;
    target.carNo = null;
    target.placeCode = null;
    target.recycle = null;
  }
}
