/*
 * Shows DispatchDetailBean records as supplydetail_item rows, one per list element, writing ten of
 * each bean's values into TextViews. getView inflates a row only when no recycled view is passed
 * in. It then builds a ViewHolder, whose constructor has ButterKnife fill the annotated fields
 * from that row, and stores the holder as the row's tag for reuse. Every text is set again on each
 * call, so a recycled row shows only the current bean's values.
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
import com.pelbevia.monitor.logistics.bean.DispatchDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DispatchdetailAdapter extends BaseAdapter {

    /**
     * The empty ArrayList is replaced by the constructor argument, which is kept by reference and
     * not copied.
     */
    private List<DispatchDetailBean> list = new ArrayList<DispatchDetailBean>();
    /**
     * Holds the bean from the most recent getView call and is overwritten on every call.
     */
    private DispatchDetailBean bean;
    private Context context;

    public DispatchdetailAdapter(Context context, List<DispatchDetailBean> list) {
        super();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        bean = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.supplydetail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_type.setText(bean.getParentTypeName());
        holder.tv_leixing.setText(bean.getTypeName());
        holder.tv_goodname.setText(bean.getGoodsName());
        holder.tv_material.setText(bean.getGoodsMaterial());
        holder.tv_spec.setText(bean.getGoodsSpec());
        holder.tv_length.setText(bean.getGoodsLength());
        holder.tv_weight.setText(bean.getGoodsWeight());

        holder.tv_jiancount.setText(bean.getQuantity());
        holder.tvweightcount.setText(bean.getWeight());
        holder.tv_note.setText(bean.getGoodsDesc());
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_type)
        TextView tv_type;
        @InjectView(R.id.tv_leixing)
        TextView tv_leixing;
        @InjectView(R.id.tv_goodname)
        TextView tv_goodname;
        @InjectView(R.id.tv_material)
        TextView tv_material;
        @InjectView(R.id.tv_spec)
        TextView tv_spec;
        @InjectView(R.id.tv_length)
        TextView tv_length;
        @InjectView(R.id.tv_weight)
        TextView tv_weight;
        @InjectView(R.id.tv_jiancount)
        TextView tv_jiancount;
        @InjectView(R.id.tvweightcount)
        TextView tvweightcount;

        @InjectView(R.id.tv_note)
        TextView tv_note;

        /**
         * Must receive the inflated row itself, because all ten ids are looked up beneath it.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
