/*
 * Binds the nine TextView fields of CargoRequestDetailsListAdapter.ViewHolder to a detail row and
 * clears them again. inject looks up each id with findRequiredView, which throws if the id is
 * absent, and casts the result to TextView. reset sets the same nine fields back to null.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CargoRequestDetailsListAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CargoRequestDetailsListAdapter.ViewHolder holder, Object source)
  {
    holder.tvBillCode = ((TextView)finder.findRequiredView(source, R.id.tv_billCode, "field 'tvBillCode'"));
    holder.purchaseOrder = ((TextView)finder.findRequiredView(source, R.id.purchaseOrder, "field 'purchaseOrder'"));
    holder.tvPurchaseMateriel = ((TextView)finder.findRequiredView(source, R.id.tv_purchaseMateriel, "field 'tvPurchaseMateriel'"));
    holder.tvSupplier = ((TextView)finder.findRequiredView(source, R.id.tv_supplier, "field 'tvSupplier'"));
    holder.tvReceiver = ((TextView)finder.findRequiredView(source, R.id.tv_receiver, "field 'tvReceiver'"));
    holder.tvAddress = ((TextView)finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"));
    holder.tvPortWeight = ((TextView)finder.findRequiredView(source, R.id.tv_portWeight, "field 'tvPortWeight'"));
    holder.tvPurchasePlace = ((TextView)finder.findRequiredView(source, R.id.tv_purchasePlace, "field 'tvPurchasePlace'"));
    holder.tvResponseTime = ((TextView)finder.findRequiredView(source, R.id.tv_responseTime, "field 'tvResponseTime'"));
  }

  /**
   * After this runs, getView's setText calls would throw on these fields until inject runs again
   * for the holder.
   */
  public static void reset(CargoRequestDetailsListAdapter.ViewHolder holder)
  {
    holder.tvBillCode = null;
    holder.purchaseOrder = null;
    holder.tvPurchaseMateriel = null;
    holder.tvSupplier = null;
    holder.tvReceiver = null;
    holder.tvAddress = null;
    holder.tvPortWeight = null;
    holder.tvPurchasePlace = null;
    holder.tvResponseTime = null;
  }
}
