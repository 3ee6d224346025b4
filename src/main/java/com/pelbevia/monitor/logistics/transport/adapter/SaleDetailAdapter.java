/*
 * Shows sale detail records in an AdapterView, one item_sale_detail row per record. getView reuses
 * a recycled row when one is passed in, takes its ViewHolder from the tag, and otherwise inflates
 * and binds a new row. It then copies 15 text getters of the bean at that position into the row.
 * The list is the caller's, so changes to it appear once the AdapterView redraws.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.SaleDetailBean;

import java.util.List;

public class SaleDetailAdapter extends BaseAdapter {

    /**
     * Kept by reference. A null list makes getCount throw NullPointerException.
     */
    private List<SaleDetailBean> list;
    private Context context;

    public SaleDetailAdapter(Context context, List<SaleDetailBean> list) {
        this.context = context;
        this.list = list;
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
        // The position is the id, so ids shift when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied against the list.
            convertView = View.inflate(context, R.layout.item_sale_detail, null);
            holder = new ViewHolder(convertView);
            // The holder rides in the tag, so a recycled row skips view lookup. The cast below
            // assumes every reused row came from this branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every view is set on each call, because a recycled row still shows the text of the
        // position it last held.
        holder.tvBillCode.setText(list.get(position).getBillCode());
        holder.tvProdClassName.setText(list.get(position).getProdClassName());
        // The warehouse-name view shows the stock name, and the settle-customer view shows the
        // balance user's name.
        holder.tvWareHouseName.setText(list.get(position).getStockName());
        holder.tvSettleCustomer.setText(list.get(position).getBalanceUerCname());
        // The view with id tvWarehouse shows the order customer's name, not a warehouse.
        holder.tvWarehouse.setText(list.get(position).getOrderCustCname());
        holder.tvDelivyPlaceName.setText(list.get(position).getDelivyPlaceName());
        holder.tvConsignUserAddr.setText(list.get(position).getConsignUserAddr());
        // The weight view shows the planned weight from getPlanWt.
        holder.tvWeight.setText(list.get(position).getPlanWt());
        holder.tvCarNo.setText(list.get(position).getCarNo());
        holder.tvCarrier.setText(list.get(position).getCarrier());
        holder.tvMineFlagShow.setText(list.get(position).getMineFlagShow());
        holder.tvPurchaseOrder.setText(list.get(position).getPurchasePlace());
        holder.tvPurchaseMateriel.setText(list.get(position).getPurchaseMateriel());
        holder.tvPurchasePlace.setText(list.get(position).getPurchaseOrder());
        holder.tvCreateTime.setText(list.get(position).getCreateTime());


        return convertView;
    }

    /**
     * The fields are package-private because SaleDetailAdapter$ViewHolder$$ViewInjector assigns
     * them directly from the same package.
     */
    class ViewHolder {
        @InjectView(R.id.tvBillCode)
        TextView tvBillCode;
        @InjectView(R.id.tvProdClassName)
        TextView tvProdClassName;
        @InjectView(R.id.tvWareHouseName)
        TextView tvWareHouseName;
        @InjectView(R.id.tvSettleCustomer)
        TextView tvSettleCustomer;
        @InjectView(R.id.tvWarehouse)
        TextView tvWarehouse;
        @InjectView(R.id.tvDelivyPlaceName)
        TextView tvDelivyPlaceName;
        @InjectView(R.id.tvConsignUserAddr)
        TextView tvConsignUserAddr;
        @InjectView(R.id.tvWeight)
        TextView tvWeight;
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvCarrier)
        TextView tvCarrier;
        @InjectView(R.id.tvMineFlagShow)
        TextView tvMineFlagShow;
        @InjectView(R.id.tvPurchaseOrder)
        TextView tvPurchaseOrder;
        @InjectView(R.id.tvPurchasePlace)
        TextView tvPurchasePlace;
        @InjectView(R.id.tvPurchaseMateriel)
        TextView tvPurchaseMateriel;
        @InjectView(R.id.tvCreateTime)
        TextView tvCreateTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
