/*
 * Binds the cargo-request detail screen's views into the activity's fields and connects the two
 * header controls to its click handler. inject looks up each view by id in source, casts it to the
 * field's type and assigns it. The third argument of findRequiredView is the description that the
 * finder uses in its error if the id is not found. reset clears the same fields.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.myview.MyList;

public class CargoRequestDetailsActivity$$ViewInjector {
  /**
   * When the activity calls ButterKnife.inject(this), source is the activity itself, so every
   * lookup searches its content view; that view must already be set.
   */
  public static void inject(ButterKnife.Finder finder, final CargoRequestDetailsActivity target, Object source) {
    // This id comes from the android.king.signature R class, while every other id here comes from
    // the app's own R, so the layout must contain a view with that library id.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.returnimg = (ImageView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.returnimg, "field 'returnimg'");
    View view;
    // The local view is reused: it is assigned to the field and also gets a listener, which is why
    // it is kept instead of being cast inline.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // The listener forwards the click to onViewClicked, which chooses its action by the clicked
    // view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The right button shares the same handler, so onViewClicked must tell the two apart by id.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The cast fails with a ClassCastException if the layout's lvDetails view is not a MyList.
    target.lvDetails = (MyList) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvDetails, "field 'lvDetails'");
    target.tvCargoCode = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_cargo_code, "field 'tvCargoCode'");
    target.state = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.state, "field 'state'");
    target.tvCarNo = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_carNo, "field 'tvCarNo'");
    target.tvCarrier = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_carrier, "field 'tvCarrier'");
    target.tvDriverPhone = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_driver_phone, "field 'tvDriverPhone'");
    target.tv_materiel = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_materiel, "field 'tv_materiel'");
    target.tvSupplier = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_supplier, "field 'tvSupplier'");
    target.tvReceiver = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_receiver, "field 'tvReceiver'");
    target.tvAddress = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_address, "field 'tvAddress'");
    target.tvPortWeight = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_portWeight, "field 'tvPortWeight'");
    target.tvPurchasePlace = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_purchasePlace, "field 'tvPurchasePlace'");
    target.tvResponseTime = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_responseTime, "field 'tvResponseTime'");
    target.tvDriverName = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_driverName, "field 'tvDriverName'");
  }

  /**
   * Nulls the same 18 fields that inject assigns; the click listeners set in inject are not
   * removed here.
   */
  public static void reset(CargoRequestDetailsActivity target) {
    target.actionbarText = null;
    target.returnimg = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvDetails = null;
    target.tvCargoCode = null;
    target.state = null;
    target.tvCarNo = null;
    target.tvCarrier = null;
    target.tvDriverPhone = null;
    target.tv_materiel = null;
    target.tvSupplier = null;
    target.tvReceiver = null;
    target.tvAddress = null;
    target.tvPortWeight = null;
    target.tvPurchasePlace = null;
    target.tvResponseTime = null;
    target.tvDriverName = null;
  }
}
