/*
 * Binds the views of PurChaseTakePhotoActivity and wires its clicks. inject looks up eight
 * required views in source through the Finder and stores them in the activity's fields. It gives
 * four of those views click listeners that forward to onViewClicked, so one switch in the activity
 * handles the back area and all three buttons. reset nulls the same eight fields.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PurChaseTakePhotoActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, whose description string names the field and the method
   * being bound. The target parameter is final so the anonymous listeners can call back into it.
   */
  public static void inject(ButterKnife.Finder finder, final PurChaseTakePhotoActivity target, Object source) {
    // This id comes from the R class imported at the top, while every other lookup here names the
    // app's own R class in full.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    View view;
    // The view is held in the shared local `view` so it can be both stored in the field and given
    // a listener before the next lookup reuses the variable.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.gvPhotos = (GridView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.gvPhotos, "field 'gvPhotos'");
    // The right-hand button is bound but gets no listener. initView in the activity hides it.
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnTakePhotos, "field 'btnTakePhotos' and method 'onViewClicked'");
    target.btnTakePhotos = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnUploadFinish, "field 'btnUploadFinish' and method 'onViewClicked'");
    target.btnUploadFinish = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.llBottom = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llBottom, "field 'llBottom'");
  }

  /**
   * Clears only the field references set by inject. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(PurChaseTakePhotoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.gvPhotos = null;
    target.onclickLayoutRight = null;
    target.btnTakePhotos = null;
    target.btnUpload = null;
    target.btnUploadFinish = null;
    target.llBottom = null;
  }
}
