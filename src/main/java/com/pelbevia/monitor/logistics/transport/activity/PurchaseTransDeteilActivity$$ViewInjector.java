/*
 * Wires the views of PurchaseTransDeteilActivity's detail screen into its fields and clears them
 * again. inject looks up each view in source by resource id, casts it to the field's declared type
 * and assigns it, so it must run before the activity reads any of these fields. reset sets the
 * same fields back to null. Both methods cover the same set of fields, so a field added to one
 * belongs in the other as well.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * These are static helpers only. The activity's fields are package-private, so these methods, in
 * the same package, can assign them directly.
 */
public class PurchaseTransDeteilActivity$$ViewInjector {
    /**
     * Each lookup passes a string naming the field, which ButterKnife uses in the error it raises
     * when a required view is absent from source. A view of a different type fails at the cast
     * instead.
     */
    public static void inject(ButterKnife.Finder finder, final PurchaseTransDeteilActivity target, Object source) {
        // The title id comes from the imported R class, while every other id below is qualified
        // with the app's own R class, matching the annotations on the activity's fields.
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.buyTransportNo = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.buyTransportNo, "field 'buyTransportNo'");
        target.orderLineId = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.orderLineId, "field 'orderLineId'");
        target.warehouse = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.warehouse, "field 'warehouse'");
        target.warehouseCode = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.warehouseCode, "field 'warehouseCode'");
        target.purchasePlaceCode = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.purchasePlaceCode, "field 'purchasePlaceCode'");
        target.purchasePlace = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.purchasePlace, "field 'purchasePlace'");
        target.matName = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.matName, "field 'matName'");
        target.grossWeight = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.grossWeight, "field 'grossWeight'");
        target.grossWeightTime = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.grossWeightTime, "field 'grossWeightTime'");
        target.tare = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tare, "field 'tare'");
        target.netWeight = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.netWeight, "field 'netWeight'");
        target.netWeightTime = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.netWeightTime, "field 'netWeightTime'");
        target.slagWeight = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.slagWeight, "field 'slagWeight'");
        target.carNo = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.carNo, "field 'carNo'");
        target.driverName = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.driverName, "field 'driverName'");
        target.driverPhone = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.driverPhone, "field 'driverPhone'");
        target.confirmName = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirmName, "field 'confirmName'");
        target.confirmTime = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirmTime, "field 'confirmTime'");
    }

    /**
     * Drops every reference inject set, so after this call the activity sees null in these fields
     * until inject runs again.
     */
    public static void reset(PurchaseTransDeteilActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.buyTransportNo = null;
        target.orderLineId = null;
        target.warehouse = null;
        target.warehouseCode = null;
        target.purchasePlaceCode = null;
        target.purchasePlace = null;
        target.matName = null;
        target.grossWeight = null;
        target.grossWeightTime = null;
        target.tare = null;
        target.netWeight = null;
        target.netWeightTime = null;
        target.slagWeight = null;
        target.carNo = null;
        target.driverName = null;
        target.driverPhone = null;
        target.confirmName = null;
        target.confirmTime = null;
    }
}
