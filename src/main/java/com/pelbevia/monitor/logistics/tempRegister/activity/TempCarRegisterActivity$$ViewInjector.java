/*
 * Binds the views of TempCarRegisterActivity's layout to its fields and wires their clicks. inject
 * looks up each required view by resource id in source through the finder and casts it to the
 * field's type. For the left and right actionbar controls, the two time fields and the submit
 * button, it also attaches a listener that forwards the click to target.onViewClicked, which tells
 * them apart by view id. reset nulls every field that inject set, so the activity drops its view
 * references; the listeners stay on the views.
 */
package com.pelbevia.monitor.logistics.tempRegister.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class TempCarRegisterActivity$$ViewInjector {
  /**
   * findRequiredView fails if source has no view with the id, and its message names the field and
   * method given in the description string. A view of another class fails the cast with
   * ClassCastException, so each layout view must match the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final TempCarRegisterActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    // One local is reused for every view that is both stored in a field and given a listener, so
    // it is cast once for the field and then used as the listener's host.
    View view;
    view = finder.findRequiredView(source, R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // The anonymous listener captures target, which is why the parameter is final, and passes on
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The right control is a Button, not a layout; clicking it clears the form through the same
    // onViewClicked switch.
    view = finder.findRequiredView(source, R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These views are bound without listeners. The plate field's focus handling and the checkbox
    // change listeners are set by the activity itself in onCreate, after this runs.
    target.et_carNo = (EditText) finder.findRequiredView(source, R.id.et_carNo, "field 'et_carNo'");
    target.tv_carOwnerName = (TextView) finder.findRequiredView(source, R.id.tv_carOwnerName, "field 'tv_carOwnerName'");
    target.tv_idCard = (TextView) finder.findRequiredView(source, R.id.tv_idCard, "field 'tv_idCard'");
    target.tv_carOwnerMobile = (TextView) finder.findRequiredView(source, R.id.tv_carOwnerMobile, "field 'tv_carOwnerMobile'");
    target.tv_extChar04 = (TextView) finder.findRequiredView(source, R.id.tv_extChar04, "field 'tv_extChar04'");
    target.tv_extNum01 = (TextView) finder.findRequiredView(source, R.id.tv_extNum01, "field 'tv_extNum01'");
    target.tv_extChar03 = (TextView) finder.findRequiredView(source, R.id.tv_extChar03, "field 'tv_extChar03'");
    target.tv_carNoColor = (TextView) finder.findRequiredView(source, R.id.tv_carNoColor, "field 'tv_carNoColor'");
    target.tv_exhaustStage = (TextView) finder.findRequiredView(source, R.id.tv_exhaustStage, "field 'tv_exhaustStage'");
    target.tv_vinCode = (TextView) finder.findRequiredView(source, R.id.tv_vinCode, "field 'tv_vinCode'");
    target.tv_engineCode = (TextView) finder.findRequiredView(source, R.id.tv_engineCode, "field 'tv_engineCode'");
    // The start and end time fields are clickable so that they open the shared time picker.
    view = finder.findRequiredView(source, R.id.tv_beginTime, "field 'tv_beginTime' and method 'onViewClicked'");
    target.tv_beginTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_overTime, "field 'tv_overTime' and method 'onViewClicked'");
    target.tv_overTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The twelve checkboxes are the gate choices that the activity joins into its pointLevel
    // string.
    target.checkBox1 = (CheckBox) finder.findRequiredView(source, R.id.checkBox1, "field 'checkBox1'");
    target.checkBox2 = (CheckBox) finder.findRequiredView(source, R.id.checkBox2, "field 'checkBox2'");
    target.checkBox3 = (CheckBox) finder.findRequiredView(source, R.id.checkBox3, "field 'checkBox3'");
    target.checkBox4 = (CheckBox) finder.findRequiredView(source, R.id.checkBox4, "field 'checkBox4'");
    target.checkBox5 = (CheckBox) finder.findRequiredView(source, R.id.checkBox5, "field 'checkBox5'");
    target.checkBox6 = (CheckBox) finder.findRequiredView(source, R.id.checkBox6, "field 'checkBox6'");
    target.checkBox7 = (CheckBox) finder.findRequiredView(source, R.id.checkBox7, "field 'checkBox7'");
    target.checkBox8 = (CheckBox) finder.findRequiredView(source, R.id.checkBox8, "field 'checkBox8'");
    target.checkBox9 = (CheckBox) finder.findRequiredView(source, R.id.checkBox9, "field 'checkBox9'");
    target.checkBox10 = (CheckBox) finder.findRequiredView(source, R.id.checkBox10, "field 'checkBox10'");
    target.checkBox11 = (CheckBox) finder.findRequiredView(source, R.id.checkBox11, "field 'checkBox11'");
    target.checkBox12 = (CheckBox) finder.findRequiredView(source, R.id.checkBox12, "field 'checkBox12'");
    // Submit runs the validation and upload branch of onViewClicked.
    view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only fields are cleared here; after reset any access to them from the activity would see null.
   */
  public static void reset(TempCarRegisterActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.et_carNo = null;
    target.tv_carOwnerName = null;
    target.tv_idCard = null;
    target.tv_carOwnerMobile = null;
    target.tv_extChar04 = null;
    target.tv_extNum01 = null;
    target.tv_extChar03 = null;
    target.tv_carNoColor = null;
    target.tv_exhaustStage = null;
    target.tv_vinCode = null;
    target.tv_engineCode = null;
    target.tv_beginTime = null;
    target.tv_overTime = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.checkBox5 = null;
    target.checkBox6 = null;
    target.checkBox7 = null;
    target.checkBox8 = null;
    target.checkBox9 = null;
    target.checkBox10 = null;
    target.checkBox11 = null;
    target.checkBox12 = null;
    target.subBtn = null;
  }
}
