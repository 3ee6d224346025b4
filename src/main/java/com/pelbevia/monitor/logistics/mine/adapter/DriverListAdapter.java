/*
 * Shows one row per driver with name, status, phone and creation time, and opens the car binding
 * screen when a row's binding text is tapped. getView reuses the tagged holder of a recycled row,
 * or inflates and binds a new one, then refills all four texts and replaces the click listener.
 * The caller's list is read directly, so each call sees its current contents.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.DriverItemBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.mine.activity.DrivderBindCarActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 司机列表adapter
 */

public class DriverListAdapter extends BaseAdapter {

    private Context context;
    private List<DriverItemBean> list;
    private static HashMap<String, String> map = new HashMap<>();
    private LoadingDialog mLoadingDialog;

    public DriverListAdapter(Context context, List<DriverItemBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_driverlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tvDriverName.setText(list.get(position).getDriverName());
        holder.state.setText(list.get(position).getStatusName());
        holder.tvPhone.setText(list.get(position).getDriverMobile());
        holder.tvCreateTime.setText(list.get(position).getCreateTime());
        // Set on every bind so a recycled row opens the screen for its current record. The driver
        // code goes in the "driverCode" extra and is read at click time through the captured
        // position.
        holder.tvBindingCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DrivderBindCarActivity.class);
                intent.putExtra("driverCode", list.get(position).getDriverCode());
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Unlike the admission holder, this one is an inner, non-static class, so each holder also
     * holds a reference to its adapter.
     */
    class ViewHolder {
        @InjectView(R.id.tvDriverName)
        TextView tvDriverName;
        @InjectView(R.id.state)
        TextView state;
        @InjectView(R.id.tvPhone)
        TextView tvPhone;
        @InjectView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @InjectView(R.id.tvBindingCar)
        TextView tvBindingCar;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
