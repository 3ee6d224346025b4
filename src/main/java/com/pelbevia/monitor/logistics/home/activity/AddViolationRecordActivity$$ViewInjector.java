/*
 * Binds AddViolationRecordActivity's widgets and click handling. inject looks up each view by id
 * in source through the finder, casts it into the matching target field, and attaches listeners
 * that all forward to target.onViewClicked, which then switches on the view id. reset nulls the
 * same fields once the views are released. inject must run before any of these fields are read.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class AddViolationRecordActivity$$ViewInjector {
    // findRequiredView fails when an id is absent; the quoted text names the field or method for
    // that error.
    public static void inject(final ButterKnife.Finder finder, final AddViolationRecordActivity target, Object source) {
        // The title id comes from the android.king.signature resource class, not the app's own R.
        target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.etCarNo = (EditText) finder.findRequiredView(source, R.id.etCarNo, "field 'etCarNo'");
        // One local is reused for each view that needs both a field and a listener, so the cast
        // and setOnClickListener act on the same instance.
        View view;
        view = finder.findRequiredView(source, R.id.tvCarPlateColor, "field 'tvCarPlateColor' and method 'onViewClicked'");
        target.tvCarPlateColor = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etErrorMsg = (EditText) finder.findRequiredView(source, R.id.etErrorMsg, "field 'etErrorMsg'");
        target.gvPhotos = (GridView) finder.findRequiredView(source, R.id.gvPhotos, "field 'gvPhotos'");
        view = finder.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvAddPhoto, "field 'tvAddPhoto' and method 'onViewClicked'");
        target.tvAddPhoto = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button gets only a listener and no field, which is why reset leaves it
        // untouched.
        view = finder.findRequiredView(source, R.id.actionbarBack, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public static void reset(AddViolationRecordActivity target) {
        target.actionbarText = null;
        target.onclickLayoutRight = null;
        target.etCarNo = null;
        target.tvCarPlateColor = null;
        target.etErrorMsg = null;
        target.gvPhotos = null;
        target.tvAdd = null;
        target.tvAddPhoto = null;
    }
}
