/*
 * Binds the violation-record screen's views to the activity's fields and routes their clicks to
 * one handler. inject looks each view up by id in source, casts it to the field's type and stores
 * it on the target; clickable views also get a listener that passes the clicked view to
 * target.onViewClicked, which branches on the view id. The activity calls inject right after
 * setContentView, so every id must already exist in that layout. reset drops every field reference
 * again.
 */
package com.pelbevia.monitor.logistics.home.activity;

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

public class ViolationCarRecordActivity$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, so a missing id fails at once with an error
   * built from the quoted description rather than leaving a null field. Each cast fails if the
   * layout declares a different widget type for that id.
   */
  public static void inject(final ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.home.activity.ViolationCarRecordActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    View view;
    // The description names both the field and the handler method because this view is stored and
    // also wired for clicks.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // All clickable views share the same target method, so adding a clickable view here also needs
    // a matching case in onViewClicked's switch, or its clicks do nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No click listener: the list reports refresh and load-more through the XListView listener the
    // activity registers itself.
    target.xlList = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xlList, "field 'xlList'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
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
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCarColor, "field 'tvCarColor' and method 'onViewClicked'");
    target.tvCarColor = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The four text inputs are only stored; the activity reads their text when it builds a query.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etRecorder, "field 'etRecorder'");
    target.etRecorder = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etViolationReason, "field 'etViolationReason'");
    target.etViolationReason = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etReviewer, "field 'etReviewer'");
    target.etReviewer = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The drawer and its right-hand panel are kept together because the activity opens and closes
    // the filter drawer by passing this panel.
    target.llRight = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ll_right, "field 'llRight'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.reset_Button, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirm_Button, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Nulls all sixteen fields that inject set. It does not remove the click listeners, so any later
   * click still reaches onViewClicked on the target.
   */
  public static void reset(com.pelbevia.monitor.logistics.home.activity.ViolationCarRecordActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCarColor = null;
    target.etCarNo = null;
    target.etRecorder = null;
    target.etViolationReason = null;
    target.etReviewer = null;
    target.btnAdd = null;
    target.llRight = null;
    target.drawerLayout = null;
    target.resetButton = null;
    target.confirmButton = null;
  }
}
