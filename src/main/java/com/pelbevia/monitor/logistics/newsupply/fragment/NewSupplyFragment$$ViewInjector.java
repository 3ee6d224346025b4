/*
 * Binds the NewSupplyFragment's widget fields to views in a layout and later clears them. inject
 * looks up each of seventeen ids in the given source through ButterKnife's Finder and casts each
 * view to its field's type. reset sets the same seventeen fields back to null. inject has to run
 * before the fragment touches any of these fields, and after reset every one of them reads null
 * until inject runs again.
 */
package com.pelbevia.monitor.logistics.newsupply.fragment;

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

public class NewSupplyFragment$$ViewInjector {
  /**
   * Each lookup is required: findRequiredView fails when the id is absent from source, and the
   * quoted field description names the missing binding. The casts are not checked at compile time,
   * so a layout whose view for an id has another class throws ClassCastException here, for example
   * if onclickLayout_right is not a Button.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.newsupply.fragment.NewSupplyFragment target, Object source) {
    View view;
    // This id comes from the android.king.signature resource class, not the app's own R, so the
    // title view must carry that module's id in the layout.
    view = finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.onclickLayout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, R.id.xl_list, "field 'xl_list'");
    target.xl_list = (XListView) view;
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvInvoiceType, "field 'tvInvoiceType'");
    target.tvInvoiceType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPriceType, "field 'tvPriceType'");
    target.tvPriceType = (TextView) view;
    view = finder.findRequiredView(source, R.id.etGoodsNo, "field 'etGoodsNo'");
    target.etGoodsNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.etPutAddress, "field 'etPutAddress'");
    target.etPutAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCustomerName, "field 'etCustomerName'");
    target.etCustomerName = (EditText) view;
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.etNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.reset_button, "field 'resetButton'");
    target.resetButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
    target.confirmButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.menu_right, "field 'menu_right'");
    target.menu_right = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so no view reference outlives the layout
   * it was found in.
   */
  public static void reset(com.pelbevia.monitor.logistics.newsupply.fragment.NewSupplyFragment target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xl_list = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvInvoiceType = null;
    target.tvPriceType = null;
    target.etGoodsNo = null;
    target.etPutAddress = null;
    target.etAddress = null;
    target.etCustomerName = null;
    target.etNumber = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menu_right = null;
    target.drawerLayout = null;
  }
}
