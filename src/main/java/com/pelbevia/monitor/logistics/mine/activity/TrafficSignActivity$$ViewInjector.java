/*
 * Binds the views of TrafficSignActivity's layout to its fields and routes clicks on sixteen of
 * them to the activity's single onViewClicked(View) handler. inject must run once the content view
 * exists, because every lookup goes through finder against source. It sets twenty-one fields, and
 * reset nulls exactly those twenty-one. The shared local view is reused for each view that needs
 * both a field and a listener.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

/**
 * Holds ButterKnife's static binding code for TrafficSignActivity; ButterKnife.inject(this) in the
 * activity's onCreate reaches it.
 */
public class TrafficSignActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails if its id is absent from source, and the quoted text names
   * the field and method for that error. One missing view therefore stops the whole binding, and
   * the fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.mine.activity.TrafficSignActivity target, Object source) {
    // The id comes from the android.king.signature R class, not the app's own R. The layout must
    // therefore contain a view with that library's actionbarText id.
    target.actionbarText = (TextView) finder.findRequiredView(source, android.king.signature.R.id.actionbarText, "field 'actionbarText'");
    // Holds the view between lookup, field cast and listener attachment, so the cast field and the
    // listener always refer to the same instance.
    View view;
    view = finder.findRequiredView(source, R.id.onclick_layout_Left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    // Passes the clicked view on unchanged, so onViewClicked can tell the sources apart only by
    // switching on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The right action-bar button is bound without a listener. The activity hides it in intView,
    // so it is never clicked here.
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclick_layout_Right, "field 'onclickLayoutRight'");
    // Same pattern for all fourteen dictionary fields from here on: bind as a TextView, then
    // forward clicks to onViewClicked, which sets code_flag and requests that field's dictionary
    // list.
    view = finder.findRequiredView(source, R.id.shut_mark, "field 'shut_mark' and method 'onViewClicked'");
    target.shut_mark = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.valid_mark, "field 'valid_mark' and method 'onViewClicked'");
    target.valid_mark = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.transport_mark, "field 'transport_mark' and method 'onViewClicked'");
    target.transport_mark = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shipped_mark, "field 'shipped_mark' and method 'onViewClicked'");
    target.shipped_mark = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ore_mark, "field 'ore_mark' and method 'onViewClicked'");
    target.ore_mark = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gps_mark, "field 'gps_mark' and method 'onViewClicked'");
    target.gps_mark = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.one_way_mine, "field 'one_way_mine' and method 'onViewClicked'");
    target.one_way_mine = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_oneWayCarrier, "field 'tv_oneWayCarrier' and method 'onViewClicked'");
    target.tv_oneWayCarrier = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_carriers, "field 'tv_carriers' and method 'onViewClicked'");
    target.tv_carriers = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_type, "field 'car_type' and method 'onViewClicked'");
    target.car_type = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The weight field gets no listener. Its text is only read when the user saves and when
    // isRequired runs.
    target.et_carweight = (EditText) finder.findRequiredView(source, R.id.et_carweight, "field 'et_carweight'");
    // et_trailerCarNo is bound as a TextView to match its field type; the view is an EditText.
    target.et_trailerCarNo = (TextView) finder.findRequiredView(source, R.id.et_trailerCarNo, "field 'et_trailerCarNo'");
    view = finder.findRequiredView(source, R.id.tvCars, "field 'tvCars' and method 'onViewClicked'");
    target.tvCars = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCarFlag, "field 'tvCarFlag' and method 'onViewClicked'");
    target.tvCarFlag = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvCarPlateColor, "field 'tvCarPlateColor' and method 'onViewClicked'");
    target.tvCarPlateColor = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvOneWayMineFlag, "field 'tvOneWayMineFlag' and method 'onViewClicked'");
    target.tvOneWayMineFlag = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The notes field is bound without a listener and is the one text input that isRequired does
    // not check.
    target.et_notes = (EditText) finder.findRequiredView(source, R.id.et_notes, "field 'et_notes'");
    // The save button is bound last. Its click starts validation and the save request in
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = (Button) view;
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
   * Nulls every field that inject set, in the same order. Afterwards, any access to these views
   * from the activity throws NullPointerException until inject runs again.
   */
  public static void reset(com.pelbevia.monitor.logistics.mine.activity.TrafficSignActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.shut_mark = null;
    target.valid_mark = null;
    target.transport_mark = null;
    target.shipped_mark = null;
    target.ore_mark = null;
    target.gps_mark = null;
    target.one_way_mine = null;
    target.tv_oneWayCarrier = null;
    target.tv_carriers = null;
    target.car_type = null;
    target.et_carweight = null;
    target.et_trailerCarNo = null;
    target.tvCars = null;
    target.tvCarFlag = null;
    target.tvCarPlateColor = null;
    target.tvOneWayMineFlag = null;
    target.et_notes = null;
    target.btnSave = null;
  }
}
