/*
 * Binds SocialDriverManagerActivity's header, list, drawer, filter inputs and reset button from
 * the layout through the ButterKnife finder. Clicks on six views are routed to a single
 * onViewClicked(View), which branches on the clicked view's id. Three of those views
 * (linearCarriers, linearStatus, closeDrawerLayout) only get listeners and are never stored in
 * fields. reset nulls the thirteen stored fields.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

// Generated code from Butter Knife. Do not modify!
public class SocialDriverManagerActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so every id listed here must exist in the inflated
   * layout or inject fails with the quoted field or method name. The single view variable is
   * reused for each lookup, and each listener is attached before view is reassigned to the next
   * lookup.
   */
  public static void inject(ButterKnife.Finder finder, final SocialDriverManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Passes the clicked view along so that onViewClicked can switch on its id; every
          // listener in this method does the same.
          target.onViewClicked(p0);
        }
      });
    // The right bar button both fills a field and gets the shared click handler; in the activity,
    // this click opens the filter drawer.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xl_list, "field 'xlList'");
    target.xlList = (XListView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.menu_right, "field 'menuRight'");
    target.menuRight = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etDriverName, "field 'etDriverName'");
    target.etDriverName = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ettrailerCarNo, "field 'ettrailerCarNo'");
    target.ettrailerCarNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCarriers, "field 'tvCarriers'");
    target.tvCarriers = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    // Stored as a TextView to match the activity's field type, even though it is used as a button
    // through its listener.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Looked up only to attach the listener; no field keeps a reference to this view.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.linearCarriers, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.linearStatus, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // A click here makes the activity reload page 1 with the current filters and close the drawer.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.closeDrawerLayout, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields. The listeners already attached to the views stay in place and still
   * hold a reference to target.
   */
  public static void reset(SocialDriverManagerActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.drawerLayout = null;
    target.menuRight = null;
    target.etDriverName = null;
    target.etPhone = null;
    target.etCarNo = null;
    target.ettrailerCarNo = null;
    target.tvCarriers = null;
    target.tvStatus = null;
    target.resetButton = null;
  }
}
