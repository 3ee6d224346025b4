/*
 * Fills the eight TextViews of a LineUpAdapter.ViewHolder from a row view and nulls them in reset.
 * The snake_case ids such as tv_car_no map onto camelCase fields, and the other ids match their
 * field names.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class LineUpAdapter$ViewHolder$$ViewInjector {
  /**
   * If any of the eight ids is missing from the source, the lookup fails and names the field in
   * its message. Fields assigned before that point stay set.
   */
  public static void inject(ButterKnife.Finder finder, final LineUpAdapter.ViewHolder target, Object source) {
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tv_car_no, "field 'tvCarNo'");
    target.tvLineupNo = (TextView) finder.findRequiredView(source, R.id.tv_lineup_no, "field 'tvLineupNo'");
    target.tvOrderNo = (TextView) finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvArea = (TextView) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvInName = (TextView) finder.findRequiredView(source, R.id.tvInName, "field 'tvInName'");
    target.tvEndTime = (TextView) finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
  }

  /**
   * Releases all eight view references so the holder no longer points into the row.
   */
  public static void reset(LineUpAdapter.ViewHolder target) {
    target.tvCarNo = null;
    target.tvLineupNo = null;
    target.tvOrderNo = null;
    target.tvArea = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.tvInName = null;
    target.tvEndTime = null;
  }
}
