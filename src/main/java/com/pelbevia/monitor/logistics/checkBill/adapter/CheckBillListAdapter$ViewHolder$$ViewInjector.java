/*
 * Binds the list adapter's ViewHolder fields to the views of one bill row: a LinearLayout root,
 * fourteen TextViews, two Buttons and a nested RecyclerView. reset nulls those fields again.
 * ButterKnife.inject finds this class by the holder's binary name plus "$$ViewInjector" and passes
 * its view finder.
 */
package com.pelbevia.monitor.logistics.checkBill.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CheckBillListAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so the item_check_bill_message layout must contain all 18
   * ids with matching view types. The first missing id throws an exception naming the quoted field
   * and leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final CheckBillListAdapter.ViewHolder target, Object source) {
    // itemView here is the holder's own field, bound to the row's LinearLayout with id itemView.
    target.itemView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.itemView, "field 'itemView'");
    target.carNo = (android.widget.TextView) finder.findRequiredView(source, R.id.carNo, "field 'carNo'");
    target.billType = (android.widget.TextView) finder.findRequiredView(source, R.id.billType, "field 'billType'");
    target.billCode = (android.widget.TextView) finder.findRequiredView(source, R.id.billCode, "field 'billCode'");
    target.stockNo = (android.widget.TextView) finder.findRequiredView(source, R.id.stockNo, "field 'stockNo'");
    target.prodCode = (android.widget.TextView) finder.findRequiredView(source, R.id.prodCode, "field 'prodCode'");
    target.matLength = (android.widget.TextView) finder.findRequiredView(source, R.id.matLength, "field 'matLength'");
    target.matWidth = (android.widget.TextView) finder.findRequiredView(source, R.id.matWidth, "field 'matWidth'");
    target.matThick = (android.widget.TextView) finder.findRequiredView(source, R.id.matThick, "field 'matThick'");
    target.matNum = (android.widget.TextView) finder.findRequiredView(source, R.id.matNum, "field 'matNum'");
    target.matWt = (android.widget.TextView) finder.findRequiredView(source, R.id.matWt, "field 'matWt'");
    target.inTime = (android.widget.TextView) finder.findRequiredView(source, R.id.inTime, "field 'inTime'");
    target.outTime = (android.widget.TextView) finder.findRequiredView(source, R.id.outTime, "field 'outTime'");
    // Field name and id differ in case: the field is carMessage but the id is CarMessage, and the
    // description string uses the field name.
    target.carMessage = (android.widget.TextView) finder.findRequiredView(source, R.id.CarMessage, "field 'carMessage'");
    target.placeCode = (android.widget.TextView) finder.findRequiredView(source, R.id.placeCode, "field 'placeCode'");
    // The buttons are bound to the ids dealPassLarge and refusePassLarge, not to ids named after
    // the fields.
    target.btnPass = (android.widget.Button) finder.findRequiredView(source, R.id.dealPassLarge, "field 'btnPass'");
    target.btnRefuse = (android.widget.Button) finder.findRequiredView(source, R.id.refusePassLarge, "field 'btnRefuse'");
    target.recycle = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, R.id.recycle, "field 'recycle'");
  }

  /**
   * Clears the same 18 fields that inject set.
   */
  public static void reset(CheckBillListAdapter.ViewHolder target) {
    target.itemView = null;
    target.carNo = null;
    target.billType = null;
    target.billCode = null;
    target.stockNo = null;
    target.prodCode = null;
    target.matLength = null;
    target.matWidth = null;
    target.matThick = null;
    target.matNum = null;
    target.matWt = null;
    target.inTime = null;
    target.outTime = null;
    target.carMessage = null;
    target.placeCode = null;
    target.btnPass = null;
    target.btnRefuse = null;
    target.recycle = null;
  }
}
