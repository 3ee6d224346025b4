/*
 * Shows a list of FreightCarBean records in a list widget, one row per record. getView inflates
 * item_freight_car_quantity only when no row is offered for reuse, keeps a ViewHolder in the row's
 * tag, and then writes the factory name and three count fields into it. Row ids are just
 * positions.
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
import com.pelbevia.monitor.logistics.bean.FreightCarBean;

import java.util.List;

public class FreightCarAdapter extends BaseAdapter {

    private List<FreightCarBean> freightCarBeanList;
    private Context context;

    /**
     * The constructor keeps the caller's list reference, so later edits to that list appear once
     * the widget is told the data changed. A null list makes getCount throw.
     */
    public FreightCarAdapter(Context context, List<FreightCarBean> freightCarBeanList) {

        this.context=context;
        this.freightCarBeanList = freightCarBeanList;
    }

    @Override
    public int getCount() {
        return freightCarBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return freightCarBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder in the tag, so each inflated row does its
        // lookups by id only once.
        if (view == null) {

            view = View.inflate(context, R.layout.item_freight_car_quantity, null);

            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every field is rewritten on each call because a recycled row still shows the record it
        // displayed last.
        viewHolder.tvName.setText(freightCarBeanList.get(i).getFactoryName());
        viewHolder.tvNumbers.setText(freightCarBeanList.get(i).getFactoryCount());
        viewHolder.tvAlreadyNumbers.setText(freightCarBeanList.get(i).getLineCount());
        viewHolder.tvCanInNumbers.setText(freightCarBeanList.get(i).getCallNumber());
        return view;

    }

    static class ViewHolder {
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.tvNumbers)
        TextView tvNumbers;
        @InjectView(R.id.tvAlreadyNumbers)
        TextView tvAlreadyNumbers;
        @InjectView(R.id.tvCanInNumbers)
        TextView tvCanInNumbers;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
