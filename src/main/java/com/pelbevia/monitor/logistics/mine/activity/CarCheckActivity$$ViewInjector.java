/*
 * Binds CarCheckActivity's view fields to its inflated layout and wires its click handling. inject
 * looks up fourteen views by id in source through the finder, casts each to its field's type and
 * stores it on target. Five of them (left and right action bar controls, reset, confirm and save)
 * also get a listener that forwards the clicked view to target.onViewClicked, which tells them
 * apart by id. reset nulls the same fourteen fields.
 */
package com.pelbevia.monitor.logistics.mine.activity;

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

public class CarCheckActivity$$ViewInjector {
  /**
   * view is a scratch variable reused for every lookup. Each cast throws ClassCastException if the
   * layout holds a different widget type under that id. The description string names the field,
   * and the method where one is bound.
   */
  public static void inject(ButterKnife.Finder finder, final CarCheckActivity target, Object source) {
    View view;
    // The title id comes from the android.king.signature library's R class, not the app's R, so
    // the layout must contain a view with that library id.
    view = finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // The listener captures target, which is why the parameter is final. It passes the clicked
    // view through unchanged, so one handler serves every clickable id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight' and method 'onViewClicked'");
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
    // Only the list reference is stored here; the activity registers itself as the list's refresh
    // listener later.
    view = finder.findRequiredView(source, R.id.xl_list, "field 'xlList'");
    target.xlList = (XListView) view;
    view = finder.findRequiredView(source, R.id.etBindDriverName, "field 'etBindDriverName'");
    target.etBindDriverName = (EditText) view;
    view = finder.findRequiredView(source, R.id.etBindPhone, "field 'etBindPhone'");
    target.etBindPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.etTrailerCarNo, "field 'etTrailerCarNo'");
    target.etTrailerCarNo = (EditText) view;
    view = finder.findRequiredView(source, R.id.etCarriersName, "field 'etCarriersName'");
    target.etCarriersName = (EditText) view;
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
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    // btnSave always gets its listener here, even though the list response later hides or shows
    // the button.
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (TextView) view;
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
   * Clears every field inject set, in the same order; the listeners inject attached stay on the
   * views.
   */
  public static void reset(CarCheckActivity target) {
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
    target.btnSave = null;
  }
}
