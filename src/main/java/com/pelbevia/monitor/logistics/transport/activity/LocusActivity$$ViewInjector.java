/*
 * Binds LocusActivity's view fields to views looked up through the ButterKnife finder, and clears
 * them again. The inject method fills all five fields, and reset nulls the same five. The title
 * view's id comes from the imported android.king.signature R class, while the other ids come from
 * the app's own R class.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LocusActivity$$ViewInjector {
    /**
     * Each findRequiredView call fails with its description string if the view is absent, so
     * inject never leaves a field null.
     */
    public static void inject(final ButterKnife.Finder finder, final LocusActivity target, Object source) {
        target.actionbarText = (TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        target.onclickLayoutRight = (Button)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.wvContent = (WebView)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.wvContent, "field 'wvContent'");
        target.myProgressBar = (ProgressBar)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.myProgressBar, "field 'myProgressBar'");
    }

    /**
     * Drops every reference set by inject, so target holds none of the looked-up views afterwards.
     */
    public static void reset(LocusActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.wvContent = null;
        target.myProgressBar = null;
    }
}
