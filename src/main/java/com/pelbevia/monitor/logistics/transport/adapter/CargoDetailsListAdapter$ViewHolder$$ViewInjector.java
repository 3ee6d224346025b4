/*
 * Binds the sixteen TextView fields of a CargoDetailsListAdapter.ViewHolder to the views with
 * matching resource ids under a source object, and clears them again. inject looks up each id
 * through the ButterKnife Finder and casts the result to TextView. reset nulls the same sixteen
 * fields, so the holder no longer references the row's views. inject must finish before the
 * adapter writes any text, or those writes hit null fields.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CargoDetailsListAdapter$ViewHolder$$ViewInjector {
  /**
   * The quoted description names the field in the error raised when an id is not found, so a
   * layout missing one of these ids fails here rather than later with a NullPointerException.
   */
  public static void inject(ButterKnife.Finder finder, final CargoDetailsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_billCode, "field 'tvBillCode'");
    // The cast throws ClassCastException if the layout uses a view that is not a TextView for this
    // id.
    target.tvBillCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSeller, "field 'tvSeller'");
    target.tvSeller = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget'");
    target.tvTarget = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dischargePlace, "field 'tvDischargePlace'");
    target.tvDischargePlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_passby, "field 'tvPassby'");
    target.tvPassby = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'");
    target.tvWarehouse = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_materiel, "field 'tvMateriel'");
    target.tvMateriel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_indexNum, "field 'tvIndexNum'");
    target.tvIndexNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mineFlag, "field 'tvMineFlag'");
    target.tvMineFlag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchasePlace, "field 'tvPurchasePlace'");
    target.tvPurchasePlace = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchaseOrder, "field 'tvPurchaseOrder'");
    target.tvPurchaseOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchaseMateriel, "field 'tvPurchaseMateriel'");
    target.tvPurchaseMateriel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_creattime, "field 'tvCreattime'");
    target.tvCreattime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = (TextView) view;
    // This id differs from tv_purchaseOrder above; both are filled, and the adapter shows the same
    // purchase order value in each.
    view = finder.findRequiredView(source, R.id.purchaseOrder, "field 'purchaseOrder'");
    target.purchaseOrder = (TextView) view;
  }

  /**
   * Clears exactly the fields inject sets, in the same order; a field added to inject must be
   * added here too.
   */
  public static void reset(CargoDetailsListAdapter.ViewHolder target) {
    target.tvBillCode = null;
    target.tvSeller = null;
    target.tvTarget = null;
    target.tvDischargePlace = null;
    target.tvPassby = null;
    target.tvWarehouse = null;
    target.tvMateriel = null;
    target.tvWeight = null;
    target.tvIndexNum = null;
    target.tvMineFlag = null;
    target.tvPurchasePlace = null;
    target.tvPurchaseOrder = null;
    target.tvPurchaseMateriel = null;
    target.tvCreattime = null;
    target.tvRemarks = null;
    target.purchaseOrder = null;
  }
}
