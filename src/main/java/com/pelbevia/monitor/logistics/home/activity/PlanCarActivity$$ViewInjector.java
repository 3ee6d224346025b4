/*
 * Binds the views of PlanCarActivity's layout to its fields and sends their clicks to its handler.
 * inject looks up each id through the Finder against source, casts the result to the field's type
 * and stores it. It attaches a listener to six clickable views, and each listener calls
 * target.onViewClicked, which branches on the view id. reset nulls the thirteen view fields but
 * does not detach the listeners. inject must run after the layout is set, because every lookup is
 * required.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class PlanCarActivity$$ViewInjector
{
    /**
     * findRequiredView fails with the quoted description when an id is absent from source, so a
     * layout missing any of these ids stops injection at that view. target is final so the
     * anonymous listeners can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final PlanCarActivity target, Object source)
    {
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        View view;
        // One view variable is reused for each clickable view, so the same reference both fills
        // the field and receives the listener.
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
        target.onclickLayoutRight = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lvlist = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvlist, "field 'lvlist'");

        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvStartTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvEndTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPlanNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPlanNo, "field 'etPlanNo'");
        target.etCustomerName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCustomerName, "field 'etCustomerName'");
        target.etCarrierName = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarrierName, "field 'etCarrierName'");
        target.etAddress = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etAddress, "field 'etAddress'");
        // resetButton and confirmButton are typed TextView, so the layout may use a TextView or
        // any subclass such as Button. Any unrelated view type throws ClassCastException at the
        // cast.
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.reset_button, "field 'resetButton' and method 'onViewClicked'");
        target.resetButton = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirm_button, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRight = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llRight, "field 'llRight'");
        target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawer_layout, "field 'drawerLayout'");
        // The back control gets only a click listener and no field, which is why reset has nothing
        // to clear for it.
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    /**
     * Drops the activity's references to the thirteen injected views. The click listeners set in
     * inject stay on the views themselves.
     */
    public static void reset(PlanCarActivity target)
    {
        target.actionbarText = null;
        target.onclickLayoutRight = null;
        target.lvlist = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.etPlanNo = null;
        target.etCustomerName = null;
        target.etCarrierName = null;
        target.etAddress = null;
        target.resetButton = null;
        target.confirmButton = null;
        target.llRight = null;
        target.drawerLayout = null;
    }
}
