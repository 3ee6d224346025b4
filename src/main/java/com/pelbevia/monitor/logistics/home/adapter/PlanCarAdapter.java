/*
 * Shows a list of PlanCarBean records in a BaseAdapter, one plancar_item row per record. Each row
 * shows the plan number, customer, carrier, consignee, shunt count, assigned and unassigned car
 * counts, and creation time. A row's ViewHolder is built on first inflation, stored as the view's
 * tag, and reused when the row view is recycled.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.PlanCarBean;

import java.util.List;

public class PlanCarAdapter extends BaseAdapter {
    private List<PlanCarBean> list;
    private Context context;

    public PlanCarAdapter(Context context, List<PlanCarBean> list) {

        // The caller's list is kept by reference, not copied, so count and rows follow that list's
        // current contents.
        this.list = list;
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
        // Ids are just positions, so an id refers to a different record once the list is reordered
        // or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged only when nothing is recycled. Later calls trust that
        // convertView came from this adapter and carries a ViewHolder tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.plancar_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set on every call, so a recycled row never shows a previous record's
        // values.
        holder.tvPlanNo.setText(list.get(position).getBILLOFLADINGNO());
        holder.tvCustomerName.setText(list.get(position).getBALANCEUSERNAME());
        holder.tvCarrierName.setText(list.get(position).getCARRIERNAME());
        holder.tvAddress.setText(list.get(position).getCONSIGNUSERNAME());
        holder.tvShuntNum.setText(list.get(position).getSHUNTNUM());
        holder.tvAlreadyCar.setText(list.get(position).getWITHCARNUM());
        holder.tvNoCar.setText(list.get(position).getNOWITHCARNUM());
        holder.tvCreateTime.setText(list.get(position).getCREATETIME());

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tvPlanNo)
        TextView tvPlanNo;
        @InjectView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @InjectView(R.id.tvCarrierName)
        TextView tvCarrierName;
        @InjectView(R.id.tvAddress)
        TextView tvAddress;
        @InjectView(R.id.tvShuntNum)
        TextView tvShuntNum;
        @InjectView(R.id.tvAlreadyCar)
        TextView tvAlreadyCar;
        @InjectView(R.id.tvNoCar)
        TextView tvNoCar;
        @InjectView(R.id.tvCreateTime)
        TextView tvCreateTime;

        ViewHolder(View view) {
            // This fills all eight TextView fields from the row view before getView writes into
            // them.
            ButterKnife.inject(this, view);
        }
    }


}
