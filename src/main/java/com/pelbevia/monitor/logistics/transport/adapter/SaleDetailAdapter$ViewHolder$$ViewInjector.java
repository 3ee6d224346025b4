/*
 * Connects each TextView field of SaleDetailAdapter.ViewHolder to the view with the same id in a
 * sale detail row, and clears them again. ButterKnife.inject, called from the holder's
 * constructor, finds this class by the holder's name and runs inject. Fields are written by name,
 * so the list must match the holder's @InjectView fields exactly.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class SaleDetailAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws if source, the inflated row, lacks any of these 15 ids. The quoted
   * string names the field in the error. So a layout mismatch fails when the holder is built.
   */
  public static void inject(ButterKnife.Finder finder, final SaleDetailAdapter.ViewHolder target, Object source) {
    target.tvBillCode = (TextView) finder.findRequiredView(source, R.id.tvBillCode, "field 'tvBillCode'");
    target.tvProdClassName = (TextView) finder.findRequiredView(source, R.id.tvProdClassName, "field 'tvProdClassName'");
    target.tvWareHouseName = (TextView) finder.findRequiredView(source, R.id.tvWareHouseName, "field 'tvWareHouseName'");
    target.tvSettleCustomer = (TextView) finder.findRequiredView(source, R.id.tvSettleCustomer, "field 'tvSettleCustomer'");
    target.tvWarehouse = (TextView) finder.findRequiredView(source, R.id.tvWarehouse, "field 'tvWarehouse'");
    target.tvDelivyPlaceName = (TextView) finder.findRequiredView(source, R.id.tvDelivyPlaceName, "field 'tvDelivyPlaceName'");
    target.tvConsignUserAddr = (TextView) finder.findRequiredView(source, R.id.tvConsignUserAddr, "field 'tvConsignUserAddr'");
    target.tvWeight = (TextView) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.tvCarrier = (TextView) finder.findRequiredView(source, R.id.tvCarrier, "field 'tvCarrier'");
    target.tvMineFlagShow = (TextView) finder.findRequiredView(source, R.id.tvMineFlagShow, "field 'tvMineFlagShow'");
    target.tvPurchaseOrder = (TextView) finder.findRequiredView(source, R.id.tvPurchaseOrder, "field 'tvPurchaseOrder'");
    target.tvPurchasePlace = (TextView) finder.findRequiredView(source, R.id.tvPurchasePlace, "field 'tvPurchasePlace'");
    target.tvPurchaseMateriel = (TextView) finder.findRequiredView(source, R.id.tvPurchaseMateriel, "field 'tvPurchaseMateriel'");
    target.tvCreateTime = (TextView) finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
  }

  /**
   * Nulls all 15 fields. Any setText on the holder after this throws until inject runs again.
   */
  public static void reset(SaleDetailAdapter.ViewHolder target) {
    target.tvBillCode = null;
    target.tvProdClassName = null;
    target.tvWareHouseName = null;
    target.tvSettleCustomer = null;
    target.tvWarehouse = null;
    target.tvDelivyPlaceName = null;
    target.tvConsignUserAddr = null;
    target.tvWeight = null;
    target.tvCarNo = null;
    target.tvCarrier = null;
    target.tvMineFlagShow = null;
    target.tvPurchaseOrder = null;
    target.tvPurchasePlace = null;
    target.tvPurchaseMateriel = null;
    target.tvCreateTime = null;
  }
}
