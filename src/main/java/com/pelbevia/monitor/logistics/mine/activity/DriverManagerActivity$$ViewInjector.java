/*
 * Binds the activity's view fields to views looked up through the finder in source, and sends
 * clicks on seven views to the single onViewClicked handler. The activity calls inject right after
 * setContentView, because every lookup is required and fails when its id is absent from the
 * layout. reset clears the same view fields that inject assigns.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class DriverManagerActivity$$ViewInjector {
  /**
   * Each findRequiredView call carries a text naming the field or method it serves. ButterKnife
   * puts that text in the failure it raises when the id is missing, so the error points at the
   * binding that broke.
   */
  public static void inject(final ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.DriverManagerActivity target, Object source) {
    target.actionbarText = (android.widget.TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    // view is a scratch variable, reused for each view that needs a field cast or a click listener
    // after lookup.
    View view;
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // The listener captures the final target and passes the clicked view through. This lets
    // onViewClicked tell the sources apart by getId.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.xlList = (com.pelbevia.monitor.logistics.view.xlistview.XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xl_list, "field 'xlList'");
    // One lookup feeds two fields, so menuRight and menu_right always hold the same LinearLayout.
    // The activity opens the drawer with one and closes it with the other.
    target.menu_right = target.menuRight = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.menu_right, "field 'menuRight' and field 'menu_right'");
    target.drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.etUserName = (android.widget.EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etUserName, "field 'etUserName'");
    target.etPhone = (android.widget.EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPhone, "field 'etPhone'");
    target.etCarNo = (android.widget.EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.tvMemberType = (android.widget.TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvMemberType, "field 'tvMemberType'");
    target.tvReviewStatus = (android.widget.TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvReviewStatus, "field 'tvReviewStatus'");
    // These views are bound for clicks only, and no field keeps a reference to them.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.linearMemberType, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.linearReviewStatus, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnAudit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the twelve fields that inject assigns. The click listeners stay on the views and still
   * call target if those views fire afterwards.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.DriverManagerActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.menuRight = null;
    target.menu_right = null;
    target.drawerLayout = null;
    target.etUserName = null;
    target.etPhone = null;
    target.etCarNo = null;
    target.tvMemberType = null;
    target.tvReviewStatus = null;
  }
}
