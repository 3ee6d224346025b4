/*
 * Shows supply orders as list rows, one per NewSupplyBean, and makes each row's two buttons open
 * other screens. getView reuses rows through the ViewHolder kept in the row tag and copies the
 * bean's fields into the text views. It then sets the action button's label and the history
 * block's visibility from the order type, and attaches new click listeners. The action button
 * opens NewSupplyDetailActivity with the bean and a flag, and the history button opens
 * HistorySupplyActivity with the order code. The count, the items and both listeners all read the
 * list field.
 */
package com.pelbevia.monitor.logistics.newsupply.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NewSupplyBean;
import com.pelbevia.monitor.logistics.newsupply.activity.HistorySupplyActivity;
import com.pelbevia.monitor.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.pelbevia.monitor.logistics.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class NewSupplyListAdapter extends BaseAdapter {

    private Context context;
    private List<NewSupplyBean> list;
    private String flag;
    /**
     * Holds the item of the row currently being drawn; each getView call overwrites it, so it is
     * valid only during that call.
     */
    NewSupplyBean bean;

    /**
     * The list is kept by reference, so changes to the caller's list show up after the view
     * refreshes.
     */
    public NewSupplyListAdapter(Context context, List<NewSupplyBean> list) {
        this.context = context;
        this.list = list;
    }

    public NewSupplyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The id is the row index, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The text lines below read this field, while the click listeners go back to
        // list.get(position) when they run.
        bean = list.get(position);
        // A null convertView means a new row is inflated and tagged with its holder; otherwise the
        // holder comes from the tag. In both branches the button tag is set to the current index,
        // so it never keeps the index of the row that was recycled.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.newsupplyfragment_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.tv_peisong.setTag(position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.tv_peisong.setTag(position);
        }
        // Type "1" gets one button label and hides the history block, and types "2" and "3" get
        // the other label and show it. Any other type changes neither, so the row keeps whatever
        // it last displayed.
        if ("1".equals(list.get(position).getGoodsOrderType())) {
            holder.tv_peisong.setText("  抢 单  ");
            holder.ll_history.setVisibility(View.GONE);
        }
        if ("2".equals(list.get(position).getGoodsOrderType()) || "3".equals(list.get(position).getGoodsOrderType())) {
            holder.tv_peisong.setText("  报 价  ");
            holder.ll_history.setVisibility(View.VISIBLE);
        }

        holder.tv_contract_number.setText(bean.getGoodsOrderCode());//合同编号
        holder.tv_corpName.setText(bean.getCorpName());// 货主
        holder.tv_customer.setText(bean.getCustomerName());//客户
        holder.tv_targetPlace.setText(bean.getTargetPlace());//发货
        holder.tv_putGoodsPlace.setText(bean.getPutGoodsPlace());//收货
        // Joins weight and count with their units; for example, weight 12.5 and count 30 give
        // "12.5吨/30件".
        holder.tv_allweight.setText(bean.getTotalWeight() + "吨/" + bean.getTotalQuantity() + "件");// 重量
        holder.tv_sendform.setText(bean.getGoodsOrderTypeName());// 发货方式
        holder.tv_privcetype.setText(bean.getItemPriceTypeName());// 价格类型
        holder.tv_transportprice.setText(bean.getItemPrice());// 运价
        holder.tv_allprice.setText(bean.getItemTotalPrice());// 运费
        holder.tv_item_type.setText(bean.getCreateTime());
        holder.tv_creattime.setText(bean.getCreateTime());// 录入时间

        // Each call replaces the previous listener with one that captures this call's position, so
        // a recycled button opens the item it now shows, read from the list at the moment of the
        // click.
        holder.tv_peisong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NewSupplyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) list.get(position));
                // Only type "1" gives flag "1"; types "2", "3" and any other type give "2". For
                // example, type "3" produces "2".
                if ("1".equals(list.get(position).getGoodsOrderType()))
                    flag = "1";
                else {
                    flag = "2";
                }
                // The detail screen receives the flag as a string extra and the bean under "bean"
                // in the bundle that putExtras merges in.
                intent.putExtra("flag", flag);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Passes the order code under "goodcode" so the history screen can tell which order's
        // history to show.
        holder.tv_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HistorySupplyActivity.class);
                intent.putExtra("goodcode", list.get(position).getGoodsOrderCode());
                context.startActivity(intent);
            }
        });

        // This runs on every call, recycled rows included, so whatever the helper does to llAll is
        // worked out again from the current position and list size.
        AppUtils.listLinePadding(list.size(), holder.llAll, position);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_contract_number)
        TextView tv_contract_number;
        @InjectView(R.id.tv_corpName)
        TextView tv_corpName;
        @InjectView(R.id.tv_customer)
        TextView tv_customer;
        @InjectView(R.id.tv_targetPlace)
        TextView tv_targetPlace;
        @InjectView(R.id.tv_putGoodsPlace)
        TextView tv_putGoodsPlace;
        @InjectView(R.id.tv_allweight)
        TextView tv_allweight;
        @InjectView(R.id.tv_sendform)
        TextView tv_sendform;
        @InjectView(R.id.tv_privcetype)
        TextView tv_privcetype;
        @InjectView(R.id.tv_transportprice)
        TextView tv_transportprice;
        @InjectView(R.id.tv_allprice)
        TextView tv_allprice;
        @InjectView(R.id.tv_creattime)
        TextView tv_creattime;
        @InjectView(R.id.tv_item_type)
        TextView tv_item_type;
        @InjectView(R.id.tv_peisong)
        Button tv_peisong;
        @InjectView(R.id.tv_history)
        Button tv_history;
        @InjectView(R.id.ll_history)
        LinearLayout ll_history;
        @InjectView(R.id.llAll)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
