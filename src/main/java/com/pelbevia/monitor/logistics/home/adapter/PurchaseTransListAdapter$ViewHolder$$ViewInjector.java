/*
 * Binds and clears the row views of the purchase transport list holder. inject looks up nine views
 * by resource id in the source and casts each one to the type of its holder field. reset sets the
 * same nine fields back to null. Both methods cover the same fields, so a field added to the
 * holder has to be added to both.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class PurchaseTransListAdapter$ViewHolder$$ViewInjector {
  /**
   * Each lookup passes a field description, which names the field in the error raised when a
   * required view is absent. Each result is cast to the field's type, so a layout view of another
   * type fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final PurchaseTransListAdapter.ViewHolder target, Object source) {
    target.itemView = (LinearLayout) finder.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.orderLineId = (TextView) finder.findRequiredView(source, R.id.orderLineId, "field 'orderLineId'");
    target.statusName = (TextView) finder.findRequiredView(source, R.id.statusName, "field 'statusName'");
    target.buyTransportNo = (TextView) finder.findRequiredView(source, R.id.buyTransportNo, "field 'buyTransportNo'");
    target.warehouse = (TextView) finder.findRequiredView(source, R.id.warehouse, "field 'warehouse'");
    target.matName = (TextView) finder.findRequiredView(source, R.id.matName, "field 'matName'");
    target.weight = (TextView) finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.carNo = (TextView) finder.findRequiredView(source, R.id.carNo, "field 'carNo'");
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  /**
   * Drops every view reference, so the holder no longer keeps the inflated row views.
   */
  public static void reset(PurchaseTransListAdapter.ViewHolder target) {
    target.itemView = null;
    target.orderLineId = null;
    target.statusName = null;
    target.buyTransportNo = null;
    target.warehouse = null;
    target.matName = null;
    target.weight = null;
    target.carNo = null;
    target.recycle = null;
  }
}
