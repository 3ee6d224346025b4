/*
 * Binds the equipment-management screen's views to the activity's fields and sends five clickable
 * views to one click handler. inject looks up each view by id in the given source through the
 * ButterKnife finder and casts it to the field's type. For the five clickable ids, it also
 * attaches a listener that passes the clicked view to target.onViewClicked, which tells them apart
 * by id. reset undoes only the field assignments, so the listeners stay attached to the views.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class EquipmentManagerActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EquipmentManagerActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks this id. A
        // renamed or removed view therefore shows up at inject time rather than as a null field
        // later.
        view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight' and method 'onViewClicked'");
        target.onclickLayoutRight = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        target.drawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawerLayout, "field 'drawerLayout'");
        target.menuRight = (LinearLayout) finder.findRequiredView(source, R.id.menu_right, "field 'menuRight'");
        target.xlList = (XListView) finder.findRequiredView(source, R.id.xl_list, "field 'xlList'");
        // This id comes from the android.king.signature R class, the same one the activity
        // imports, not the app's own R. The layout must contain a view with that library's id.
        target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
        target.etPhone = (EditText) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etEquipmentNo = (EditText) finder.findRequiredView(source, R.id.etEquipmentNo, "field 'etEquipmentNo'");
        // The three drawer buttons are looked up only to attach listeners. No field keeps them,
        // which is why reset has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.btnReset, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    public static void reset(EquipmentManagerActivity target) {
        // Clears exactly the eight fields that inject set, so the activity no longer holds these
        // views.
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.drawerLayout = null;
        target.menuRight = null;
        target.xlList = null;
        target.actionbarText = null;
        target.etPhone = null;
        target.etEquipmentNo = null;
    }
}
