/*
 * Binds the seventeen widgets of a driver list row into the fields of
 * DriverManageListAdapter.ViewHolder, and reset can clear them again. inject is reached through
 * ButterKnife.inject in the holder's constructor, and reset nulls each field that inject sets.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class DriverManageListAdapter$ViewHolder$$ViewInjector {
  /**
   * Looks up each view by id in source through the finder and casts it to the field's type.
   * findRequiredView throws if an id is absent, naming the quoted field in its message, so a
   * layout missing any of these ids fails when the row is created rather than leaving a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final DriverManageListAdapter.ViewHolder target, Object source) {
    target.tvPhone = (TextView) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.tvDriverName = (TextView) finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'");
    target.tvSex = (TextView) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
    target.tvIdCard = (TextView) finder.findRequiredView(source, R.id.tvIdCard, "field 'tvIdCard'");
    target.tvQualificationNo = (TextView) finder.findRequiredView(source, R.id.tvQualificationNo, "field 'tvQualificationNo'");
    target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAccountStatus = (TextView) finder.findRequiredView(source, R.id.tvAccountStatus, "field 'tvAccountStatus'");
    // The four action widgets bound from here on are Buttons even though their names start with
    // tv, so the layout must declare them as Button or a subclass, or the cast fails.
    target.tvChange = (Button) finder.findRequiredView(source, R.id.tvChange, "field 'tvChange'");
    target.tvChangePass = (Button) finder.findRequiredView(source, R.id.tvChangePass, "field 'tvChangePass'");
    target.tvFrozen = (Button) finder.findRequiredView(source, R.id.tvFrozen, "field 'tvFrozen'");
    target.tvDelectBinding = (Button) finder.findRequiredView(source, R.id.tvDelectBinding, "field 'tvDelectBinding'");
    // These LinearLayouts wrap the action buttons; the adapter hides or shows these containers
    // rather than the buttons themselves.
    target.llChangePass = (LinearLayout) finder.findRequiredView(source, R.id.llChangePass, "field 'llChangePass'");
    target.llDelectBinding = (LinearLayout) finder.findRequiredView(source, R.id.llDelectBinding, "field 'llDelectBinding'");
    target.llChangeInfo = (LinearLayout) finder.findRequiredView(source, R.id.llChangeInfo, "field 'llChangeInfo'");
    target.llFrozen = (LinearLayout) finder.findRequiredView(source, R.id.llFrozen, "field 'llFrozen'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
  }

  /**
   * Drops every reference taken by inject, so the holder no longer points at the row's views; any
   * later field access from the adapter would hit null.
   */
  public static void reset(DriverManageListAdapter.ViewHolder target) {
    target.tvPhone = null;
    target.state = null;
    target.tvDriverName = null;
    target.tvSex = null;
    target.tvIdCard = null;
    target.tvQualificationNo = null;
    target.tvAddress = null;
    target.tvAccountStatus = null;
    target.tvChange = null;
    target.tvChangePass = null;
    target.tvFrozen = null;
    target.tvDelectBinding = null;
    target.llChangePass = null;
    target.llDelectBinding = null;
    target.llChangeInfo = null;
    target.llFrozen = null;
    target.llAll = null;
  }
}
