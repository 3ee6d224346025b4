/*
 * Connects the MineFragment fields to the views of its layout and clears them again. inject
 * fetches each of the seventeen ids from source through the ButterKnife Finder, casts it and
 * stores it on the fragment; reset nulls the same seventeen fields. MineFragment calls
 * ButterKnife.inject after inflating its view and ButterKnife.reset in onDestroyView, so the
 * fields hold views only between those two points.
 */
package com.pelbevia.monitor.logistics.mine.fragment;

import android.king.signature.R;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MineFragment$$ViewInjector {
  /**
   * findRequiredView throws an exception that quotes the given field text when an id is missing
   * from the inflated view, so the minefragment layout must contain all seventeen ids.
   */
  public static void inject(ButterKnife.Finder finder, final MineFragment target, Object source) {
    // actionbarText's id comes from the imported android.king.signature R class. Every other id is
    // written out against the app's own R, because the bare name R in this file refers to the
    // imported one.
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.tvname = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvname, "field 'tvname'");
    target.tvLoginCode = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvLoginCode, "field 'tvLoginCode'");
    target.tvCheckStatus = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCheckStatus, "field 'tvCheckStatus'");
    target.llInfo = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llInfo, "field 'llInfo'");
    target.llNews = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llNews, "field 'llNews'");
    target.llChangePass = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llChangePass, "field 'llChangePass'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llAll, "field 'llAll'");
    target.llTitle = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llTitle, "field 'llTitle'");
    target.llversion = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llversion, "field 'llversion'");
    target.llChangeDriver = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llChangeDriver, "field 'llChangeDriver'");
    target.llNewsNotifi = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llNewsNotifi, "field 'llNewsNotifi'");
    target.llInfoChange = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llInfoChange, "field 'llInfoChange'");
    target.tvExit = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvExit, "field 'tvExit'");
    target.tvVersion = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvVersion, "field 'tvVersion'");
  }

  /**
   * After this, none of the fragment's view fields may be used until inject runs again.
   */
  public static void reset(MineFragment target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvname = null;
    target.tvLoginCode = null;
    target.tvCheckStatus = null;
    target.llInfo = null;
    target.llNews = null;
    target.llChangePass = null;
    target.llAll = null;
    target.llTitle = null;
    target.llversion = null;
    target.llChangeDriver = null;
    target.llNewsNotifi = null;
    target.llInfoChange = null;
    target.tvExit = null;
    target.tvVersion = null;
  }
}
