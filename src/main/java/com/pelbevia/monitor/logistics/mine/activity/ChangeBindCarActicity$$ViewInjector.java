/*
 * Binds the views of the change-bound-car screen to the activity's fields and sends taps on seven
 * of them to the activity's single click handler. inject looks up each view by id in the given
 * source, casts it to the field's widget type and stores it on the target. For each clickable view
 * it also attaches a listener that passes the tapped view to onViewClicked, which tells the views
 * apart by id. reset undoes the field assignments and belongs after inject, once the views are no
 * longer needed.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class ChangeBindCarActicity$$ViewInjector {
    /**
     * Must run after the layout is set, because every lookup is a required one. A missing id stops
     * binding, and the description string names the field and method for the failure message.
     * Lookups run once each, in the order the fields are declared in the activity.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.ChangeBindCarActicity target, Object source) {
        // Unlike every other lookup here, the title id comes from the android.king.signature R
        // class instead of the app's own R.
        target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
        // The view is kept in a local so that the same instance can be cast into the field and
        // also given the click listener. All seven clickable views follow this pattern.
        View view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.etCarNo = (EditText) finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
        target.etOtherCarNo = (EditText) finder.findRequiredView(source, R.id.etOtherCarNo, "field 'etOtherCarNo'");
        View view1 = finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType' and method 'onViewClicked'");
        target.tvCarType = (TextView) view1;
        view1.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.etTonnage = (EditText) finder.findRequiredView(source, R.id.etTonnage, "field 'etTonnage'");
        View view2 = finder.findRequiredView(source, R.id.tvCarLicensePhoto, "field 'tvCarLicensePhoto' and method 'onViewClicked'");
        target.tvCarLicensePhoto = (Button) view2;
        view2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        View view3 = finder.findRequiredView(source, R.id.ivCarLicensePhoto, "field 'ivCarLicensePhoto' and method 'onViewClicked'");
        target.ivCarLicensePhoto = (ImageView) view3;
        view3.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.llDriverLicensePhoto = (LinearLayout) finder.findRequiredView(source, R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto'");
        View view4 = finder.findRequiredView(source, R.id.tvCarPhoto, "field 'tvCarPhoto' and method 'onViewClicked'");
        target.tvCarPhoto = (Button) view4;
        view4.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        View view5 = finder.findRequiredView(source, R.id.ivCarPhoto, "field 'ivCarPhoto' and method 'onViewClicked'");
        target.ivCarPhoto = (ImageView) view5;
        view5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.llCarPhoto = (LinearLayout) finder.findRequiredView(source, R.id.llCarPhoto, "field 'llCarPhoto'");
        target.llPhoto = (LinearLayout) finder.findRequiredView(source, R.id.llPhoto, "field 'llPhoto'");
        // The submit button is bound the same way, and onViewClicked runs validation and the
        // upload when it sees this id.
        View view6 = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
        target.subBtn = (Button) view6;
        view6.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View v
                    ) {
                        target.onViewClicked(v);
                    }
                }
        );
    }

    /**
     * Sets every field bound in inject back to null, which drops the activity's references to its
     * views.
     */
    public static void reset(com.pelbevia.monitor.logistics.mine.activity.ChangeBindCarActicity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.etCarNo = null;
        target.etOtherCarNo = null;
        target.tvCarType = null;
        target.etTonnage = null;
        target.tvCarLicensePhoto = null;
        target.ivCarLicensePhoto = null;
        target.llDriverLicensePhoto = null;
        target.tvCarPhoto = null;
        target.ivCarPhoto = null;
        target.llCarPhoto = null;
        target.llPhoto = null;
        target.subBtn = null;
    }
}
