/*
 * Shows one row per HistorySupplyBean in a list view, with the company name, its type, the bid
 * state, the price and the creation time. getView either inflates a row and attaches a new
 * ViewHolder, or reuses the holder kept in a recycled row's tag, and then writes the item's five
 * values into it.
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
import com.pelbevia.monitor.logistics.bean.HistorySupplyBean;

import java.util.List;

public class HistorySupplyAdapter extends BaseAdapter {

	private Context context;
	private List<HistorySupplyBean> list;

	/**
	 * Stores the caller's list by reference, so changes made to it appear once the list view is
	 * told to refresh.
	 */
	public HistorySupplyAdapter(Context context, List<HistorySupplyBean> list) {
		this.context = context;
		this.list = list;
	}

	public HistorySupplyAdapter(Context context) {
		this.context = context;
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

		// The id is just the row index, so it belongs to the position and not to any particular
		// item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so one is inflated, given a holder,
		// and tagged with it; otherwise the tag already carries that row's holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.historysupply_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// All five fields are set on every call, so a recycled row shows nothing left over from
		// the item it displayed before.
		holder.tvname.setText(list.get(position).getCorpName());
		holder.tvtype.setText(list.get(position).getCorpTypeName());
		holder.tvisbid.setText(list.get(position).getIsGetBidName());
		holder.tvprice.setText(list.get(position).getItemPrice());
		holder.tvtime.setText(list.get(position).getCreateTime());

		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tvname)
		TextView tvname;
		@InjectView(R.id.tvtype)
		TextView tvtype;
		@InjectView(R.id.tvisbid)
		TextView tvisbid;
		@InjectView(R.id.tvprice)
		TextView tvprice;
		@InjectView(R.id.tvtime)
		TextView tvtime;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
