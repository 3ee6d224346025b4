/*
 * Lists LineUpInfoBean.ResultBean entries, one item_line_up row each. getView reuses an offered
 * row and its tagged ViewHolder when it can, and inflates and tags a new one otherwise. It then
 * copies the car, queue number, bill code, factory, queue time, status, entrance gate and end time
 * into the row's TextViews.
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
import com.pelbevia.monitor.logistics.bean.LineUpInfoBean;

import java.util.List;

public class LineUpAdapter extends BaseAdapter {
    private List<LineUpInfoBean.ResultBean> list;
    private Context context;

    /**
     * The list is stored by reference and read on every call, so it must stay non-null while the
     * adapter is attached.
     */
    public LineUpAdapter(Context context, List<LineUpInfoBean.ResultBean> list) {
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
        // The id equals the position, so ids are not stable across inserts or removals in the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The tag set here is the only link from a row to its holder. A recycled convertView must
        // have come from this adapter, or the cast fails.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_line_up, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All eight fields are set on every pass, so no value from a previously bound entry can
        // remain on a reused row.
        viewHolder.tvCarNo.setText(list.get(position).getCarNo());
        viewHolder.tvLineupNo.setText(list.get(position).getNumberNo());
        viewHolder.tvOrderNo.setText(list.get(position).getBillCode());
        viewHolder.tvArea.setText(list.get(position).getFactory());
        viewHolder.tvTime.setText(list.get(position).getLineUpTime());
        viewHolder.tvStatus.setText(list.get(position).getStatus());
        viewHolder.tvInName.setText(list.get(position).getEntranceGate());
        viewHolder.tvEndTime.setText(list.get(position).getEndDateTime());
        return convertView;
    }

    static class ViewHolder {
        /**
         * Each id below must exist in item_line_up, because the injector demands every one of
         * them.
         */
        @InjectView(R.id.tv_car_no)
        TextView tvCarNo;
        @InjectView(R.id.tv_lineup_no)
        TextView tvLineupNo;
        @InjectView(R.id.tv_order_no)
        TextView tvOrderNo;
        @InjectView(R.id.tv_area)
        TextView tvArea;
        @InjectView(R.id.tv_time)
        TextView tvTime;
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.tvInName)
        TextView tvInName;
        @InjectView(R.id.tvEndTime)
        TextView tvEndTime;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
