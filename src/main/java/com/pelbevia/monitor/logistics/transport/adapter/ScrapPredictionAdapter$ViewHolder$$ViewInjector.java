/*
 * Connects the CheckBox, TextView and LinearLayout fields of ScrapPredictionAdapter.ViewHolder to
 * their ids in a scrap row, and reset nulls them again.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class ScrapPredictionAdapter$ViewHolder$$ViewInjector {
  /**
   * Throws if the inflated row lacks any of the three ids. The casts require the layout's view
   * types to match the field types.
   */
  public static void inject(ButterKnife.Finder finder, final ScrapPredictionAdapter.ViewHolder target, Object source) {
    target.radioButton = (CheckBox) finder.findRequiredView(source, R.id.radioButton, "field 'radioButton'");
    target.tvScrapName = (TextView) finder.findRequiredView(source, R.id.tvScrapName, "field 'tvScrapName'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
  }

  public static void reset(ScrapPredictionAdapter.ViewHolder target) {
    target.radioButton = null;
    target.tvScrapName = null;
    target.llAll = null;
  }
}
