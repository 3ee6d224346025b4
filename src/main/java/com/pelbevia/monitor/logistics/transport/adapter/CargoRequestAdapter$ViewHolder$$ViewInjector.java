/*
 * Binds the thirty view fields of CargoRequestAdapter.ViewHolder to the views of one inflated row,
 * and clears them again. ButterKnife.inject in the holder's constructor reaches inject here, with
 * the row view as source. Each field is looked up by its layout id through the Finder and cast to
 * TextView, RecyclerView or LinearLayout. reset nulls the same thirty fields, so the holder no
 * longer refers to those views.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CargoRequestAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup uses findRequiredView, which throws instead of returning null when the id is
   * absent from source. The quoted field name goes into that error message. Because the
   * assignments run in order, a missing id stops the method part way: fields above it stay set and
   * those below stay unassigned. A view under a matching id but of another class fails at the cast
   * with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, CargoRequestAdapter.ViewHolder holder, Object source)
  {
    holder.tvPleaseCheck = ((TextView)finder.findRequiredView(source, R.id.tv_please_check, "field 'tvPleaseCheck'"));
    holder.tvCargoCode = ((TextView)finder.findRequiredView(source, R.id.tv_cargo_code, "field 'tvCargoCode'"));
    holder.cgContractNo = ((TextView)finder.findRequiredView(source, R.id.cgContractNo, "field 'cgContractNo'"));
    holder.tvCarpool = ((TextView)finder.findRequiredView(source, R.id.tvCarpool, "field 'tvCarpool'"));
    holder.tvMineCode = ((TextView)finder.findRequiredView(source, R.id.tvMineCode, "field 'tvMineCode'"));
    holder.tvState = ((TextView)finder.findRequiredView(source, R.id.tvState, "field 'tvState'"));
    holder.tvQueueStatus = ((TextView)finder.findRequiredView(source, R.id.tvQueueStatus, "field 'tvQueueStatus'"));
    holder.tvCheckStatus = ((TextView)finder.findRequiredView(source, R.id.tvCheckStatus, "field 'tvCheckStatus'"));
    holder.tvLaboratoryStatus = ((TextView)finder.findRequiredView(source, R.id.tvLaboratoryStatus, "field 'tvLaboratoryStatus'"));
    holder.tvOpType = ((TextView)finder.findRequiredView(source, R.id.tvOpType, "field 'tvOpType'"));
    holder.tvSupplier = ((TextView)finder.findRequiredView(source, R.id.tvSupplier, "field 'tvSupplier'"));
    holder.tvPurchasePlace = ((TextView)finder.findRequiredView(source, R.id.tvPurchasePlace, "field 'tvPurchasePlace'"));
    holder.tvPurchasMaterialName = ((TextView)finder.findRequiredView(source, R.id.tv_purchas_material_name, "field 'tvPurchasMaterialName'"));
    holder.tvWeight = ((TextView)finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'"));
    holder.tvResponseTime = ((TextView)finder.findRequiredView(source, R.id.tvResponseTime, "field 'tvResponseTime'"));
    holder.tvCarNo = ((TextView)finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'"));
    holder.tvAddress = ((TextView)finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"));
    holder.tvCarrier = ((TextView)finder.findRequiredView(source, R.id.tvCarrier, "field 'tvCarrier'"));
    holder.tvDriverName = ((TextView)finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'"));
    holder.tvDriverPhone = ((TextView)finder.findRequiredView(source, R.id.tvDriverPhone, "field 'tvDriverPhone'"));
    holder.tvCreattime = ((TextView)finder.findRequiredView(source, R.id.tv_creattime, "field 'tvCreattime'"));
    holder.tvGrossWeight = ((TextView)finder.findRequiredView(source, R.id.tvGrossWeight, "field 'tvGrossWeight'"));
    holder.tvWarehouse = ((TextView)finder.findRequiredView(source, R.id.tvWarehouse, "field 'tvWarehouse'"));
    holder.tvIsCheck = ((TextView)finder.findRequiredView(source, R.id.tvIsCheck, "field 'tvIsCheck'"));
    holder.tvCheckUser = ((TextView)finder.findRequiredView(source, R.id.tvCheckUser, "field 'tvCheckUser'"));
    holder.tvCheckTime = ((TextView)finder.findRequiredView(source, R.id.tvCheckTime, "field 'tvCheckTime'"));
    holder.tvGrossWeightStatus = ((TextView)finder.findRequiredView(source, R.id.tvGrossWeightStatus, "field 'tvGrossWeightStatus'"));
    // The RecyclerView holds the row's action buttons, and the adapter replaces its content on
    // every bind.
    holder.recycle = ((RecyclerView)finder.findRequiredView(source, R.id.recycle, "field 'recycle'"));
    // llAll is the view the adapter hangs the row tap handler on.
    holder.llAll = ((LinearLayout)finder.findRequiredView(source, R.id.llAll, "field 'llAll'"));
    holder.tvDirLocationName = ((TextView)finder.findRequiredView(source, R.id.tvDirLocationName, "field 'tvDirLocationName'"));
  }

  /**
   * Nulls the same thirty fields that inject sets. getView dereferences every one of them without
   * a null check, so a holder must be injected again before it is bound after this call.
   */
  public static void reset(CargoRequestAdapter.ViewHolder holder)
  {
    holder.tvPleaseCheck = null;
    holder.tvCargoCode = null;
    holder.cgContractNo = null;
    holder.tvCarpool = null;
    holder.tvMineCode = null;
    holder.tvState = null;
    holder.tvQueueStatus = null;
    holder.tvCheckStatus = null;
    holder.tvLaboratoryStatus = null;
    holder.tvOpType = null;
    holder.tvSupplier = null;
    holder.tvPurchasePlace = null;
    holder.tvPurchasMaterialName = null;
    holder.tvWeight = null;
    holder.tvResponseTime = null;
    holder.tvCarNo = null;
    holder.tvAddress = null;
    holder.tvCarrier = null;
    holder.tvDriverName = null;
    holder.tvDriverPhone = null;
    holder.tvCreattime = null;
    holder.tvGrossWeight = null;
    holder.tvWarehouse = null;
    holder.tvIsCheck = null;
    holder.tvCheckUser = null;
    holder.tvCheckTime = null;
    holder.tvGrossWeightStatus = null;
    holder.recycle = null;
    holder.llAll = null;
    holder.tvDirLocationName = null;
  }
}
