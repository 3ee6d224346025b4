/*
 * Copies views out of a layout into the fields of a CheckBillActivity and wires up their clicks,
 * so the activity can use its widgets once inject has run. inject looks up each id through the
 * ButterKnife finder, casts the view to the field's type and stores it. Seven of the views (left
 * and right action bar items, door number, check status, button1, reset and confirm) also get a
 * listener that passes the clicked view to target.onViewClicked, which tells them apart by id.
 * reset nulls the same seventeen fields that inject fills, so a view field added to one method
 * belongs in the other too.
 */
package com.pelbevia.monitor.logistics.checkBill.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class CheckBillActivity$$ViewInjector {
    /**
     * source is the object the finder searches for views, and target is the activity that receives
     * them; onCreate passes the activity itself through ButterKnife.inject.
     */
    public static void inject(ButterKnife.Finder finder, final CheckBillActivity target, Object source) {
        // This id comes from the android.king.signature R class, while every other id in this
        // method comes from the app's own R class.
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        // One local is reused for each view that needs both a field and a click listener, so the
        // listener is set on the same object that was stored.
        View view;
        // findRequiredView raises an error carrying this description when the id is not in the
        // layout, so a layout without one of these ids fails here rather than later.
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        // The listener keeps its own reference to target, so clicks still reach onViewClicked
        // after reset has cleared the fields.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
        target.onclickLayoutRight = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // The paged list of bills; its refresh and load-more callbacks are the activity's
        // onRefresh and onLoadMore.
        target.xlList = (XListView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvlist, "field 'xlList'");
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.doorNo, "field 'doorNo' and method 'onViewClicked'");
        target.doorNo = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.checkStatus, "field 'checkStatus' and method 'onViewClicked'");
        target.checkStatus = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        // Fields bound with no listener are read or changed only from code: text filled in,
        // visibility switched, the drawer opened.
        target.ll_ydNo = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ll_ydNo, "field 'll_ydNo'");
        target.ydNo = (EditText) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ydNo, "field 'ydNo'");
        target.ll_moni = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ll_moni, "field 'll_moni'");
        target.bottomBut = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.bottomBut, "field 'bottomBut'");
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.button1, "field 'button1' and method 'onViewClicked'");
        target.button1 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        target.tv_text1 = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_text1, "field 'tv_text1'");
        target.tv_text2 = (TextView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_text2, "field 'tv_text2'");
        target.llRight = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ll_right, "field 'llRight'");
        target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.drawer_layout, "field 'drawerLayout'");
        // Reset and confirm live in the right-hand drawer and both go to the same handler as the
        // other buttons.
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.resetButton, "field 'resetButton' and method 'onViewClicked'");
        target.resetButton = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.confirmButton, "field 'confirmButton' and method 'onViewClicked'");
        target.confirmButton = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Only the fields are cleared; the click listeners set by inject stay on the views.
     */
    public static void reset(CheckBillActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.xlList = null;
        target.doorNo = null;
        target.checkStatus = null;
        target.ll_ydNo = null;
        target.ydNo = null;
        target.ll_moni = null;
        target.bottomBut = null;
        target.button1 = null;
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.llRight = null;
        target.drawerLayout = null;
        target.resetButton = null;
        target.confirmButton = null;
    }
}
