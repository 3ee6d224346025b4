/*
 * Fills and clears the sixteen view references in a NewSupplyListAdapter row holder: twelve
 * TextViews, two Buttons and two LinearLayouts. inject looks each one up by id in the row view and
 * casts it to the field's type. reset nulls the same set. The two methods have to list the same
 * fields, so a view added to the holder needs a line in each.
 */
package com.pelbevia.monitor.logistics.newsupply.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class NewSupplyListAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final NewSupplyListAdapter.ViewHolder target, Object source)
  {
    // Every lookup is required, and the quoted text names the field in the error ButterKnife
    // raises when the id cannot be found in the row.
    target.tv_contract_number = ((TextView)finder.findRequiredView(source, R.id.tv_contract_number, "field 'tv_contract_number'"));
    target.tv_corpName = ((TextView)finder.findRequiredView(source, R.id.tv_corpName, "field 'tv_corpName'"));
    target.tv_customer = ((TextView)finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'"));
    target.tv_targetPlace = ((TextView)finder.findRequiredView(source, R.id.tv_targetPlace, "field 'tv_targetPlace'"));
    target.tv_putGoodsPlace = ((TextView)finder.findRequiredView(source, R.id.tv_putGoodsPlace, "field 'tv_putGoodsPlace'"));
    target.tv_allweight = ((TextView)finder.findRequiredView(source, R.id.tv_allweight, "field 'tv_allweight'"));
    target.tv_sendform = ((TextView)finder.findRequiredView(source, R.id.tv_sendform, "field 'tv_sendform'"));
    target.tv_privcetype = ((TextView)finder.findRequiredView(source, R.id.tv_privcetype, "field 'tv_privcetype'"));
    target.tv_transportprice = ((TextView)finder.findRequiredView(source, R.id.tv_transportprice, "field 'tv_transportprice'"));
    target.tv_allprice = ((TextView)finder.findRequiredView(source, R.id.tv_allprice, "field 'tv_allprice'"));
    target.tv_creattime = ((TextView)finder.findRequiredView(source, R.id.tv_creattime, "field 'tv_creattime'"));
    target.tv_item_type = ((TextView)finder.findRequiredView(source, R.id.tv_item_type, "field 'tv_item_type'"));
    // These ids are cast to Button, and the two after them to LinearLayout, so the row layout must
    // declare those widget types under these ids or the cast fails.
    target.tv_peisong = ((Button)finder.findRequiredView(source, R.id.tv_peisong, "field 'tv_peisong'"));
    target.tv_history = ((Button)finder.findRequiredView(source, R.id.tv_history, "field 'tv_history'"));
    target.ll_history = ((LinearLayout)finder.findRequiredView(source, R.id.ll_history, "field 'll_history'"));
    target.llAll = ((LinearLayout)finder.findRequiredView(source, R.id.llAll, "field 'llAll'"));
  }

  /**
   * Nulls each reference that inject set, in the same order, so the holder stops pointing at the
   * row's views.
   */
  public static void reset(NewSupplyListAdapter.ViewHolder target)
  {
    target.tv_contract_number = null;
    target.tv_corpName = null;
    target.tv_customer = null;
    target.tv_targetPlace = null;
    target.tv_putGoodsPlace = null;
    target.tv_allweight = null;
    target.tv_sendform = null;
    target.tv_privcetype = null;
    target.tv_transportprice = null;
    target.tv_allprice = null;
    target.tv_creattime = null;
    target.tv_item_type = null;
    target.tv_peisong = null;
    target.tv_history = null;
    target.ll_history = null;
    target.llAll = null;
  }
}
