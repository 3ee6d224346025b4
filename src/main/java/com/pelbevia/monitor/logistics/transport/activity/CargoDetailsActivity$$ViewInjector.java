/*
 * Binds CargoDetailsActivity's view fields to their ids in source and wires both action-bar
 * controls to the activity's onViewClicked. reset then nulls every field that inject set. All
 * lookups are required, so a missing id fails with the quoted description. Once reset has run, the
 * activity must not use these fields.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.myview.MyList;

public class CargoDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CargoDetailsActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.returnimg = (ImageView) finder.findRequiredView(source, R.id.returnimg, "field 'returnimg'");
    // One local view is reused for the two clickable controls, because each needs both a typed
    // field and a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // The listener forwards the clicked view, so onViewClicked tells the two controls apart by
    // view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The right button gets the same forwarding listener, so both controls share one handler and
    // rely on its switch over ids.
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The remaining lookups only fill fields; none of these views gets a listener here.
    target.tvCargoCode = (TextView) finder.findRequiredView(source, R.id.tv_cargo_code, "field 'tvCargoCode'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.tvSeller = (TextView) finder.findRequiredView(source, R.id.tvSeller, "field 'tvSeller'");
    target.llCode = (LinearLayout) finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.tvCarrier = (TextView) finder.findRequiredView(source, R.id.tv_carrier, "field 'tvCarrier'");
    target.tvDriverName = (TextView) finder.findRequiredView(source, R.id.tv_driverName, "field 'tvDriverName'");
    target.tvDriverPhone = (TextView) finder.findRequiredView(source, R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tvCreattime = (TextView) finder.findRequiredView(source, R.id.tv_creattime, "field 'tvCreattime'");
    target.tvTarget = (TextView) finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget'");
    target.tvDischargePlace = (TextView) finder.findRequiredView(source, R.id.tv_dischargePlace, "field 'tvDischargePlace'");
    target.tvPassby = (TextView) finder.findRequiredView(source, R.id.tv_passby, "field 'tvPassby'");
    target.tvWarehouse = (TextView) finder.findRequiredView(source, R.id.tv_warehouse, "field 'tvWarehouse'");
    target.tvMateriel = (TextView) finder.findRequiredView(source, R.id.tv_materiel, "field 'tvMateriel'");
    target.tvWeight = (TextView) finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvRemarks = (TextView) finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    // The view with id lvDetails must be a MyList, or this cast throws ClassCastException.
    target.lvDetails = (MyList) finder.findRequiredView(source, R.id.lvDetails, "field 'lvDetails'");
  }

  /**
   * Clears exactly the fields that inject assigned. The click listeners set on the two controls
   * stay on those views.
   */
  public static void reset(CargoDetailsActivity target) {
    target.actionbarText = null;
    target.returnimg = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvCargoCode = null;
    target.state = null;
    target.tvSeller = null;
    target.llCode = null;
    target.tvCarNo = null;
    target.tvCarrier = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvCreattime = null;
    target.tvTarget = null;
    target.tvDischargePlace = null;
    target.tvPassby = null;
    target.tvWarehouse = null;
    target.tvMateriel = null;
    target.tvWeight = null;
    target.tvRemarks = null;
    target.lvDetails = null;
  }
}
