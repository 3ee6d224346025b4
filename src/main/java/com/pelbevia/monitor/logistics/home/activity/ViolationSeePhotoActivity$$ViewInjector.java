/*
 * Binds ViolationSeePhotoActivity's views from a source. inject looks up the title text, the
 * right-hand button and the photo grid by id and stores them in the activity's fields, then routes
 * clicks on the back image to onViewClicked. reset clears those three fields. Every lookup is
 * required, so inject can only run once the activity's layout has been set.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ViolationSeePhotoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.home.activity.ViolationSeePhotoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = (GridView) view;
    // The back view is looked up only to attach a listener and is never stored, so reset has no
    // field to clear for it.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.imgv_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(com.pelbevia.monitor.logistics.home.activity.ViolationSeePhotoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutRight = null;
    target.gvPhotos = null;
  }
}
