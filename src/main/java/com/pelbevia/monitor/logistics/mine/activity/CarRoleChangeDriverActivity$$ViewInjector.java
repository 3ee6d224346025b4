/*
 * Binds the activity's views from a layout source and wires their clicks. inject looks up each
 * view through the finder, stores it in the matching field of the target, and for the four
 * clickable views plus the back view attaches a listener that forwards to the target's
 * onViewClicked. reset clears those fields again. The back view gets only a listener and no field,
 * so reset has nothing to clear for it.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CarRoleChangeDriverActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarRoleChangeDriverActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the quoted text names the field in that
    // failure. This id comes from a different R class than the others, so the inflated layout must
    // still contain it.
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etPhone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_messagecode, "field 'et_messagecode'");
    target.et_messagecode = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etDriverName, "field 'etDriverName' and method 'onViewClicked'");
    target.etDriverName = (EditText) view;
    // All four listeners funnel into one method, which tells the views apart by their id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etIdCard, "field 'etIdCard' and method 'onViewClicked'");
    target.etIdCard = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_gainmessage, "field 'tv_gainmessage' and method 'onViewClicked'");
    target.tv_gainmessage = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llMianView, "field 'llMianView'");
    target.llMianView = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.back, "method 'onViewClicked'");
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
   * Only nulls the fields. The click listeners set in inject stay on the views.
   */
  public static void reset(CarRoleChangeDriverActivity target) {
    target.actionbarText = null;
    target.onclickLayoutRight = null;
    target.etPhone = null;
    target.et_messagecode = null;
    target.etDriverName = null;
    target.etIdCard = null;
    target.btnSave = null;
    target.tv_gainmessage = null;
    target.llMianView = null;
  }
}
