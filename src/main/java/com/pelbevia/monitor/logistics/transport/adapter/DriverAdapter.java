/*
 * Shows a list of drivers or, when flag is 2, a list of vehicles, reusing one row layout for both.
 * getView binds a recycled holder and chooses labels and values from each DriverBean's key, value,
 * code and description depending on flag.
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
import com.pelbevia.monitor.logistics.bean.DriverBean;

import java.util.List;

/**
 * 司机列表
 */
public class DriverAdapter extends BaseAdapter {
    private Context context;
    private List<DriverBean> list;
    /**
     * Set in the constructor. Only the value 2 changes behaviour; any other value gives the driver
     * list.
     */
    int flag; // 2 为车辆列表

    public DriverAdapter(Context context,
                         List<DriverBean> list, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.driverlist_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Labels are rewritten only for flag 2. Because flag is set in the constructor, all rows
        // of one adapter take the same branch, so recycled rows never mix the two label sets.
        if (flag == 2){
            holder.tvcarNo.setText("车辆编码：");
            holder.tvname.setText("车牌号：");
            holder.tvphonetext.setText("车辆类型：");
            holder.tvdriverphone.setText(list.get(i).getCode());
        }else {
            holder.tvdriverphone.setText(list.get(i).getCodeDesc());
        }
        // codeValue fills the first field in both the driver and the vehicle list.
        holder.tvdrivercode.setText(list.get(i).getCodeValue());
        if (flag == 2){
            holder.tvdrivername.setText(list.get(i).getCodeKey());
        }else {
            // In the driver list, codeKey is split on a literal pipe, escaped because split takes
            // a regular expression, and the second part is shown. For example, "A01|Name" shows
            // "Name", while "A01" with no pipe shows an empty name.
            String[] nameStr = list.get(i).getCodeKey().split("\\|");
            if (nameStr.length > 1) {
                holder.tvdrivername.setText(nameStr[1]);
            } else {
                holder.tvdrivername.setText("");
            }
        }
        return view;
    }


    static class ViewHolder {
        @InjectView(R.id.tvdrivercode)
        TextView tvdrivercode;
        @InjectView(R.id.tvdrivername)
        TextView tvdrivername;
        @InjectView(R.id.tvdriverphone)
        TextView tvdriverphone;
        @InjectView(R.id.tvcarNo)
        TextView tvcarNo;
        @InjectView(R.id.tvname)
        TextView tvname;
        @InjectView(R.id.tvphonetext)
        TextView tvphonetext;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
