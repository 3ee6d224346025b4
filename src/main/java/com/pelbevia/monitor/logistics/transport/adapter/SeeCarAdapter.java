/*
 * Shows a list of SeeCarBean records in an AdapterView, one row per record, with six text fields
 * for a vehicle and its owner. getView reuses rows. A new row gets a ViewHolder stored as its tag,
 * and a recycled row hands back the stored holder. Each call then copies the record at that
 * position into the holder's views.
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
import com.pelbevia.monitor.logistics.bean.SeeCarBean;

import java.util.List;

public class SeeCarAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and not copied, so changes the caller makes to this list appear once the
     * adapter is notified.
     */
    private List<SeeCarBean> list;


    public SeeCarAdapter(Context context, List<SeeCarBean> list) {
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
        // The row id is just the position, so ids follow positions rather than records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        SeeCarAdapter.ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated without a parent
        // and its holder is attached as the tag. The tag lets the else branch skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_seecar, null);
            holder = new SeeCarAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SeeCarAdapter.ViewHolder) convertView.getTag();
        }

        // Every field is overwritten on each call, so a recycled row never keeps text from the
        // record it showed before.
        holder.tvCarNo.setText(list.get(position).getCarNo());
        holder.tvCarWeight.setText(list.get(position).getCarWeight());
        holder.tvCarType.setText(list.get(position).getCarKindCode());
        holder.tvLength.setText(list.get(position).getCarLengthCode());
        holder.tvName.setText(list.get(position).getCarOwnerName());
        holder.tPhone.setText(list.get(position).getCarOwnerMobile());
        return convertView;
    }


    /**
     * Field names and ids must match the lookups done in the injector for this holder.
     */
    static class ViewHolder {
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvCarWeight)
        TextView tvCarWeight;
        @InjectView(R.id.tvCarType)
        TextView tvCarType;
        @InjectView(R.id.tvLength)
        TextView tvLength;
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.tPhone)
        TextView tPhone;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
