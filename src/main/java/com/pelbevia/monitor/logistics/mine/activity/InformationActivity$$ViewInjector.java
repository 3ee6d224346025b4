/*
 * Binds the views of the information screen's layout to the fields of InformationActivity and
 * sends their clicks into it. inject looks up each view by id in source through the finder, casts
 * it to the field's declared type and stores it on target. For 17 of the views it also attaches a
 * listener that passes the clicked view to target.onViewClicked, which tells the views apart by
 * id. reset sets the same 39 fields back to null. inject must run after the layout is in place,
 * because every lookup is a required one.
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

public class InformationActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, and the method when one is bound, which
   * ButterKnife puts in the exception it throws when a required view is absent. The result is cast
   * directly, so a layout element of another type fails with a ClassCastException here rather than
   * later.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.InformationActivity target, Object source) {
    // This id comes from the android.king.signature R class rather than the app's own R, but the
    // lookup still searches the same source.
    target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
    // Holder reused for each view that gets both a field and a click listener, so the listener is
    // attached to the same object that was stored.
    View view;
    // This is the back area in the action bar; in the activity its click finishes the screen.
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // The listener reaches target through the final parameter, so clicks go to onViewClicked on
    // the activity that was injected. The clicked view is passed on so that its id selects the
    // action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views with no bound method are only stored. initview later hides this right-hand action bar
    // button.
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.tvCompanyname = (TextView) finder.findRequiredView(source, R.id.tvCompanyname, "field 'tvCompanyname'");
    target.tvRegistertype = (TextView) finder.findRequiredView(source, R.id.tvRegistertype, "field 'tvRegistertype'");
    target.etAbbreviation = (EditText) finder.findRequiredView(source, R.id.etAbbreviation, "field 'etAbbreviation'");
    target.etAlias = (EditText) finder.findRequiredView(source, R.id.etAlias, "field 'etAlias'");
    target.etEnglish = (EditText) finder.findRequiredView(source, R.id.etEnglish, "field 'etEnglish'");
    target.etContacts = (EditText) finder.findRequiredView(source, R.id.etContacts, "field 'etContacts'");
    target.etFixedLine = (EditText) finder.findRequiredView(source, R.id.etFixedLine, "field 'etFixedLine'");
    // Although named like a layout, this id is cast to Button to match the field type. The four
    // ll...Photo buttons open the photo source choice for their document.
    view = finder.findRequiredView(source, R.id.llBusinessPhoto, "field 'llBusinessPhoto' and method 'onViewClicked'");
    target.llBusinessPhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llTaxationPhoto, "field 'llTaxationPhoto' and method 'onViewClicked'");
    target.llTaxationPhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llCreditPhoto, "field 'llCreditPhoto' and method 'onViewClicked'");
    target.llCreditPhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llOrgPhoto, "field 'llOrgPhoto' and method 'onViewClicked'");
    target.llOrgPhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The image views are clickable too: in the activity a tap on one starts PhotoActivity with
    // that photo's current path, while the button above picks a new photo.
    view = finder.findRequiredView(source, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto' and method 'onViewClicked'");
    target.ivBusinessPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivTaxationPhoto, "field 'ivTaxationPhoto' and method 'onViewClicked'");
    target.ivTaxationPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivCreditPhoto, "field 'ivCreditPhoto' and method 'onViewClicked'");
    target.ivCreditPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivOrgPhoto, "field 'ivOrgPhoto' and method 'onViewClicked'");
    target.ivOrgPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etPhone = (EditText) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    // tvDestination and tvAddress are text views wired as click targets. Both open the province,
    // city and area picker, and the activity records which one was tapped so the result goes back
    // to it.
    view = finder.findRequiredView(source, R.id.tvDestination, "field 'tvDestination' and method 'onViewClicked'");
    target.tvDestination = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etDetail = (EditText) finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'");
    target.tvLoginNumber = (TextView) finder.findRequiredView(source, R.id.tvLoginNumber, "field 'tvLoginNumber'");
    target.tvRegisterType = (TextView) finder.findRequiredView(source, R.id.tvRegisterType, "field 'tvRegisterType'");
    target.etName = (EditText) finder.findRequiredView(source, R.id.etName, "field 'etName'");
    // A tap on tvSex starts the dictionary request whose answer opens the bottom list for choosing
    // a value.
    view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etCertificateNum = (EditText) finder.findRequiredView(source, R.id.etCertificateNum, "field 'etCertificateNum'");
    target.etIdcardNo = (EditText) finder.findRequiredView(source, R.id.etIdcardNo, "field 'etIdcardNo'");
    view = finder.findRequiredView(source, R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto' and method 'onViewClicked'");
    target.ivDriverLicensePhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The two container layouts take no clicks; initview shows one and hides the other depending
    // on the stored user type.
    target.llCompanyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llCompanyLayout, "field 'llCompanyLayout'");
    target.etlinkPhone = (EditText) finder.findRequiredView(source, R.id.etlinkPhone, "field 'etlinkPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etDetails = (EditText) finder.findRequiredView(source, R.id.etDetails, "field 'etDetails'");
    target.llDriverLayout = (LinearLayout) finder.findRequiredView(source, R.id.llDriverLayout, "field 'llDriverLayout'");
    target.returnimg = (ImageView) finder.findRequiredView(source, R.id.returnimg, "field 'returnimg'");
    target.ivFind = (ImageView) finder.findRequiredView(source, R.id.ivFind, "field 'ivFind'");
    view = finder.findRequiredView(source, R.id.llIdCard, "field 'llIdCard' and method 'onViewClicked'");
    target.llIdCard = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivIdCard, "field 'ivIdCard' and method 'onViewClicked'");
    target.ivIdCard = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto' and method 'onViewClicked'");
    target.llDriverLicensePhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // subBtn is the last binding; its click runs the form checks and the save in onViewClicked.
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops every view reference set by inject, one null assignment per field, so the activity no
   * longer holds the views.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.InformationActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.tvCompanyname = null;
    target.tvRegistertype = null;
    target.etAbbreviation = null;
    target.etAlias = null;
    target.etEnglish = null;
    target.etContacts = null;
    target.etFixedLine = null;
    target.llBusinessPhoto = null;
    target.llTaxationPhoto = null;
    target.llCreditPhoto = null;
    target.llOrgPhoto = null;
    target.ivBusinessPhoto = null;
    target.ivTaxationPhoto = null;
    target.ivCreditPhoto = null;
    target.ivOrgPhoto = null;
    target.etPhone = null;
    target.tvDestination = null;
    target.etDetail = null;
    target.tvLoginNumber = null;
    target.tvRegisterType = null;
    target.etName = null;
    target.tvSex = null;
    target.etCertificateNum = null;
    target.etIdcardNo = null;
    target.ivDriverLicensePhoto = null;
    target.llCompanyLayout = null;
    target.etlinkPhone = null;
    target.tvAddress = null;
    target.etDetails = null;
    target.llDriverLayout = null;
    target.returnimg = null;
    target.ivFind = null;
    target.llIdCard = null;
    target.ivIdCard = null;
    target.llDriverLicensePhoto = null;
    target.subBtn = null;
  }
}
