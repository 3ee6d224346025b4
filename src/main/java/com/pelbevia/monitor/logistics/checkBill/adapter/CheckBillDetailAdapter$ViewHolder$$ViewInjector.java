/*
 * Binds each TextView field of the detail adapter's ViewHolder to the view with the matching id
 * inside a row, and clears those fields again. ButterKnife.inject, called from the ViewHolder
 * constructor, finds this class by the holder's binary class name followed by "$$ViewInjector" and
 * calls inject with its view finder. reset sets every bound field back to null. The fields set
 * here and the ids looked up must stay in step with the @InjectView annotations on the holder and
 * with the row layout the adapter inflates.
 */
package com.pelbevia.monitor.logistics.checkBill.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

/**
 * The class name must stay exactly the holder's binary name plus "$$ViewInjector", or ButterKnife
 * cannot find it at run time and no field is bound.
 */
public class CheckBillDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up 23 views in source and writes them straight into the holder's package-private fields,
   * so this class must sit in the same package as the adapter. findRequiredView throws an
   * exception naming the quoted field when an id is absent from the row. A view of another type
   * fails the cast, and fields after the failing one stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final CheckBillDetailAdapter.ViewHolder target, Object source) {
    target.tvBillCode = (android.widget.TextView) finder.findRequiredView(source, R.id.tvBillCode, "field 'tvBillCode'");
    target.tvPurchaseMateriel = (android.widget.TextView) finder.findRequiredView(source, R.id.tvPurchaseMateriel, "field 'tvPurchaseMateriel'");
    target.tvPurchasePlace = (android.widget.TextView) finder.findRequiredView(source, R.id.tvPurchasePlace, "field 'tvPurchasePlace'");
    target.tvSupplier = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSupplier, "field 'tvSupplier'");
    target.tvWarehouse = (android.widget.TextView) finder.findRequiredView(source, R.id.tvWarehouse, "field 'tvWarehouse'");
    // The odd name tvpPortWeight is shared by the id, the field and the description string, so
    // renaming one means renaming all three.
    target.tvpPortWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvpPortWeight, "field 'tvpPortWeight'");
    target.tvCarNo = (android.widget.TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.tvCarrier = (android.widget.TextView) finder.findRequiredView(source, R.id.tvCarrier, "field 'tvCarrier'");
    target.tvResponseTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tvResponseTime, "field 'tvResponseTime'");
    target.tvTotalWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvTotalWeight, "field 'tvTotalWeight'");
    target.tvPackWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvPackWeight, "field 'tvPackWeight'");
    target.tvActualWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvActualWeight, "field 'tvActualWeight'");
    target.tvSupplierTotalWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSupplierTotalWeight, "field 'tvSupplierTotalWeight'");
    target.tvSupplierPackWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSupplierPackWeight, "field 'tvSupplierPackWeight'");
    target.tvSupplierActualWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSupplierActualWeight, "field 'tvSupplierActualWeight'");
    target.tvCreateTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvSignPerson = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSignPerson, "field 'tvSignPerson'");
    target.tvWeighTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tvWeighTime, "field 'tvWeighTime'");
    target.tvSignTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tvSignTime, "field 'tvSignTime'");
    target.tvAnticipationStatusName = (android.widget.TextView) finder.findRequiredView(source, R.id.tvAnticipationStatusName, "field 'tvAnticipationStatusName'");
    target.tvScrapMaterialName = (android.widget.TextView) finder.findRequiredView(source, R.id.tvScrapMaterialName, "field 'tvScrapMaterialName'");
    target.tvDirLocaWeight = (android.widget.TextView) finder.findRequiredView(source, R.id.tvDirLocaWeight, "field 'tvDirLocaWeight'");
    target.tvDirLocaWeightTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tvDirLocaWeightTime, "field 'tvDirLocaWeightTime'");
  }

  /**
   * Nulls the same 23 fields that inject set, so the holder no longer keeps the row's views
   * reachable.
   */
  public static void reset(CheckBillDetailAdapter.ViewHolder target) {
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
