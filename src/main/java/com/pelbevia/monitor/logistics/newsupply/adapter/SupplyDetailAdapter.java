/*
 * Shows the goods lines of a supply order, one row per NewSupplyDetailBean, with their category,
 * subtype, name, material, spec, length, unit weight, piece count, weight and description. getView
 * reuses a row's ViewHolder from its tag or inflates a new row and holder, then copies the ten
 * bean values into it. The count and the items come straight from the list passed to the
 * constructor.
 */
package com.pelbevia.monitor.logistics.newsupply.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NewSupplyDetailBean;

import java.util.List;

public class SupplyDetailAdapter extends BaseAdapter {

    private Context context;
    private List<NewSupplyDetailBean> list;

    /**
     * Stores the caller's list by reference; later changes to it appear when the list view is
     * refreshed.
     */
    public SupplyDetailAdapter(Context context, List<NewSupplyDetailBean> list) {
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

        // The id is the position, so it belongs to the row slot and not to a particular goods
        // line.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView leads to a new inflated row tagged with its holder; otherwise the tag
        // already holds the holder found for that row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.supplydetail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // All ten fields are written on every call, so a recycled row never shows values from a
        // goods line it displayed earlier.
        holder.tv_type.setText(list.get(position).getParentTypeName());//大类型
        holder.tv_leixing.setText(list.get(position).getTypeName());//小类型
        holder.tv_goodname.setText(list.get(position).getGoodsName());//名称
        holder.tv_material.setText(list.get(position).getGoodsMaterial());//材质
        holder.tv_spec.setText(list.get(position).getGoodsSpec());//规格
        holder.tv_length.setText(list.get(position).getGoodsLength());//长度
        holder.tv_weight.setText(list.get(position).getGoodsWeight());//理计重量/单价
        holder.tv_jiancount.setText(list.get(position).getQuantity());//件数
        holder.tvweightcount.setText(list.get(position).getWeight());//重量
        holder.tv_note.setText(list.get(position).getGoodsDesc());//提运单号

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


        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
