/*
 * Binds the 21 view fields of a PurchaseTransActivity to views found by id in source, and routes
 * clicks on nine of them to the activity's onViewClicked. inject must run after the layout that
 * holds these ids is in place. PurchaseTransActivity.onCreate meets this by calling
 * ButterKnife.inject after setContentView. reset undoes only the field side of that binding. The
 * field assignments and the onViewClicked handler in the activity depend on this class for every
 * view they touch.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class PurchaseTransActivity$$ViewInjector {
  /**
   * Every lookup goes through finder against source, and each one is a required lookup, so a
   * layout missing any of these ids stops the whole binding.
   */
  public static void inject(ButterKnife.Finder finder, final PurchaseTransActivity target, Object source) {
    // The third argument only describes the binding for the error raised when the view is absent.
    // The cast throws ClassCastException if the view at that id is not a TextView.
    target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
    // Reused for each view that gets both a field and a click listener, so the listener is
    // attached to the same instance that was just stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // Each listener forwards the clicked view to onViewClicked, which tells the nine clickable
    // views apart by their ids. target is final so these anonymous classes can capture it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These are plain field bindings with no listener. The activity reads their texts each time it
    // builds its filter request.
    target.xlList = (XListView) finder.findRequiredView(source, R.id.lvlist, "field 'xlList'");
    target.orderLineId = (EditText) finder.findRequiredView(source, R.id.orderLineId, "field 'orderLineId'");
    target.buyTransportNo = (EditText) finder.findRequiredView(source, R.id.buyTransportNo, "field 'buyTransportNo'");
    view = finder.findRequiredView(source, R.id.status, "field 'status' and method 'onViewClicked'");
    target.status = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.carNo = (EditText) finder.findRequiredView(source, R.id.carNo, "field 'carNo'");
    target.matName = (EditText) finder.findRequiredView(source, R.id.matName, "field 'matName'");
    target.warehouse = (EditText) finder.findRequiredView(source, R.id.warehouse, "field 'warehouse'");
    target.warehouseCode = (EditText) finder.findRequiredView(source, R.id.warehouseCode, "field 'warehouseCode'");
    target.purchasePlace = (EditText) finder.findRequiredView(source, R.id.purchasePlace, "field 'purchasePlace'");
    target.purchasePlaceCode = (EditText) finder.findRequiredView(source, R.id.purchasePlaceCode, "field 'purchasePlaceCode'");
    view = finder.findRequiredView(source, R.id.beginTime, "field 'beginTime' and method 'onViewClicked'");
    target.beginTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onViewClicked'");
    target.endTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmBeginTime, "field 'confirmBeginTime' and method 'onViewClicked'");
    target.confirmBeginTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirmEndTime, "field 'confirmEndTime' and method 'onViewClicked'");
    target.confirmEndTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The drawer and its side panel are bound so the filter panel can be opened and closed from
    // code.
    target.llRight = (LinearLayout) finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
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
  }

  /**
   * Clears only the field references; the click listeners set in inject stay on the views. These
   * fields must not be read again until inject runs once more.
   */
  public static void reset(PurchaseTransActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.orderLineId = null;
    target.buyTransportNo = null;
    target.status = null;
    target.carNo = null;
    target.matName = null;
    target.warehouse = null;
    target.warehouseCode = null;
    target.purchasePlace = null;
    target.purchasePlaceCode = null;
    target.beginTime = null;
    target.endTime = null;
    target.confirmBeginTime = null;
    target.confirmEndTime = null;
    target.llRight = null;
    target.drawerLayout = null;
    target.resetButton = null;
    target.confirmButton = null;
  }
}
