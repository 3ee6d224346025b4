/*
 * Binds the notice screen's views to its fields and routes clicks on the left layout to the
 * screen's no-argument onClick. inject must run after the layout is set, because findRequiredView
 * fails when an id is absent from source. reset only nulls the fields and leaves the click
 * listener on the view.
 */
package com.pelbevia.monitor.logistics.loginandreg.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NoticeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.loginandreg.activity.NoticeActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    View view;
    // The description names both the field and the handler, so a lookup failure message points at
    // both uses of this view.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onClick'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          // The clicked view v is ignored, because the target's handler takes no arguments.
          target.onClick();
        }
      });
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.tvTextContext = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvTextContext, "field 'tvTextContext'");
  }

  /**
   * Drops the references to the bound views by setting all four fields to null.
   */
  public static void reset(com.pelbevia.monitor.logistics.loginandreg.activity.NoticeActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvTextContext = null;
  }
}
