/*
 * Binds the views of the car-information screen into the fields of a CarInformationActivity and
 * sends their clicks back to it. inject looks up each view by id in source, casts it to the
 * field's widget type and stores it on target. Ten of the views (the back layout, the two
 * dictionary text views, the three photo buttons, the three preview images and the submit button)
 * get a listener that forwards the clicked View to target.onViewClicked, which tells them apart by
 * id. reset sets every bound field back to null.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

/**
 * Holds no state: both methods are static and act only on the target passed in.
 */
public class CarInformationActivity$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails with an error naming the quoted
   * field if the id is missing from source. Every field the activity reads after injection is
   * therefore non-null once this returns.
   */
  public static void inject(ButterKnife.Finder finder, final CarInformationActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    // One local variable is reused for every view that needs both a field and a click listener, so
    // it is cast for the field and then given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // Each anonymous listener captures the final target and only forwards the View, so the
    // activity's single switch on view id decides what a click does.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The right-hand action bar button is bound without a click listener.
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCarColor, "field 'tvCarColor' and method 'onViewClicked'");
    target.tvCarColor = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two text inputs are only read at submit time, so they get a field and no listener.
    target.etTonnage = (EditText) finder.findRequiredView(source, R.id.etTonnage, "field 'etTonnage'");
    target.etOtherCarNo = (EditText) finder.findRequiredView(source, R.id.etOtherCarNo, "field 'etOtherCarNo'");
    view = finder.findRequiredView(source, R.id.tvDriverLicensePhoto, "field 'tvDriverLicensePhoto' and method 'onViewClicked'");
    target.tvDriverLicensePhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto' and method 'onViewClicked'");
    target.ivDriverLicensePhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCarPhoto, "field 'tvCarPhoto' and method 'onViewClicked'");
    target.tvCarPhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCarPhoto, "field 'ivCarPhoto' and method 'onViewClicked'");
    target.ivCarPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvTrailePhoto, "field 'tvTrailePhoto' and method 'onViewClicked'");
    target.tvTrailePhoto = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivTrailePhoto, "field 'ivTrailePhoto' and method 'onViewClicked'");
    target.ivTrailePhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = (Button) view;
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
   * Clears the same fourteen fields that inject assigns. Listeners already set on the views are
   * not removed here.
   */
  public static void reset(CarInformationActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvCarType = null;
    target.tvCarColor = null;
    target.etTonnage = null;
    target.etOtherCarNo = null;
    target.tvDriverLicensePhoto = null;
    target.ivDriverLicensePhoto = null;
    target.tvCarPhoto = null;
    target.ivCarPhoto = null;
    target.tvTrailePhoto = null;
    target.ivTrailePhoto = null;
    target.subBtn = null;
  }
}
