/*
 * Binds SaleDetailActivity's title, right-hand button and list view to its fields, and routes
 * clicks on the left action-bar area to the activity's onViewClicked. reset clears the three
 * fields again.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SaleDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SaleDetailActivity target, Object source) {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.lvDetails = (ListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvDetails, "field 'lvDetails'");
        View view;
        // The left area is not kept in a field. It is looked up only to attach a listener that
        // forwards the clicked view, so onViewClicked can switch on its id. reset leaves this
        // listener in place.
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "method 'onViewClicked'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    public static void reset(SaleDetailActivity target) {
        target.actionbarText = null;
        target.onclickLayoutRight = null;
        target.lvDetails = null;
    }
}
