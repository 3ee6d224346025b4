/*
 * Binds the dispatch detail screen's views onto fields of the given activity, and reset clears
 * them again; inject and reset touch the same four fields.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DispatchDeteilActivity$$ViewInjector {
  /**
   * Each view is looked up by id in source and cast to its field's type. ButterKnife's
   * findRequiredView throws when an id is absent, so once this returns every field is non-null.
   */
  public static void inject(ButterKnife.Finder finder, final DispatchDeteilActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lv_list, "field 'lv_list'");
    target.lv_list = (ListView) view;
  }

  /**
   * Nulls the fields set by inject so the activity stops holding its views.
   */
  public static void reset(DispatchDeteilActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_list = null;
  }
}
