/*
 * Binds four views of HistorySupplyActivity by id, with the finder looking each one up in source,
 * and reset clears those fields again. Three ids come from the imported R class and the list view
 * id from the app's own R class.
 */
package com.pelbevia.monitor.logistics.newsupply.activity;

import android.king.signature.R;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Injects and resets the views of HistorySupplyActivity.
 */
public class HistorySupplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistorySupplyActivity target, final Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.lv_historylist = (ListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lv_historylist, "field 'lv_historylist'");
  }

  /**
   * Nulling the fields drops the target's references to the views bound by inject.
   */
  public static void reset(HistorySupplyActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lv_historylist = null;
  }
}
