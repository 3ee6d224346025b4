/*
 * Shows PostingInfoBean records in item_postinginfo rows. getView reuses an offered row and its
 * tagged ViewHolder, and otherwise inflates and tags a new one. It then fills eight TextViews:
 * customer material number, net weight, discrepancy weight, thickness, width, length, product code
 * and sign. Item ids are positions.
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
import com.pelbevia.monitor.logistics.bean.PostingInfoBean;

import java.util.List;

public class PostingInfoAdapter extends BaseAdapter {
    private List<PostingInfoBean> list;
    private Context context;

    /**
     * The list reference is kept as given, so the caller's later edits show up after a
     * data-changed notice. A null list breaks getCount.
     */
    public PostingInfoAdapter(Context context, List<PostingInfoBean> list) {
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
        ViewHolder viewHolder;
        // The holder lives in the row's tag, so a reused row skips all eight lookups by id.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_postinginfo, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is overwritten on each bind so a reused row never keeps an old record's
        // text.
        viewHolder.tvCustMatNo.setText(list.get(position).getCustMatNo());
        // The field named tvWeight shows the net weight from getMatNetWt.
        viewHolder.tvWeight.setText(list.get(position).getMatNetWt());
        viewHolder.tvMatDiscrepWt.setText(list.get(position).getMatDiscrepWt());
        viewHolder.tvMatThick.setText(list.get(position).getMatThick());
        viewHolder.tvMatWidth.setText(list.get(position).getMatWidth());
        viewHolder.tvMatLen.setText(list.get(position).getMatLen());
        viewHolder.tvProdCode.setText(list.get(position).getProdCode());
        viewHolder.tvSgSign.setText(list.get(position).getSgSign());
        return convertView;
    }

    /**
     * This holder is an inner class, not static, so each instance also references the enclosing
     * adapter.
     */
    class ViewHolder {
        @InjectView(R.id.tvCustMatNo)
        TextView tvCustMatNo;
        @InjectView(R.id.tvWeight)
        TextView tvWeight;
        @InjectView(R.id.tvMatDiscrepWt)
        TextView tvMatDiscrepWt;
        @InjectView(R.id.tvMatThick)
        TextView tvMatThick;
        @InjectView(R.id.tvMatWidth)
        TextView tvMatWidth;
        @InjectView(R.id.tvMatLen)
        TextView tvMatLen;
        @InjectView(R.id.tvProdCode)
        TextView tvProdCode;
        @InjectView(R.id.tvSgSign)
        TextView tvSgSign;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
