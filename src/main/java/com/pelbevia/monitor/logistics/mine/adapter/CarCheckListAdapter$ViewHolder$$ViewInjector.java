/*
 * Binds the thirteen widget fields of CarCheckListAdapter.ViewHolder from a row view, including
 * the button RecyclerView and the checkbox with its wrapper layout; reset clears them again. Every
 * field is looked up by id through the ButterKnife finder and cast to its declared widget class.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CarCheckListAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent from the row and names the field in the message.
   * A layout that drops cbBox or Btnrecycle therefore fails when the row is first built, rather
   * than later in getView.
   */
  public static void inject(ButterKnife.Finder finder, final CarCheckListAdapter.ViewHolder target, Object source) {
    target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
    target.tvCarType = (TextView) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
    target.tvCarWeight = (TextView) finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'");
    target.tvCarColor = (TextView) finder.findRequiredView(source, R.id.tvCarColor, "field 'tvCarColor'");
    target.tvBindTime = (TextView) finder.findRequiredView(source, R.id.tvBindTime, "field 'tvBindTime'");
    target.tvBindDriverName = (TextView) finder.findRequiredView(source, R.id.tvBindDriverName, "field 'tvBindDriverName'");
    target.tvBindPhone = (TextView) finder.findRequiredView(source, R.id.tvBindPhone, "field 'tvBindPhone'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvCarrierName = (TextView) finder.findRequiredView(source, R.id.tvCarrierName, "field 'tvCarrierName'");
    target.Btnrecycle = (RecyclerView) finder.findRequiredView(source, R.id.Btnrecycle, "field 'Btnrecycle'");
    target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
    target.cbBox = (CheckBox) finder.findRequiredView(source, R.id.cbBox, "field 'cbBox'");
    target.llCbox = (LinearLayout) finder.findRequiredView(source, R.id.llCbox, "field 'llCbox'");
  }

  /**
   * Sets every field that inject filled back to null, releasing the holder's references to the
   * row's views.
   */
  public static void reset(CarCheckListAdapter.ViewHolder target) {
    target.tvCarNo = null;
    target.tvCarType = null;
    target.tvCarWeight = null;
    target.tvCarColor = null;
    target.tvBindTime = null;
    target.tvBindDriverName = null;
    target.tvBindPhone = null;
    target.tvStatus = null;
    target.tvCarrierName = null;
    target.Btnrecycle = null;
    target.llAll = null;
    target.cbBox = null;
    target.llCbox = null;
  }
}
