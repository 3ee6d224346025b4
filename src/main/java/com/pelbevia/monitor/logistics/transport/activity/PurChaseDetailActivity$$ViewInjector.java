/*
 * Binds PurChaseDetailActivity's title, right button and list fields to views found through the
 * ButterKnife finder, and wires the left layout's click to onViewClicked. reset nulls the three
 * fields, but the click listener stays attached to the left view.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PurChaseDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PurChaseDetailActivity target, Object source) {
        target.actionbarText = (TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutRight = (Button)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.lvDetails = (ListView)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvDetails, "field 'lvDetails'");
        // The left layout is not kept in a field. It only receives a listener that forwards the
        // clicked view to target.onViewClicked.
        finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    public static void reset(PurChaseDetailActivity target) {
        target.actionbarText = null;
        target.onclickLayoutRight = null;
        target.lvDetails = null;
    }
}
