package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.DriverBindCarBean;

import java.util.List;

/**
 * 司机绑定车辆adapter
 */
public class DriverBindCarAdapter extends BaseAdapter {

    private Context context;
    private List<DriverBindCarBean> list;

    /**
     * The caller's list is kept, not copied. The caller changes it and then calls
     * notifyDataSetChanged.
     */
    public DriverBindCarAdapter(Context context, List<DriverBindCarBean> list) {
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
        // The id is the row position, not a bean id, so it changes whenever rows are added or
        // removed.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag. Every field is set below, so no text
        // from an earlier bean stays.
        if (view == null) {
            view = View.inflate(context, R.layout.item_driver_bindcar, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        DriverBindCarBean bean = list.get(position);
        holder.tvCarNo.setText(bean.getCarNo());//车牌号
        holder.tvCarColor.setText(bean.getCarNoColorName());//车牌颜色
        holder.tvCarType.setText(bean.getCarType());//车辆类型
        // Shows the status name text as sent, with no mapping of codes.
        holder.tvStatus.setText(bean.getStatusName());
        holder.tvBindTime.setText(bean.getCreateTime());//绑定时间
        return view;
    }

    class ViewHolder {
        TextView tvCarNo;
        TextView tvCarColor;
        TextView tvCarType;
        TextView tvStatus;
        TextView tvBindTime;

        ViewHolder(View view) {
            tvCarNo = (TextView) view.findViewById(R.id.tvCarNo);
            tvCarColor = (TextView) view.findViewById(R.id.tvCarColor);
            tvCarType = (TextView) view.findViewById(R.id.tvCarType);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvBindTime = (TextView) view.findViewById(R.id.tvBindTime);
        }
    }
}
