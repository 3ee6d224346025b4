/*
 * Shows LoadSheetBean records in a list widget using the loadsheet_item row layout. getView
 * inflates and tags a ViewHolder only for rows that are not offered for reuse. It then copies nine
 * values into the holder's TextViews: transport number, customer material number, net and
 * discrepancy weights, thickness, width, length, product code and sign. Item ids are positions.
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
import com.pelbevia.monitor.logistics.bean.LoadSheetBean;

import java.util.List;

public class LoadSheetAdapter extends BaseAdapter {
    private List<LoadSheetBean> list;
    private Context context;

    /**
     * The caller's list is held directly, not copied, and each adapter method indexes into it.
     */
    public LoadSheetAdapter(Context context, List<LoadSheetBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // An index outside 0 to getCount() minus one throws from the list.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Without a reusable row, the layout is inflated and the new holder is stored in the tag.
        // That lets the else branch skip the nine lookups later.
        if (view == null) {
            view = View.inflate(context, R.layout.loadsheet_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The same record is fetched again for each field. Writing all nine values clears whatever
        // a recycled row showed before.
        viewHolder.saleTransportNo.setText(list.get(i).getSaleTransportNo());
        viewHolder.custMatNo.setText(list.get(i).getCustMatNo());
        viewHolder.matNetWt.setText(list.get(i).getMatNetWt());
        viewHolder.matDiscrepWt.setText(list.get(i).getMatDiscrepWt());
        viewHolder.matThick.setText(list.get(i).getMatThick());
        viewHolder.matWidth.setText(list.get(i).getMatWidth());
        viewHolder.matLen.setText(list.get(i).getMatLen());
        viewHolder.prodCode.setText(list.get(i).getProdCode());
        viewHolder.sgSign.setText(list.get(i).getSgSign());
        return view;
    }

    /**
     * This is an inner, non-static class, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        @InjectView(R.id.saleTransportNo1)
        TextView saleTransportNo;
        @InjectView(R.id.custMatNo1)
        TextView custMatNo;
        @InjectView(R.id.matNetWt1)
        TextView matNetWt;
        @InjectView(R.id.matDiscrepWt1)
        TextView matDiscrepWt;
        @InjectView(R.id.matThick1)
        TextView matThick;
        @InjectView(R.id.matWidth1)
        TextView matWidth;
        @InjectView(R.id.matLen1)
        TextView matLen;
        @InjectView(R.id.prodCode1)
        TextView prodCode;
        @InjectView(R.id.sgSign1)
        TextView sgSign;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
