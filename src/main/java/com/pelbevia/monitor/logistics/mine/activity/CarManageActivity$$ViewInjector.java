/*
 * Binds CarManageActivity's views: inject looks up each view by id in the given source through the
 * ButterKnife finder, casts it and stores it in the matching activity field. Four of those views,
 * the left and right action-bar controls and the reset and confirm buttons, also get a click
 * listener that forwards to the activity's single onViewClicked handler. reset sets all thirteen
 * fields back to null. inject must run after the content view exists so that the ids can be found.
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

public class CarManageActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description string if an id is missing from source, so
   * every field here is non-null once inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.CarManageActivity target, Object source) {
    // Only this id comes from the imported R, which matches the activity's own annotation for
    // actionbarText; every other id is qualified with the app package's R.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    // Reused for each view that needs both a field assignment and a click listener, so that it can
    // be cast once and then wired.
    View view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // Every listener calls the same onViewClicked, which tells the views apart by id, so a new
    // clickable view also needs a case in that switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.xlList = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xl_list, "field 'xlList'");
    target.etBindDriverName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etBindDriverName, "field 'etBindDriverName'");
    target.etBindPhone = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etBindPhone, "field 'etBindPhone'");
    target.etCarNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.etTrailerCarNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etTrailerCarNo, "field 'etTrailerCarNo'");
    target.etCarriersName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarriersName, "field 'etCarriersName'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // llRight and drawerLayout are bound like the rest, and the activity uses them to open and
    // close the filter drawer.
    target.llRight = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llRight, "field 'llRight'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawerLayout, "field 'drawerLayout'");
  }

  /**
   * After this, any use of the activity's view fields throws NullPointerException until inject
   * runs again.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.CarManageActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.etBindDriverName = null;
    target.etBindPhone = null;
    target.etCarNo = null;
    target.etTrailerCarNo = null;
    target.etCarriersName = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.llRight = null;
    target.drawerLayout = null;
  }
}
