/*
 * Looks up PhotoActivity's four bound views by id through the given ButterKnife finder, casts each
 * to its field's type and stores it on the target, and attaches a click listener to the left bar
 * area that calls onViewClicked; reset later nulls those same four fields.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.myview.SwZoomDragImageView;

// Generated code from Butter Knife. Do not modify!
public class PhotoActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, so inject can only run after the
   * layout is in place; the description string names the field or method in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final PhotoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ttv, "field 'ttv'");
    target.ttv = (SwZoomDragImageView) view;
  }

  public static void reset(PhotoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.ttv = null;
  }
}
