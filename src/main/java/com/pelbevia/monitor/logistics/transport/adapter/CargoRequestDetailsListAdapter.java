/*
 * Shows one read-only row for each CarGoRequestDetailsBean in the list the caller passes in.
 * getView reuses rows through a ViewHolder stored in the view tag and copies nine bean values
 * straight into text views. It adds no click handling and does not change the list.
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
import com.pelbevia.monitor.logistics.bean.CarGoRequestDetailsBean;

import java.util.List;

/**
 * 采购运单明细
 */
public class CargoRequestDetailsListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read directly by every method, so it must be non-null and kept in step
     * with notifyDataSetChanged.
     */
    private List<CarGoRequestDetailsBean> cargoDetailsBeans;

    public CargoRequestDetailsListAdapter(Context context, List<CarGoRequestDetailsBean> cargoDetailsBeans) {
        this.context = context;
        this.cargoDetailsBeans = cargoDetailsBeans;
    }

    @Override
    public int getCount() {
        return cargoDetailsBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return cargoDetailsBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Starts as null, but both branches below assign it before any use.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cargorequest_detail_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The bean is fetched once per bind. All nine views are rewritten each time so that a
        // reused row shows no stale text.
        final CarGoRequestDetailsBean cargo = cargoDetailsBeans.get(position);
        holder.tvBillCode.setText(cargo.getBillCode());
        holder.purchaseOrder.setText(cargo.getPurchaseOrder());
        holder.tvPurchaseMateriel.setText(cargo.getPurchaseMateriel());
        holder.tvSupplier.setText(cargo.getSupplier());
        holder.tvReceiver.setText(cargo.getReceiver());
        holder.tvAddress.setText(cargo.getAddress());
        holder.tvPortWeight.setText(cargo.getPortWeight());
        holder.tvPurchasePlace.setText(cargo.getPurchasePlace());
        holder.tvResponseTime.setText(cargo.getResponseTime());

        return convertView;
    }

    /**
     * A static nested class, so it holds no adapter reference. The constructor throws if
     * item_cargorequest_detail_list lacks any of the nine ids.
     */
    static class ViewHolder {

        @InjectView(R.id.tv_billCode)
        TextView tvBillCode;
        @InjectView(R.id.purchaseOrder)
        TextView purchaseOrder;
        @InjectView(R.id.tv_purchaseMateriel)
        TextView tvPurchaseMateriel;
        @InjectView(R.id.tv_supplier)
        TextView tvSupplier;
        @InjectView(R.id.tv_receiver)
        TextView tvReceiver;
        @InjectView(R.id.tv_address)
        TextView tvAddress;
        @InjectView(R.id.tv_portWeight)
        TextView tvPortWeight;
        @InjectView(R.id.tv_purchasePlace)
        TextView tvPurchasePlace;
        @InjectView(R.id.tv_responseTime)
        TextView tvResponseTime;
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
