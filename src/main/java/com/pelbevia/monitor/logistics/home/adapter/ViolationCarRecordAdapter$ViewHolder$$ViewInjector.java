/*
 * Binds the violation record holder's eight text views and its button RecyclerView by resource id
 * in inject, and sets all nine fields back to null in reset. Each lookup is cast to its field's
 * type. A view that is missing, or whose type does not match, therefore fails at the point where
 * the holder is created. Both methods have to list the same fields.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class ViolationCarRecordAdapter$ViewHolder$$ViewInjector {
  /**
   * The description string passed with each lookup names the field in the error raised when that
   * required view is absent from the row layout.
   */
  public static void inject(ButterKnife.Finder finder, final ViolationCarRecordAdapter.ViewHolder target, Object source) {
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.tvCarNoColor = (TextView) finder.findRequiredView(source, R.id.tvCarNoColor, "field 'tvCarNoColor'");
    target.tvCreateUser = (TextView) finder.findRequiredView(source, R.id.tvCreateUser, "field 'tvCreateUser'");
    target.tvErrorMsg = (TextView) finder.findRequiredView(source, R.id.tvErrorMsg, "field 'tvErrorMsg'");
    target.tvErrorTime = (TextView) finder.findRequiredView(source, R.id.tvErrorTime, "field 'tvErrorTime'");
    target.tvCheckUser = (TextView) finder.findRequiredView(source, R.id.tvCheckUser, "field 'tvCheckUser'");
    target.tvCheckTime = (TextView) finder.findRequiredView(source, R.id.tvCheckTime, "field 'tvCheckTime'");
    target.tvCheckStatus = (TextView) finder.findRequiredView(source, R.id.tvCheckStatus, "field 'tvCheckStatus'");
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  /**
   * Drops all nine view references, so the holder no longer keeps the row views.
   */
  public static void reset(ViolationCarRecordAdapter.ViewHolder target) {
    target.tvCarNo = null;
    target.tvCarNoColor = null;
    target.tvCreateUser = null;
    target.tvErrorMsg = null;
    target.tvErrorTime = null;
    target.tvCheckUser = null;
    target.tvCheckTime = null;
    target.tvCheckStatus = null;
    target.recycle = null;
  }
}
