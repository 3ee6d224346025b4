/*
 * Feeds an Android list with one row per CargoDetailsBean, each row showing that bean's fields as
 * text. getView inflates item_cargo_detail_list only when no recycled row is passed in, and keeps
 * a ViewHolder in the row's tag. Every call rewrites all sixteen text views from the bean at that
 * position, so a reused row never keeps values from its previous bean. The list is kept by
 * reference, so count and contents follow the caller's list.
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
import com.pelbevia.monitor.logistics.bean.CargoDetailsBean;

import java.util.List;

public class CargoDetailsListAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Changes to this list reach the screen only after notifyDataSetChanged, because the list view
	 * caches the row count.
	 */
	private List<CargoDetailsBean> cargoDetailsBeans;
	public CargoDetailsListAdapter(Context context,List<CargoDetailsBean> cargoDetailsBeans){
		this.context=context;
		this.cargoDetailsBeans=cargoDetailsBeans;
	}
	@Override
	public int getCount() {
		// A null list passed to the constructor throws here on the first count request.
		return cargoDetailsBeans.size();
	}
	@Override
	public Object getItem(int position) {
		return cargoDetailsBeans.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView == null) {
			// Inflated with a null parent, so the layout params in the item root are not applied
			// against the list.
			convertView = View.inflate(context, R.layout.item_cargo_detail_list, null);
			holder = new ViewHolder(convertView);
			// Storing the holder in the tag lets a recycled row skip the sixteen id lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CargoDetailsBean bean = cargoDetailsBeans.get(position);
		holder.tvBillCode.setText(bean.getBillCode());
		holder.tvSeller.setText(bean.getSeller());
		holder.tvTarget.setText(bean.getTarget());
		holder.tvDischargePlace.setText(bean.getDischargePlace());
		holder.tvPassby.setText(bean.getPassby());
		holder.tvWarehouse.setText(bean.getWarehouse());
		holder.tvMateriel.setText(bean.getMateriel());
		holder.tvWeight.setText(bean.getWeight());
		holder.tvIndexNum.setText(bean.getIndexNum());
		holder.tvMineFlag.setText(bean.getMineFlag());
		holder.tvPurchasePlace.setText(bean.getPurchasePlace());
		holder.tvPurchaseOrder.setText(bean.getPurchaseOrder());
		holder.tvPurchaseMateriel.setText(bean.getPurchaseMateriel());
		holder.tvCreattime.setText(bean.getCreateTime());
		holder.tvRemarks.setText(bean.getRemarks());
		// Shows the same purchase order value as tvPurchaseOrder, in a second view.
		holder.purchaseOrder.setText(bean.getPurchaseOrder());
		return convertView;
	}
	/**
	 * Caches one row's views; its fields are only valid after the constructor's injection has run.
	 */
	static class ViewHolder{
		@InjectView(R.id.tv_billCode)
		TextView tvBillCode;
		@InjectView(R.id.tvSeller)
		TextView tvSeller;
		@InjectView(R.id.tv_target)
		TextView tvTarget;
		@InjectView(R.id.tv_dischargePlace)
		TextView tvDischargePlace;
		@InjectView(R.id.tv_passby)
		TextView tvPassby;
		@InjectView(R.id.tv_warehouse)
		TextView tvWarehouse;
		@InjectView(R.id.tv_materiel)
		TextView tvMateriel;
		@InjectView(R.id.tv_weight)
		TextView tvWeight;
		@InjectView(R.id.tv_indexNum)
		TextView tvIndexNum;
		@InjectView(R.id.tv_mineFlag)
		TextView tvMineFlag;
		@InjectView(R.id.tv_purchasePlace)
		TextView tvPurchasePlace;
		@InjectView(R.id.tv_purchaseOrder)
		TextView tvPurchaseOrder;
		@InjectView(R.id.tv_purchaseMateriel)
		TextView tvPurchaseMateriel;
		@InjectView(R.id.tv_creattime)
		TextView tvCreattime;
		@InjectView(R.id.tv_remarks)
		TextView tvRemarks;
		@InjectView(R.id.purchaseOrder)
		TextView purchaseOrder;

		/**
		 * Fills every annotated field from the inflated row, and throws if the layout lacks one of
		 * the ids.
		 */
		ViewHolder(View view){
			ButterKnife.inject(this,view);
		}
	}
}
