/*
 * Binds the twelve views of one SocialDriverManagerAdapter row holder and releases them again.
 * inject looks up each id in source through the ButterKnife Finder, casts the view and stores it
 * in the holder's package-visible field. reset sets the same twelve fields back to null.
 * ButterKnife.inject in the holder's constructor reaches this class, so the fields are filled
 * before that constructor sets up the RecyclerView.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class SocialDriverManagerAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView throws an exception that quotes the given field text when an id is absent, so
   * every one of these ids must exist in the item_member_of_the_audit layout inflated for each
   * row.
   */
  public static void inject(ButterKnife.Finder finder, final SocialDriverManagerAdapter.ViewHolder target, Object source) {
    target.check_box = (CheckBox) finder.findRequiredView(source, R.id.check_box, "field 'check_box'");
    target.item_one = (TextView) finder.findRequiredView(source, R.id.item_one, "field 'item_one'");
    target.item_two = (TextView) finder.findRequiredView(source, R.id.item_two, "field 'item_two'");
    target.item_three = (TextView) finder.findRequiredView(source, R.id.item_three, "field 'item_three'");
    target.item_four = (TextView) finder.findRequiredView(source, R.id.item_four, "field 'item_four'");
    target.item_five = (TextView) finder.findRequiredView(source, R.id.item_five, "field 'item_five'");
    target.item_six = (TextView) finder.findRequiredView(source, R.id.item_six, "field 'item_six'");
    target.item_seven = (TextView) finder.findRequiredView(source, R.id.item_seven, "field 'item_seven'");
    target.item_eight = (TextView) finder.findRequiredView(source, R.id.item_eight, "field 'item_eight'");
    target.item_nine = (TextView) finder.findRequiredView(source, R.id.item_nine, "field 'item_nine'");
    target.item_ten = (TextView) finder.findRequiredView(source, R.id.item_ten, "field 'item_ten'");
    target.recycle = (RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  public static void reset(SocialDriverManagerAdapter.ViewHolder target) {
    target.check_box = null;
    target.item_one = null;
    target.item_two = null;
    target.item_three = null;
    target.item_four = null;
    target.item_five = null;
    target.item_six = null;
    target.item_seven = null;
    target.item_eight = null;
    target.item_nine = null;
    target.item_ten = null;
    target.recycle = null;
  }
}
