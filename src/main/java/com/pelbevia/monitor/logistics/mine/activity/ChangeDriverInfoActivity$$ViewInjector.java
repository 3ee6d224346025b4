/*
 * Binds the activity's view fields to the views found in a layout source, and later clears them
 * again. inject looks up each id through the ButterKnife finder and casts the view to the type of
 * its field. reset sets the same fields back to null, so the activity no longer holds the views.
 * inject must run after the layout is in place, because each lookup is required.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class ChangeDriverInfoActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView. It throws when the id is not found in source, and the
     * error names the quoted field, so a layout missing any one of these ids stops injection. Each
     * cast must match the widget class used in the layout, or a ClassCastException follows.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.ChangeDriverInfoActivity target, Object source) {
        // The title id comes from the android.king.signature R class, not from the app's own R
        // class.
        target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
        target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
        // The right-hand action bar view is cast to Button, while the left-hand one is a
        // RelativeLayout. The field declarations in the activity must agree with these casts.
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
        target.etlinkPhone = (EditText) finder.findRequiredView(source, R.id.etlinkPhone, "field 'etlinkPhone'");
        target.etName = (EditText) finder.findRequiredView(source, R.id.etName, "field 'etName'");
        target.tvSex = (TextView) finder.findRequiredView(source, R.id.tvSex, "field 'tvSex'");
        target.etCertificateNum = (EditText) finder.findRequiredView(source, R.id.etCertificateNum, "field 'etCertificateNum'");
        target.tvAddress = (TextView) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.etDetails = (EditText) finder.findRequiredView(source, R.id.etDetails, "field 'etDetails'");
        target.etIdcardNo = (EditText) finder.findRequiredView(source, R.id.etIdcardNo, "field 'etIdcardNo'");
        // The two photo triggers are Buttons even though their names start with tv. The previews
        // next to them are ImageViews.
        target.tvDriverLicensePhoto = (Button) finder.findRequiredView(source, R.id.tvDriverLicensePhoto, "field 'tvDriverLicensePhoto'");
        target.ivDriverLicensePhoto = (ImageView) finder.findRequiredView(source, R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto'");
        target.llDriverLicensePhoto = (LinearLayout) finder.findRequiredView(source, R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto'");
        target.tvIdCardPhoto = (Button) finder.findRequiredView(source, R.id.tvIdCardPhoto, "field 'tvIdCardPhoto'");
        target.ivIdCardPhoto = (ImageView) finder.findRequiredView(source, R.id.ivIdCardPhoto, "field 'ivIdCardPhoto'");
        target.llCarPhoto = (LinearLayout) finder.findRequiredView(source, R.id.llCarPhoto, "field 'llCarPhoto'");
        target.subBtn = (Button) finder.findRequiredView(source, R.id.subBtn, "field 'subBtn'");
        target.etpass = (EditText) finder.findRequiredView(source, R.id.etpass, "field 'etpass'");
        target.etsurepass = (EditText) finder.findRequiredView(source, R.id.etsurepass, "field 'etsurepass'");
        target.llPass = (LinearLayout) finder.findRequiredView(source, R.id.llPass, "field 'llPass'");
        target.llMainAll = (LinearLayout) finder.findRequiredView(source, R.id.llMainAll, "field 'llMainAll'");
    }

    /**
     * Nulls the same twenty-one fields that inject set. It changes only the activity's references
     * and does nothing to the views themselves.
     */
    public static void reset(com.pelbevia.monitor.logistics.mine.activity.ChangeDriverInfoActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.etlinkPhone = null;
        target.etName = null;
        target.tvSex = null;
        target.etCertificateNum = null;
        target.tvAddress = null;
        target.etDetails = null;
        target.etIdcardNo = null;
        target.tvDriverLicensePhoto = null;
        target.ivDriverLicensePhoto = null;
        target.llDriverLicensePhoto = null;
        target.tvIdCardPhoto = null;
        target.ivIdCardPhoto = null;
        target.llCarPhoto = null;
        target.subBtn = null;
        target.etpass = null;
        target.etsurepass = null;
        target.llPass = null;
        target.llMainAll = null;
    }
}
