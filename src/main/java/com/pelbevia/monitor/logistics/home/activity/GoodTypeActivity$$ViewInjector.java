/*
 * Binds GoodTypeActivity's view fields: inject looks up each required view in source, assigns it
 * to the matching field and routes clicks on the left layout to the activity's onViewClicked,
 * while reset sets the same four fields back to null.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class GoodTypeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodTypeActivity target, Object source) {
    // The title view's id comes from the android.king.signature R class, while the other three
    // views use the app's own R ids.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    View view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
       public void onClick(
         View p0
       ) {
          target.onViewClicked(p0);
        }
      });
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.listview = (ListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.listview, "field 'listview'");
  }

  public static void reset(GoodTypeActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.listview = null;
  }
}
