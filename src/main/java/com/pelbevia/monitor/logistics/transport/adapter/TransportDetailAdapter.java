/*
 * Shows one row per TransportDetailBean, with read-only goods details and two dispatch fields for
 * weight and quantity. Text changes in the dispatch fields are written straight back into the
 * beans of the list the caller passed in. Each row finds its bean through a position stored in the
 * view tags. getOrderInfo later reads those same beans and serialises each one's detail code,
 * quantity and weight into a JSON array string. The issplit value decides for every row whether
 * the dispatch fields can be edited.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.TransportDetailBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransportDetailAdapter extends BaseAdapter {

    private Context context;
    private List<TransportDetailBean> list;
    /**
     * Only the exact string "0" disables both dispatch fields in every row. Any other value, null
     * included, enables them.
     */
    private String issplit;
    /**
     * Stores the caller's list reference directly, so edits made in rows change the caller's beans
     * and getOrderInfo sees them.
     */
    public TransportDetailAdapter(Context context,List<TransportDetailBean> list,String issplit){
        this.context=context;
        this.list=list;
        this.issplit=issplit;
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
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder=null;
        // A fresh row inflates the layout and keeps its holder as the view tag. A recycled row
        // takes its holder back from that tag.
        if(convertView==null){
            convertView=View.inflate(context, R.layout.transportdetail_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
            // The position is stored on both dispatch fields, and rewritten on every reuse, so the
            // watchers write into the row currently shown. For example, a view first built for
            // position 0 and recycled for position 12 sends its edits to bean 12.
            holder.etdispatchweight.setTag(i);
            holder.etdispatchcount.setTag(i);
        }else{
            holder=(ViewHolder)convertView.getTag();
            holder.etdispatchweight.setTag(i);
            holder.etdispatchcount.setTag(i);
        }

        holder.tvgoodname.setText(list.get(i).getGoodsName());
        holder.tvmaterial.setText(list.get(i).getGoodsMaterial());
        holder.tvspec.setText(list.get(i).getGoodsSpec());
        holder.tvlength.setText(list.get(i).getGoodsLength());
        holder.tvproducer.setText(list.get(i).getGoodsProducer());
        holder.tvjiancount.setText(list.get(i).getLeftQuantity());
        holder.tvweight.setText(list.get(i).getLeftWeight());
        // The dispatch fields are refilled from the bean each time, so a value typed earlier shows
        // again when the row scrolls back into view.
        holder.etdispatchweight.setText(list.get(i).getWeight());
        holder.etdispatchcount.setText(list.get(i).getQuantity());

        // Putting the constant first means a null issplit falls through to the enabled branch.
        if("0".equals(issplit)){

            holder.etdispatchweight.setEnabled(false);
            holder.etdispatchcount.setEnabled(false);

        }else{

            holder.etdispatchweight.setEnabled(true);
            holder.etdispatchcount.setEnabled(true);

        }

        // The anonymous watchers need a final reference to the holder.
        final ViewHolder holder1=holder;

        holder.etdispatchweight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The position is read from the tag when the edit happens, not when the watcher
                // was made. The stored text is trimmed, so " 5 " becomes "5" and blank input
                // becomes an empty string.
                int  p=(Integer)holder1.etdispatchweight.getTag();
                list.get(p).setWeight(editable.toString().trim());
            }
        });

        holder.etdispatchcount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int  p=(Integer)holder1.etdispatchcount.getTag();
                list.get(p).setQuantity(editable.toString().trim());
            }
        });
        return convertView;
    }

    /**
     * Builds one object per bean in list order, so an empty list gives "[]". The key
     * goodsBillDetailCode takes the bean's transport order detail code. With org.json, putting a
     * null value leaves that key out of the object.
     */
    public  String getOrderInfo() {
        JSONArray array = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            TransportDetailBean bean = list.get(i);
            JSONObject obj = new JSONObject();
            try {
                obj.put("goodsBillDetailCode", bean.getTransOrderDetailCode());
                obj.put("quantity", bean.getQuantity());
                obj.put("weight", bean.getWeight());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }

        return array.toString();

    }


    /**
     * Holds the row's views so a recycled row does not look them up again. The fields are filled
     * by ButterKnife.inject in the constructor.
     */
    static class ViewHolder {
        @InjectView(R.id.tvgoodname)
        TextView tvgoodname;
        @InjectView(R.id.tvspec)
        TextView tvspec;
        @InjectView(R.id.tvmaterial)
        TextView tvmaterial;
        @InjectView(R.id.tvproducer)
        TextView tvproducer;
        @InjectView(R.id.tvlength)
        TextView tvlength;
        @InjectView(R.id.tvweight)
        TextView tvweight;
        @InjectView(R.id.tvjiancount)
        TextView tvjiancount;
        @InjectView(R.id.etdispatchweight)
        TextView etdispatchweight;
        @InjectView(R.id.etdispatchcount)
        TextView etdispatchcount;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
