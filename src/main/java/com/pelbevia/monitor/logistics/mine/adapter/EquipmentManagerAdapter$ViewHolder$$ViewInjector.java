/*
 * Binds the checkbox and three text views of an equipment row into
 * EquipmentManagerAdapter.ViewHolder, and reset clears those four fields.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class EquipmentManagerAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws if any id is missing from the inflated row, so all four ids must exist
   * in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final EquipmentManagerAdapter.ViewHolder target, Object source) {
    target.check_box = (CheckBox) finder.findRequiredView(source, R.id.check_box, "field 'check_box'");
    target.item_one = (TextView) finder.findRequiredView(source, R.id.item_one, "field 'item_one'");
    target.item_two = (TextView) finder.findRequiredView(source, R.id.item_two, "field 'item_two'");
    target.item_three = (TextView) finder.findRequiredView(source, R.id.item_three, "field 'item_three'");
  }

  public static void reset(EquipmentManagerAdapter.ViewHolder target) {
    target.check_box = null;
    target.item_one = null;
    target.item_two = null;
    target.item_three = null;
  }
}
