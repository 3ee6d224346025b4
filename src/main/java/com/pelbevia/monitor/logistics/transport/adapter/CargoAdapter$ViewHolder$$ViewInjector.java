/*
 * Binds each view field of CargoAdapter.ViewHolder to the child view with the matching ID inside
 * an item_cargo row, and can clear those fields again. ButterKnife.inject, called from the
 * ViewHolder constructor, finds this class by its name and calls inject with the row view as
 * source. reset undoes that binding by nulling the same twenty fields. Both methods have to stay
 * in step with the @InjectView fields in CargoAdapter.ViewHolder and with the IDs in the layout.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CargoAdapter$ViewHolder$$ViewInjector {

    /**
     * The Finder decides how source is searched; here source is the row View. findRequiredView
     * throws when an ID is absent from the layout, and the quoted field name goes into that error
     * message, so a renamed layout ID fails at bind time instead of leaving a null field. Each
     * cast fails the same way if a view's type in the layout changes.
     */
    public static void inject(ButterKnife.Finder finder, CargoAdapter.ViewHolder target, Object source) {

        target.tvBillCode = (TextView) finder.findRequiredView(source, R.id.tvBillCode, "field 'tvBillCode'");
        target.tvPinstate = (TextView) finder.findRequiredView(source, R.id.tvPinstate, "field 'tvPinstate'");
        target.tvPinCarNo = (TextView) finder.findRequiredView(source, R.id.tvPinCarNo, "field 'tvPinCarNo'");
        target.tvBillOfLadingNo = (TextView) finder.findRequiredView(source, R.id.tvBillOfLadingNo, "field 'tvBillOfLadingNo'");
        target.tvBillStatus = (TextView) finder.findRequiredView(source, R.id.tvBillStatus, "field 'tvBillStatus'");
        target.tvQueueStatus = (TextView) finder.findRequiredView(source, R.id.tvQueueStatus, "field 'tvQueueStatus'");
        target.tvCustomerName = (TextView) finder.findRequiredView(source, R.id.tvCustomerName, "field 'tvCustomerName'");
        target.tvDeliveryPlaceName = (TextView) finder.findRequiredView(source, R.id.tvDeliveryPlaceName, "field 'tvDeliveryPlaceName'");
        target.tvConsignUserAddr = (TextView) finder.findRequiredView(source, R.id.tvConsignUserAddr, "field 'tvConsignUserAddr'");
        target.tvWarehouseName = (TextView) finder.findRequiredView(source, R.id.tvWarehouseName, "field 'tvWarehouseName'");
        target.tvProdClassName = (TextView) finder.findRequiredView(source, R.id.tvProdClassName, "field 'tvProdClassName'");
        target.tvWeight = (TextView) finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
        target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
        target.tvCarrier = (TextView) finder.findRequiredView(source, R.id.tvCarrier, "field 'tvCarrier'");
        target.tvMineFlagShow = (TextView) finder.findRequiredView(source, R.id.tvMineFlagShow, "field 'tvMineFlagShow'");
        target.tvDriverName = (TextView) finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'");
        target.tvDriverPhone = (TextView) finder.findRequiredView(source, R.id.tvDriverPhone, "field 'tvDriverPhone'");
        target.tvCreatTime = (TextView) finder.findRequiredView(source, R.id.tvCreatTime, "field 'tvCreatTime'");
        // The button strip is a RecyclerView, not a TextView; CargoAdapter clears it and sets a
        // new adapter on it on every bind.
        target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
        target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    }

    /**
     * Nulls every field that inject set, in the same order, so the holder stops referring to the
     * row's views; the views themselves are left unchanged.
     */
    public static void reset(CargoAdapter.ViewHolder target) {
        target.tvBillCode = null;
        target.tvPinstate = null;
        target.tvPinCarNo = null;
        target.tvBillOfLadingNo = null;
        target.tvBillStatus = null;
        target.tvQueueStatus = null;
        target.tvCustomerName = null;
        target.tvDeliveryPlaceName = null;
        target.tvConsignUserAddr = null;
        target.tvWarehouseName = null;
        target.tvProdClassName = null;
        target.tvWeight = null;
        target.tvCarNo = null;
        target.tvCarrier = null;
        target.tvMineFlagShow = null;
        target.tvDriverName = null;
        target.tvDriverPhone = null;
        target.tvCreatTime = null;
        target.recycle = null;
        target.llAll = null;
    }
}
