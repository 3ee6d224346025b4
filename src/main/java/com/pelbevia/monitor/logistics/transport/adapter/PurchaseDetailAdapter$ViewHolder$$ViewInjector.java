/*
 * Connects each TextView field of PurchaseDetailAdapter.ViewHolder to the view with the same id
 * inside a purchase detail row, and clears those fields again. ButterKnife.inject, called from the
 * holder's constructor with the inflated row, finds this class by the holder's name and runs
 * inject. reset nulls every field that inject set. The assignments write the holder's fields by
 * name, so this list must match the holder's @InjectView fields one for one.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class PurchaseDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView searches source, here the row View, for each id and throws if it is missing.
   * The quoted string names the field in that error. So a row layout without any of these 23 ids
   * fails while the holder is built, before any setText runs.
   */
  public static void inject(ButterKnife.Finder finder, final PurchaseDetailAdapter.ViewHolder target, Object source) {
    target.tvBillCode = (TextView) finder.findRequiredView(source, R.id.tvBillCode, "field 'tvBillCode'");
    target.tvPurchaseMateriel = (TextView) finder.findRequiredView(source, R.id.tvPurchaseMateriel, "field 'tvPurchaseMateriel'");
    target.tvPurchasePlace = (TextView) finder.findRequiredView(source, R.id.tvPurchasePlace, "field 'tvPurchasePlace'");
    target.tvSupplier = (TextView) finder.findRequiredView(source, R.id.tvSupplier, "field 'tvSupplier'");
    target.tvWarehouse = (TextView) finder.findRequiredView(source, R.id.tvWarehouse, "field 'tvWarehouse'");
    // The field, the id and the holder's declaration all spell tvpPortWeight with the extra
    // lowercase p. Renaming one of them means renaming all three, or this line stops compiling.
    target.tvpPortWeight = (TextView) finder.findRequiredView(source, R.id.tvpPortWeight, "field 'tvpPortWeight'");
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.tvCarrier = (TextView) finder.findRequiredView(source, R.id.tvCarrier, "field 'tvCarrier'");
    target.tvResponseTime = (TextView) finder.findRequiredView(source, R.id.tvResponseTime, "field 'tvResponseTime'");
    target.tvTotalWeight = (TextView) finder.findRequiredView(source, R.id.tvTotalWeight, "field 'tvTotalWeight'");
    target.tvPackWeight = (TextView) finder.findRequiredView(source, R.id.tvPackWeight, "field 'tvPackWeight'");
    target.tvActualWeight = (TextView) finder.findRequiredView(source, R.id.tvActualWeight, "field 'tvActualWeight'");
    target.tvSupplierTotalWeight = (TextView) finder.findRequiredView(source, R.id.tvSupplierTotalWeight, "field 'tvSupplierTotalWeight'");
    target.tvSupplierPackWeight = (TextView) finder.findRequiredView(source, R.id.tvSupplierPackWeight, "field 'tvSupplierPackWeight'");
    target.tvSupplierActualWeight = (TextView) finder.findRequiredView(source, R.id.tvSupplierActualWeight, "field 'tvSupplierActualWeight'");
    target.tvCreateTime = (TextView) finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvSignPerson = (TextView) finder.findRequiredView(source, R.id.tvSignPerson, "field 'tvSignPerson'");
    target.tvWeighTime = (TextView) finder.findRequiredView(source, R.id.tvWeighTime, "field 'tvWeighTime'");
    target.tvSignTime = (TextView) finder.findRequiredView(source, R.id.tvSignTime, "field 'tvSignTime'");
    target.tvAnticipationStatusName = (TextView) finder.findRequiredView(source, R.id.tvAnticipationStatusName, "field 'tvAnticipationStatusName'");
    target.tvScrapMaterialName = (TextView) finder.findRequiredView(source, R.id.tvScrapMaterialName, "field 'tvScrapMaterialName'");
    target.tvDirLocaWeight = (TextView) finder.findRequiredView(source, R.id.tvDirLocaWeight, "field 'tvDirLocaWeight'");
    target.tvDirLocaWeightTime = (TextView) finder.findRequiredView(source, R.id.tvDirLocaWeightTime, "field 'tvDirLocaWeightTime'");
  }

  /**
   * Sets the same 23 fields back to null, so the holder no longer refers to the row's views. After
   * reset, any use of a field such as tvBillCode.setText throws NullPointerException until inject
   * runs again.
   */
  public static void reset(PurchaseDetailAdapter.ViewHolder target) {
    target.tvBillCode = null;
    target.tvPurchaseMateriel = null;
    target.tvPurchasePlace = null;
    target.tvSupplier = null;
    target.tvWarehouse = null;
    target.tvpPortWeight = null;
    target.tvCarNo = null;
    target.tvCarrier = null;
    target.tvResponseTime = null;
    target.tvTotalWeight = null;
    target.tvPackWeight = null;
    target.tvActualWeight = null;
    target.tvSupplierTotalWeight = null;
    target.tvSupplierPackWeight = null;
    target.tvSupplierActualWeight = null;
    target.tvCreateTime = null;
    target.tvSignPerson = null;
    target.tvWeighTime = null;
    target.tvSignTime = null;
    target.tvAnticipationStatusName = null;
    target.tvScrapMaterialName = null;
    target.tvDirLocaWeight = null;
    target.tvDirLocaWeightTime = null;
  }
}
