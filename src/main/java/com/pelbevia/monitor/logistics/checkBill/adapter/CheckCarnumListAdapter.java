/*
 * Lists one row per CheckBillBean showing only the plate number and gate location, and tapping a
 * row opens CheckBillActivity for that vehicle. getView reuses recycled views through the tagged
 * ViewHolder and rewrites both labels. It then replaces the row's click listener, which packs the
 * bean's plate number, door number and status into the Intent extras.
 */
package com.pelbevia.monitor.logistics.checkBill.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.CheckBillBean;
import com.pelbevia.monitor.logistics.checkBill.activity.CheckBillActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckCarnumListAdapter extends BaseAdapter {
    private Context context;
    private List<CheckBillBean> list;
    private List<String> buttonNameList;
    private DealLisener dealLisener;

    public CheckCarnumListAdapter(Context context, List<CheckBillBean> list, DealLisener dealLisener) {
        this.context = context;
        this.list = list;
        this.dealLisener = dealLisener;
        buttonNameList = new ArrayList<>();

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_car_num_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.carNo.setText("车牌号：  "+list.get(position).getCarNo());
        holder.placeCode.setText("车辆所在道闸："+list.get(position).getPlaceCode());
        // Drops child views a recycled row's RecyclerView may still hold.
        holder.recycle.removeAllViews();
        // Set on every bind so a recycled view opens the bean now at this position, not the one it
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean is read at click time using the position captured at bind time, so the
                // list must not shrink without notifyDataSetChanged. No FLAG_ACTIVITY_NEW_TASK is
                // added, which Android requires when context is not an Activity.
                Intent intent = new Intent(context, CheckBillActivity.class);
                Bundle bundle = new Bundle();
                // Any reader of these extras must use the keys ch_carNo, ch_doorNo and
                // ch_checkStatus. The door number comes from getDoorNo, while the row itself shows
                // getPlaceCode.
                bundle.putString("ch_carNo",list.get(position).getCarNo());
                bundle.putString("ch_doorNo",list.get(position).getDoorNo());
                bundle.putString("ch_checkStatus",list.get(position).getStatus());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    static class ViewHolder {

        @InjectView(R.id.itemView)
        LinearLayout itemView;
        @InjectView(R.id.carNo)
        TextView carNo;
        @InjectView(R.id.placeCode)
        TextView placeCode;
        @InjectView(R.id.recycle)
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Declares no methods, so an implementation passed to the constructor has nothing to provide.
     */
    public interface DealLisener {

    }
}
