/*
 * Binds TakePhotoActivity's annotated view fields to the views found in a given source and
 * attaches its click handling. inject must run before the activity touches any of these fields.
 * Each lookup goes through findRequiredView, so a missing id fails during injection with the
 * quoted field description instead of surfacing later as a null field. The back layout, take-photo
 * button and upload button all forward clicks to the activity's onViewClicked, which tells them
 * apart by view id.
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

public class TakePhotoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TakePhotoActivity target, Object source) {
    // This id comes from the imported R class, while every other lookup here uses the app's fully
    // qualified R.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    View view;
    // One local view variable is reused for each click-bound view, which is stored in its field
    // and then given a listener. The target parameter is final so the anonymous listeners can
    // capture it.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.gvPhotos = (GridView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.gv_photos, "field 'gvPhotos'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnTakePhotos, "field 'btnTakePhotos' and method 'onViewClicked'");
    target.btnTakePhotos = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = (Button) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llBottom, "field 'llBottom'");
  }

  /**
   * Nulls the seven fields that inject assigned; listeners already set on the views are left
   * attached.
   */
  public static void reset(TakePhotoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.gvPhotos = null;
    target.onclickLayoutRight = null;
    target.btnTakePhotos = null;
    target.btnUpload = null;
    target.llBottom = null;
  }
}
