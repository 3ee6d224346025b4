/*
 * Connects SeeVehicleActivity's five view fields to views looked up in the given source, and
 * routes clicks on the left action-bar layout to onViewClicked; reset sets the same five fields
 * back to null.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class SeeVehicleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SeeVehicleActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the source, and the quoted text names
        // the field in that error, so a missing view stops injection at that lookup.
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        // The listener holds the final target and forwards the clicked view, which lets
        // onViewClicked switch on its id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.xlList = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.xlList, "field 'xlList'");
        target.mainTabLayout = (TabLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.mainTabLayout, "field 'mainTabLayout'");
    }

    /**
     * Nulling the fields drops the activity's references to its views; nothing detaches the click
     * listener set in inject.
     */
    public static void reset(SeeVehicleActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.xlList = null;
        target.mainTabLayout = null;
    }
}
