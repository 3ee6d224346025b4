/*
 * Fills an AdapterView with one row per AdmissionDriverBean and starts
 * AdmissionDriverSeeCarActivity when a row's see-car text is tapped. Each row keeps its ViewHolder
 * in the view tag, so views are looked up once per inflated row, not on every bind.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.AdmissionDriverBean;
import com.pelbevia.monitor.logistics.mine.activity.AdmissionDriverSeeCarActivity;

import java.util.List;

public class AdmissionDriverAdapter extends BaseAdapter {
	private Context						context;
	private List<AdmissionDriverBean>	list;

	public AdmissionDriverAdapter(Context context, List<AdmissionDriverBean> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder is stored in the tag. A recycled row returns its stored holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.driverlist_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every view is set on each call because a recycled row still shows the previous entry.
		// The label and the visibility are fixed values; only the three texts change with
		// position.
		holder.tvcarNo.setText("车牌号：");
		holder.tvdrivercode.setText(list.get(position).getCarNo());
		holder.tvdrivername.setText(list.get(position).getUserName());
		holder.tvdriverphone.setText(list.get(position).getPhone());
		holder.llSeeCar.setVisibility(View.VISIBLE);
		// A new listener replaces the old one on every bind, so a recycled row opens the entry at
		// its current position and not the entry it first showed.
		holder.tvSeeCar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,AdmissionDriverSeeCarActivity.class);
				intent.putExtra("userCode",list.get(position).getUserCode());
				intent.putExtra("carNo",list.get(position).getCarNo());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.tvdrivercode)
		TextView tvdrivercode;
		@InjectView(R.id.tvdrivername)
		TextView tvdrivername;
		@InjectView(R.id.tvdriverphone)
		TextView tvdriverphone;
		@InjectView(R.id.tvSeeCar)
		TextView tvSeeCar;
		@InjectView(R.id.tvcarNo)
		TextView tvcarNo;
		@InjectView(R.id.llSeeCar)
		LinearLayout llSeeCar;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
