/*
 * Binds the fragment's layout views to its fields and wires its clickable views to one click
 * handler, then undoes the field binding. inject looks up each id in the source through the given
 * finder, casts the result to the field's declared type and stores it on the target. For the
 * fields that also take clicks, it installs a listener that forwards the clicked view to the
 * target's onViewClicked, which tells the views apart by id. reset sets every field that inject
 * fills back to null. inject must run on a fully inflated layout before any field is read, and
 * reset belongs at the end of the view's life.
 */
package com.pelbevia.monitor.logistics.transport.fragment;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

/**
 * Stateless holder of the two static binding routines. It keeps no fields, so all results live on
 * the fragment instance passed in.
 */
public class FreightTransportFragment$$ViewInjector {
  /**
   * The finder resolves ids against source, here the inflated view. A lookup that finds nothing
   * fails with an error whose text is the quoted description, so a layout missing any of these ids
   * stops binding at that point and leaves every later field unset. Each listener below captures
   * target, so every bound clickable view holds a reference to the fragment for as long as the
   * view lives.
   */
  public static void inject(final ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.transport.fragment.FreightTransportFragment target, Object source) {
    // Reused for each clickable lookup, so the same object can be stored in the field and also
    // given a listener.
    View view;
    // Ids come from two R classes, the signature library's and the app's own. Each id must exist
    // in the class named here and also in the inflated layout.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The description names both the field and the handler, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    // A view of another class under this id throws ClassCastException here, before any listener is
    // set.
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Every listener passes the clicked view on unchanged. onViewClicked switches on its id,
          // so a clickable view added here needs a matching case there, or its click falls to the
          // empty default branch.
          target.onViewClicked(p0);
        }
      });
    // The tab layout and pager come from the app's R class. The fragment connects them later in
    // its pager setup, so both must be bound before that runs.
    target.mainTabLayout = (TabLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.mainTabLayout, "field 'mainTabLayout'");
    target.vpTransport = (ViewPager) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.vpTransport, "field 'vpTransport'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    // The drawer's side panel. The fragment opens and closes the drawer by passing this view, so
    // in the layout it must be the DrawerLayout child that slides in.
    target.menu_right = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.menu_right, "field 'menu_right'");
    // Start and end date fields for the common filter. A click only opens the fragment's shared
    // date picker; the picked date is written back into this view.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bill status is a text view that opens a dictionary list rather than taking typed input. The
    // fragment keeps the chosen code apart from the text shown here.
    view = finder.findRequiredView(source, R.id.tvBillStatus, "field 'tvBillStatus' and method 'onViewClicked'");
    target.tvBillStatus = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Reset and confirm are typed as TextView, so the layout may use any TextView subclass for
    // them, a Button included.
    view = finder.findRequiredView(source, R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Plain input fields get no listener. The fragment reads their text only when the filter is
    // confirmed or reset.
    target.etChildNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etChildNo, "field 'etChildNo'");
    target.etCarNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvQueueStatus, "field 'tvQueueStatus' and method 'onViewClicked'");
    target.tvQueueStatus = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etBillNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etBillNo, "field 'etBillNo'");
    target.etMateriel = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etMateriel, "field 'etMateriel'");
    target.etWarehouse = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etWarehouse, "field 'etWarehouse'");
    target.etCustomerName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCustomerName, "field 'etCustomerName'");
    target.etPurchasePlace = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPurchasePlace, "field 'etPurchasePlace'");
    target.etDischargePlace = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etDischargePlace, "field 'etDischargePlace'");
    target.etCarrierName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarrierName, "field 'etCarrierName'");
    // These row containers are never read for input. The fragment only switches them between
    // visible and gone according to the selected tab.
    target.llPurchasePlace = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llPurchasePlace, "field 'llPurchasePlace'");
    target.llWarehouse = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llWarehouse, "field 'llWarehouse'");
    // These labels have their text replaced by the fragment on each tab change.
    target.tvChildNo = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvChildNo, "field 'tvChildNo'");
    target.tvBillNo = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvBillNo, "field 'tvBillNo'");
    target.tvMateriel = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvMateriel, "field 'tvMateriel'");
    // Sign-time range fields for the purchase tab. They share the date picker and the handler with
    // the other date fields.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvSingStartTime, "field 'tvSingStartTime' and method 'onViewClicked'");
    target.tvSingStartTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvSingEndTime, "field 'tvSingEndTime' and method 'onViewClicked'");
    target.tvSingEndTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The row holding the sign-time fields, shown only on the purchase tab.
    target.llSingTime = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llSingTime, "field 'llSingTime'");
    target.etSignPerson = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etSignPerson, "field 'etSignPerson'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvGrossStartTime, "field 'tvGrossStartTime' and method 'onViewClicked'");
    target.tvGrossStartTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvGrossEndTime, "field 'tvGrossEndTime' and method 'onViewClicked'");
    target.tvGrossEndTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Prediction status and direct flag open dictionary lists, in the same way as bill and queue
    // status.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvPredictionStatus, "field 'tvPredictionStatus' and method 'onViewClicked'");
    target.tvPredictionStatus = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvDirectFlag, "field 'tvDirectFlag' and method 'onViewClicked'");
    target.tvDirectFlag = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The stock row and its inputs are shown only on the purchase tab. Their text goes into the
    // filter map only there.
    target.llStock = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llStock, "field 'llStock'");
    target.etStockrName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etStockrName, "field 'etStockrName'");
    target.etStockCode = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etStockCode, "field 'etStockCode'");
    target.etMaterialCode = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etMaterialCode, "field 'etMaterialCode'");
    target.etDischargeGoods = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etDischargeGoods, "field 'etDischargeGoods'");
    // Weight-time range fields, the last two clickable views. Like the others, they only trigger
    // the picker through onViewClicked.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvWeightTimeBegin, "field 'tvWeightTimeBegin' and method 'onViewClicked'");
    target.tvWeightTimeBegin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvWeightTimeEnd, "field 'tvWeightTimeEnd' and method 'onViewClicked'");
    target.tvWeightTimeEnd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops the fragment's references to every view that inject assigned, so the views can be
   * released once the fragment's view is destroyed. The click listeners stay on the views and
   * still point at the target. Running it before inject, or twice, only writes nulls again.
   */
  public static void reset(com.pelbevia.monitor.logistics.transport.fragment.FreightTransportFragment target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.mainTabLayout = null;
    target.vpTransport = null;
    target.drawerLayout = null;
    target.menu_right = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvBillStatus = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.etChildNo = null;
    target.etCarNo = null;
    target.tvQueueStatus = null;
    target.etBillNo = null;
    target.etMateriel = null;
    target.etWarehouse = null;
    target.etCustomerName = null;
    target.etPurchasePlace = null;
    target.etDischargePlace = null;
    target.etCarrierName = null;
    target.llPurchasePlace = null;
    target.llWarehouse = null;
    target.tvChildNo = null;
    target.tvBillNo = null;
    target.tvMateriel = null;
    target.tvSingStartTime = null;
    target.tvSingEndTime = null;
    target.llSingTime = null;
    target.etSignPerson = null;
    target.tvGrossStartTime = null;
    target.tvGrossEndTime = null;
    target.tvPredictionStatus = null;
    target.tvDirectFlag = null;
    target.llStock = null;
    target.etStockrName = null;
    target.etStockCode = null;
    target.etMaterialCode = null;
    target.etDischargeGoods = null;
    target.tvWeightTimeBegin = null;
    target.tvWeightTimeEnd = null;
  }
}
