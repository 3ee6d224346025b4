/*
 * Binds the nineteen annotated view fields of a CheckCarnumActivity to views found in a source
 * object. It sends clicks on twelve of those views to the activity's single onViewClicked handler.
 * inject must run once the views exist in the source, because every lookup is required and each
 * result is cast to the field's declared type. reset later drops all nineteen references. The two
 * methods share no state beyond the target's fields.
 */
package com.pelbevia.monitor.logistics.checkBill.activity;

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

/**
 *
 * Generated code from Butter Knife. Do not modify!
 */
public class CheckCarnumActivity$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, whose last argument names the field (and
   * handler) for the error ButterKnife raises when the id is not found. The returned View is then
   * cast to the field's type, so a layout element of another class fails here with a
   * ClassCastException rather than later.
   */
  public static void inject(final ButterKnife.Finder finder, final CheckCarnumActivity target, Object source) {
    View view;
    // This id comes from the android.king.signature R class, while every other id below comes from
    // the app's own R class.
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // Every clickable field gets its own anonymous listener, but each one forwards the clicked
    // view to the same target.onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // target is declared final so the anonymous listener can capture it, and the listener
          // keeps that activity reference for as long as the view holds the listener.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight' and method 'onViewClicked'");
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
    // The field xlList is bound to the view whose id is lvlist, and no click listener is attached
    // to it.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvlist, "field 'xlList'");
    target.xlList = (XListView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.doorNo, "field 'doorNo' and method 'onViewClicked'");
    target.doorNo = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.checkStatus, "field 'checkStatus' and method 'onViewClicked'");
    target.checkStatus = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views without a click handler (this layout, the two text inputs, the list, the drawer and
    // its panel) are only assigned.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ll_ydNo, "field 'll_ydNo'");
    target.ll_ydNo = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ydNo, "field 'ydNo'");
    target.ydNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.carNo, "field 'carNo'");
    target.carNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_daozha, "field 'tv_daozha' and method 'onViewClicked'");
    target.tv_daozha = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.button1, "field 'button1' and method 'onViewClicked'");
    target.button1 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.button2, "field 'button2' and method 'onViewClicked'");
    target.button2 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.button3, "field 'button3' and method 'onViewClicked'");
    target.button3 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.button4, "field 'button4' and method 'onViewClicked'");
    target.button4 = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawerLayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.moniButton, "field 'moniButton' and method 'onViewClicked'");
    target.moniButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = (TextView) view;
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
   * Sets each of the nineteen bound fields back to null. The listeners set by inject stay on the
   * views, so only the activity's references to the views are cut, not the views' references to
   * the activity.
   */
  public static void reset(CheckCarnumActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.doorNo = null;
    target.checkStatus = null;
    target.ll_ydNo = null;
    target.ydNo = null;
    target.carNo = null;
    target.tv_daozha = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.llRight = null;
    target.drawerLayout = null;
    target.moniButton = null;
    target.resetButton = null;
    target.confirmButton = null;
  }
}
