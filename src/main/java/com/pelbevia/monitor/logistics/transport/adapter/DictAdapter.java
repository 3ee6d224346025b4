/*
 * Shows each DictListBean as one dictlist_item row, keeping a ViewHolder in the row's tag so
 * recycled rows skip the id lookups. The row text comes from getAddressName when the flag is "1"
 * and from getCodeKey otherwise; the divider view is hidden only on the last row.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.DictListBean;

import java.util.List;

public class DictAdapter extends BaseAdapter {

    private Context context;
    private List<DictListBean> list;

    /**
     * Starts empty, so the two-argument constructor always takes the getCodeKey branch; only the
     * exact string "1" selects address names.
     */
    private String flag = "";

    public DictAdapter(Context context, List<DictListBean> list){
        this.list = list;
        this.context = context;
    }

    public DictAdapter(Context context, List<DictListBean> list,
                       String flag){
        this.list = list;
        this.context = context;
        this.flag = flag;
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
      final  ViewHolder holder;
        // A null convertView means no row can be reused, so one is inflated and tagged here; later
        // calls rely on that tag being a ViewHolder.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.dictlist_item, null);
            holder.tv_item= (TextView) convertView.findViewById(R.id.tv_item);
            holder.view=convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }

        if("1".equals(flag)){
            holder.tv_item.setText(list.get(position).getAddressName());
        }else{
            holder.tv_item.setText(list.get(position).getCodeKey());
        }

        // With 3 items, position 2 hides the view and positions 0 and 1 show it. Both states are
        // set because a recycled row may still carry the hidden state from the former last row.
        if(position==list.size()-1){
            holder.view.setVisibility(View.GONE);
        }else {
            holder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder{
        private TextView tv_item;
        private View view;
    }
}
