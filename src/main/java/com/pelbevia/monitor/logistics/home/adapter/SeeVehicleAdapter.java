/*
 * Backs a ListView of vehicle entries. Every row shows the plate number and material name. The
 * last label and value of each row are chosen by the currentPosition fixed in the constructor.
 * Rows are reused through a holder kept in the view's tag, so each bind overwrites the texts it
 * sets.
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
import com.pelbevia.monitor.logistics.bean.SeeVehicleItemBean;

import java.util.List;

/**
 * 跟单
 */
public class SeeVehicleAdapter extends BaseAdapter {
    private Context context;
    private List<SeeVehicleItemBean> list;
    /**
     * Chooses the final column: 1 shows the sequence number, 2 the entry deadline and 3 the entry
     * time. Any other value leaves those two views unchanged, so they keep the layout's text or
     * whatever a reused row last showed.
     */
    private int currentPosition;

    public SeeVehicleAdapter(Context context, List<SeeVehicleItemBean> list, int currentPosition) {
        super();
        this.context = context;
        this.list = list;
        this.currentPosition = currentPosition;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_seevehicle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCarName.setText(list.get(position).getCarNo());//车牌号

        holder.tvMaterielName.setText(list.get(position).getMaterialName());//物资简称
        // For example, with currentPosition 2 each row shows 入场截止时间： followed by that item's
        // getEndDateTime value.
        if (currentPosition == 1) {
            holder.tvEndText.setText("序号：");
            holder.tvEndTime.setText(list.get(position).getNumberNo());//序号
        } else if (currentPosition == 2) {
            holder.tvEndText.setText("入场截止时间：");
            holder.tvEndTime.setText(list.get(position).getEndDateTime());//入场截止时间
        } else if (currentPosition == 3) {
            holder.tvEndText.setText("入场时间：");
            holder.tvEndTime.setText(list.get(position).getEnterTime());//入场时间
        }

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tvCarName)
        TextView tvCarName;
        @InjectView(R.id.tvMaterielName)
        TextView tvMaterielName;
        @InjectView(R.id.tvEndText)
        TextView tvEndText;
        @InjectView(R.id.tvEndTime)
        TextView tvEndTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
