/*
 * Binds the views of SaleTakePhotoActivity's layout to its fields and wires their clicks, so the
 * activity never looks up its widgets itself. inject finds each view by id in source, casts it to
 * its field's type and stores it on target. For the back layout and the six take-photo, upload and
 * finish buttons it also sets a listener that hands the clicked view to target.onViewClicked,
 * which switches on the view id. reset sets the same thirteen fields back to null, and inject
 * needs the layout inflated first, which the activity does by calling setContentView before
 * ButterKnife.inject.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SaleTakePhotoActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given description string when an id is not in source, so
     * every one of these views must exist in the inflated layout. The title view's id comes from
     * the android.king.signature R class, while all the others come from the app's own R class.
     */
    public static void inject(ButterKnife.Finder finder, final SaleTakePhotoActivity target, Object source) {
        View view;
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        // One local view is reused for each clickable view: it is stored in the field and given
        // its listener before the next lookup overwrites it.
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        // Every listener forwards to the single onViewClicked, so a new clickable view needs its
        // id handled in that switch as well as bound here.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.gvLoadingPhotos = (GridView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.gvLoadingPhotos, "field 'gvLoadingPhotos'");
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnLoadingTakePhotos, "field 'btnLoadingTakePhotos' and method 'onViewClicked'");
        target.btnLoadingTakePhotos = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnLoadingUpload, "field 'btnLoadingUpload' and method 'onViewClicked'");
        target.btnLoadingUpload = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLoadingBottom = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llLoadingBottom, "field 'llLoadingBottom'");
        target.gvPhotos = (GridView) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.gvPhotos, "field 'gvPhotos'");
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnTakePhotos, "field 'btnTakePhotos' and method 'onViewClicked'");
        target.btnTakePhotos = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
        target.btnUpload = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnLoadingUploadfinish, "field 'btnLoadingUploadfinish' and method 'onViewClicked'");
        target.btnLoadingUploadfinish = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnUploadfinish, "field 'btnUploadfinish' and method 'onViewClicked'");
        target.btnUploadfinish = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = (LinearLayout) finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llBottom, "field 'llBottom'");
    }

    /**
     * Clears each field inject set, so the activity stops holding the views; the click listeners
     * set on the views are not removed here.
     */
    public static void reset(SaleTakePhotoActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.gvLoadingPhotos = null;
        target.btnLoadingTakePhotos = null;
        target.btnLoadingUpload = null;
        target.llLoadingBottom = null;
        target.gvPhotos = null;
        target.btnTakePhotos = null;
        target.btnUpload = null;
        target.btnLoadingUploadfinish = null;
        target.btnUploadfinish = null;
        target.llBottom = null;
    }
}
