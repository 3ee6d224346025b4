/*
 * Copies view references from an inflated dispatch list row into the fields of
 * DispatchinfoAdapter.ViewHolder, and clears them again. ButterKnife.inject in the holder's
 * constructor calls inject, which looks up each id in source through the Finder and casts the
 * result to the field's widget type. reset sets the same fields back to null. The two methods must
 * cover the same set of fields. Every id must exist in the row layout, since each lookup is a
 * required one.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

// Generated code from Butter Knife. Do not modify!
public class DispatchinfoAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the target field, and ButterKnife puts
   * it in the exception it raises when the id is absent from source. The lookups run in
   * declaration order, so the first missing id stops injection and leaves the later fields
   * unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final DispatchinfoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvdispatchcode, "field 'tvdispatchcode'");
    target.tvdispatchcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvcarno, "field 'tvcarno'");
    target.tvcarno = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvdrivername, "field 'tvdrivername'");
    target.tvdrivername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvdriverphone, "field 'tvdriverphone'");
    target.tvdriverphone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvweightcount, "field 'tvweightcount'");
    target.tvweightcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvrealweightcount, "field 'tvrealweightcount'");
    target.tvrealweightcount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvtime, "field 'tvtime'");
    target.tvtime = (TextView) view;
    // ll_revoke, llAll and llCode are cast to LinearLayout and every other field to TextView. The
    // cast fails if the layout declares a different widget type under one of these ids.
    view = finder.findRequiredView(source, R.id.ll_revoke, "field 'll_revoke'");
    target.ll_revoke = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvmap, "field 'tvmap'");
    target.tvmap = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_seepicture, "field 'tv_seepicture'");
    target.tv_seepicture = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvrevoke, "field 'tvrevoke'");
    target.tvrevoke = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCodeType, "field 'tvCodeType'");
    target.tvCodeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvdispatchtext, "field 'tvdispatchtext'");
    target.tvdispatchtext = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCarNotext, "field 'tvCarNotext'");
    target.tvCarNotext = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDriverNameText, "field 'tvDriverNameText'");
    target.tvDriverNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvdriverphoneText, "field 'tvdriverphoneText'");
    target.tvdriverphoneText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvWeightCount, "field 'tvWeightCount'");
    target.tvWeightCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvRealWeightCounttext, "field 'tvRealWeightCounttext'");
    target.tvRealWeightCounttext = (TextView) view;
    view = finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.llAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
    target.llCode = (LinearLayout) view;
  }

  /**
   * Sets back to null all twenty-two fields that inject assigns, in the same order, so the holder
   * no longer refers to the row's views.
   */
  public static void reset(DispatchinfoAdapter.ViewHolder target) {
    target.tvdispatchcode = null;
    target.state = null;
    target.tvcarno = null;
    target.tvdrivername = null;
    target.tvdriverphone = null;
    target.tvweightcount = null;
    target.tvrealweightcount = null;
    target.tvtime = null;
    target.ll_revoke = null;
    target.tvmap = null;
    target.tv_seepicture = null;
    target.tvrevoke = null;
    target.tvCodeType = null;
    target.tvCode = null;
    target.tvdispatchtext = null;
    target.tvCarNotext = null;
    target.tvDriverNameText = null;
    target.tvdriverphoneText = null;
    target.tvWeightCount = null;
    target.tvRealWeightCounttext = null;
    target.llAll = null;
    target.llCode = null;
  }
}
