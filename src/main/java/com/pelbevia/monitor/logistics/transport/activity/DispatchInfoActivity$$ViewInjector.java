/*
 * Binds the dispatch list screen's views onto fields of the given activity, and reset clears them
 * again. The list is bound as XListView, the type the activity uses for pull-to-refresh and
 * load-more.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class DispatchInfoActivity$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when an id is absent, and each cast fails if the view
   * has another type. Once this returns, all four fields are set.
   */
  public static void inject(ButterKnife.Finder finder, final DispatchInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xl_list, "field 'xl_list'");
    target.xl_list = (XListView) view;
  }

  /**
   * Nulls the same four fields that inject sets.
   */
  public static void reset(DispatchInfoActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.xl_list = null;
  }
}
