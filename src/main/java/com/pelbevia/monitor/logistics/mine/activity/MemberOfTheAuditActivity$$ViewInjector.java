/*
 * Binds the views of MemberOfTheAuditActivity's layout to its fields and sends their clicks to its
 * one onViewClicked handler. inject looks up each view by id through the ButterKnife Finder, casts
 * it to the field's type and stores it. For seven ids it also attaches a listener that forwards
 * the clicked View. reset later sets the thirteen stored fields back to null. inject has to run
 * after the activity's layout is in place, since every lookup is a required one, and reset undoes
 * only the field assignments, not the listeners.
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

public class MemberOfTheAuditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MemberOfTheAuditActivity target, Object source) {
    // The title's id comes from the android.king.signature R class imported above, while every
    // other id here comes from the app's own R class.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    // One View local is reused for each binding that also takes a click, so the same found view is
    // cast into its field and then given its listener.
    View view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // The listener captures the final target and passes the clicked view on unchanged, so
    // onViewClicked has to tell the buttons apart by getId.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener; the cast must match the view type in the layout or
    // the assignment fails at runtime.
    target.xlList = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xl_list, "field 'xlList'");
    target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawerLayout, "field 'drawerLayout'");
    target.menuRight = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.menu_right, "field 'menuRight'");
    target.etUserName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etUserName, "field 'etUserName'");
    target.etPhone = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPhone, "field 'etPhone'");
    target.etCarNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.tvMemberType = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvMemberType, "field 'tvMemberType'");
    target.tvReviewStatus = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvReviewStatus, "field 'tvReviewStatus'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
    target.resetButton = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
    target.confirmButton = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // linearMemberType, linearReviewStatus and btnAudit are found only to attach clicks; no field
    // keeps them, so reset has nothing to clear for them.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.linearMemberType, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.linearReviewStatus, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnAudit, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same thirteen fields that inject assigned; listeners already set on the views stay
   * attached.
   */
  public static void reset(MemberOfTheAuditActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xlList = null;
    target.drawerLayout = null;
    target.menuRight = null;
    target.etUserName = null;
    target.etPhone = null;
    target.etCarNo = null;
    target.tvMemberType = null;
    target.tvReviewStatus = null;
    target.resetButton = null;
    target.confirmButton = null;
  }
}
