/*
 * Binds the views of MemberChangeCarInfoActivity's layout to its fields and wires up click
 * handling. inject looks up each id in source through the Finder, casts the view to the field's
 * widget type and stores it on target. Seven of the views get a listener that forwards the tapped
 * View to target.onViewClicked, which branches on the view id. reset nulls the ten view fields
 * afterwards but leaves the listeners attached.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MemberChangeCarInfoActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. The description string passed to
   * findRequiredView names the field or method that needs the id, and ButterKnife uses it in the
   * error it raises when source has no such view.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.MemberChangeCarInfoActivity target, Object source) {
    View view;
    // This id is resolved against android.king.signature.R, while every other id here uses the
    // app's own R class.
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_Left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // Each listener hands the clicked view on unchanged, so one handler serves all seven clickable
    // views and tells them apart by id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The right action-bar button is bound as a field only, with no listener; the activity hides
    // it in initview.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_Right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etWeight, "field 'etWeight'");
    target.etWeight = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etOtherCarNo, "field 'etOtherCarNo'");
    target.etOtherCarNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCarType, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto' and method 'onViewClicked'");
    target.ivDriverLicensePhoto = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ivCarPhoto, "field 'ivCarPhoto' and method 'onViewClicked'");
    target.ivCarPhoto = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llMainAll, "field 'llMainAll'");
    target.llMainAll = (LinearLayout) view;
    // The two photo labels and the submit button get click listeners but no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCarPhoto, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.subBtn, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Drops the ten field references so the activity no longer holds the views; listeners set in
   * inject stay on the views themselves.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.MemberChangeCarInfoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.etCarNo = null;
    target.etWeight = null;
    target.etOtherCarNo = null;
    target.tvCarType = null;
    target.ivDriverLicensePhoto = null;
    target.ivCarPhoto = null;
    target.llMainAll = null;
  }
}
