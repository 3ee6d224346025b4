/*
 * Fills the driver-management activity's view fields and clears them again. inject looks up each
 * of ten views by id in source through ButterKnife's Finder, casts it to the field's type and
 * stores it on target. reset sets the same ten fields back to null. inject needs the layout
 * already in place, because a required view that cannot be found makes the lookup fail with the
 * quoted field name in its message.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class DriverManageActivity$$ViewInjector {
  /**
   * The title's id comes from the imported R class and every other id from the app's own R class.
   * Each cast must match the view type in the layout, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.DriverManageActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.xlList = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xl_list, "field 'xlList'");
    target.resetButton = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.reset_button, "field 'resetButton'");
    target.confirmButton = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirm_button, "field 'confirmButton'");
    target.menuRight = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.menu_right, "field 'menuRight'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawerLayout, "field 'drawerLayout'");
    target.etUserName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etUserName, "field 'etUserName'");
    target.etPhone = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPhone, "field 'etPhone'");
  }

  /**
   * After this the target holds no references to the views.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.DriverManageActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.resetButton = null;
    target.confirmButton = null;
    target.menuRight = null;
    target.drawerLayout = null;
    target.etUserName = null;
    target.etPhone = null;
  }
}
