/*
 * Fills each row of a driver management list from a DriverManageListBean and wires its buttons to
 * edit, password, freeze/unfreeze and unbind actions. getView reuses rows through a tagged
 * ViewHolder, sets texts and shows or hides action groups from status codes, then attaches click
 * listeners tied to the row's position. Freeze and unbind clicks go to frozenDate and
 * relieveRelevance, which share one static parameter map and one lazily made loading dialog. On a
 * success code they broadcast driverManagelistRefresh; the adapter itself never changes its list,
 * so any refresh depends on whatever receives that broadcast.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverManageListBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangeDriverInfoActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangePassActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DriverManageListAdapter extends BaseAdapter {

	private List<DriverManageListBean> list;
	private Context context;
	/**
	 * Static, so one map is shared by every instance of this adapter; each request clears and
	 * refills it just before calling HttpUtils.
	 */
	private static HashMap<String, String> map = new HashMap<>();
	/**
	 * Created on the first freeze or unbind request and reused afterwards; both the success and
	 * the error callback of each request dismiss it.
	 */
	private LoadingDialog mLoadingDialog;

	public DriverManageListAdapter(Context context, List<DriverManageListBean> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// The list passed to the constructor is kept by reference, so changes made to it show up
		// once notifyDataSetChanged runs.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are just positions, so an id does not follow a driver when the list changes.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// holder is stored as the tag. Otherwise the tagged holder is reused, and every field
		// below must be set again because it still shows an earlier driver.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_driverlist_manage, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppUtils.listLinePadding(list.size(), holder.llAll, position);
		// The password group is hidden on every bind, so the tvChangePass listener below is
		// attached even though its container is never made visible by this adapter.
		holder.llChangePass.setVisibility(View.GONE);
		holder.tvPhone.setText(list.get(position).getLoginName());
		holder.state.setText(list.get(position).getDriverStatusName());
		holder.tvDriverName.setText(list.get(position).getUserName());
		holder.tvSex.setText(list.get(position).getSexName());
		holder.tvIdCard.setText(list.get(position).getIdCard());
		holder.tvQualificationNo.setText(list.get(position).getQualificationNo());
		holder.tvAddress.setText(list.get(position).getAddressDeatil());
		holder.tvAccountStatus.setText(list.get(position).getStatusName());
		// Status "0" shows the freeze label and any other value shows the unfreeze label; the
		// click handler below uses the same test to pick the new status.
		if ("0".equals(list.get(position).getStatus())) {
			holder.tvFrozen.setText("   冻  结   ");
		} else {
			holder.tvFrozen.setText("   解  冻   ");
		}
		// Only drivers whose driverStatus is "0" get the unbind and freeze groups; for example,
		// driverStatus "1" hides both.
		if ("0".equals(list.get(position).getDriverStatus())) {
			holder.llDelectBinding.setVisibility(View.VISIBLE);
			holder.llFrozen.setVisibility(View.VISIBLE);
		} else {
			holder.llDelectBinding.setVisibility(View.GONE);
			holder.llFrozen.setVisibility(View.GONE);
		}
		// checkStatus "2" hides the edit-info group; any other value, null included, shows it.
		if ("2".equals(list.get(position).getCheckStatus())) {
			holder.llChangeInfo.setVisibility(View.GONE);
		} else {
			holder.llChangeInfo.setVisibility(View.VISIBLE);
		}

		// A new listener is set on each bind, replacing the one left by the row's previous driver.
		// Because position is final, each listener reads the item at the position it was bound
		// for.
		holder.tvChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChangeDriverInfoActivity.class);
				Bundle bundle = new Bundle();
				// The bean is passed whole through the Bundle via a cast to Serializable, so
				// DriverManageListBean must implement Serializable or the cast throws.
				bundle.putSerializable("driverManageBean", (Serializable) list.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		holder.tvChangePass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ChangePassActivity.class);
				// Passes the driver's userId under the extra key driveruserId.
				intent.putExtra("driveruserId", list.get(position).getUserId());
				context.startActivity(intent);
			}
		});

		holder.tvFrozen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The requested status is the opposite of the current one: "0" becomes "1", and
				// any other value, null included, becomes "0".
				String str = "";
				if ("0".equals(list.get(position).getStatus())) {
					str = "1";
				} else {
					str = "0";
				}
				frozenDate(list.get(position).getUserId(), str);
			}
		});

		holder.tvDelectBinding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unbinding is keyed by userCode, while freezing and password changes use userId.
				relieveRelevance(list.get(position).getUserCode());
			}
		});

		return convertView;
	}

	//冻结解冻
	private void frozenDate(String userId, String str) {
		// When CommonUtils.getNetworkRequest returns false, nothing happens at all: no dialog and
		// no request.
		if (CommonUtils.getNetworkRequest(context)) {
			if (mLoadingDialog == null) {
				mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
			}
			// Clearing first keeps an earlier request's keys, such as userCode from an unbind, out
			// of this one.
			map.clear();
			map.put("userId", userId);
			map.put("status", str);
			HttpUtils.driverfrozen(map, new Consumer<BaseBean<DriverManageListBean>>() {
				@Override
				public void accept(BaseBean<DriverManageListBean> normal) throws Exception {
					mLoadingDialog.dismiss();
					// Reply code "0" counts as success and sends the refresh broadcast with no
					// permission. Code "2" opens LoginActivity, and any other code shows the
					// server's message as a toast.
					if ("0".equals(normal.getCode())) {
						Intent intent = new Intent();
						intent.setAction("driverManagelistRefresh");
						context.sendBroadcast(intent, null);
					} else if ("2".equals(normal.getCode())) {
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					} else {
						MyToastView.showToast(normal.getMsg(), context);
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					// Any Throwable delivered here shows the generic net_exception text rather
					// than the throwable's own message.
					MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
					mLoadingDialog.dismiss();
				}
			});
		}
	}

	// 解除绑定
	private void relieveRelevance(String userCode) {
		// Follows the same flow as frozenDate but calls HttpUtils.relieveRelevance; the result
		// codes are handled the same way.
		if (CommonUtils.getNetworkRequest(context)) {
			if (mLoadingDialog == null) {
				mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
			}
			// Only userCode is sent; clearing first removes any userId and status left over from a
			// freeze request.
			map.clear();
			map.put("userCode", userCode);
			HttpUtils.relieveRelevance(map, new Consumer<BaseBean<DriverManageListBean>>() {
				@Override
				public void accept(BaseBean<DriverManageListBean> normal) throws Exception {
					mLoadingDialog.dismiss();
					if ("0".equals(normal.getCode())) {
						Intent intent = new Intent();
						intent.setAction("driverManagelistRefresh");
						context.sendBroadcast(intent, null);
					} else if ("2".equals(normal.getCode())) {
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					} else {
						MyToastView.showToast(normal.getMsg(), context);
					}
				}
			}, new Consumer<Throwable>() {
				@Override
				public void accept(Throwable throwable) throws Exception {
					MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
					mLoadingDialog.dismiss();
				}
			});
		}
	}

	/**
	 * Static nested holder whose annotated fields are filled by ButterKnife.inject in the
	 * constructor.
	 */
	static class ViewHolder {
		@InjectView(R.id.tvPhone)
		TextView tvPhone;
		@InjectView(R.id.state)
		TextView state;
		@InjectView(R.id.tvDriverName)
		TextView tvDriverName;
		@InjectView(R.id.tvSex)
		TextView tvSex;
		@InjectView(R.id.tvIdCard)
		TextView tvIdCard;
		@InjectView(R.id.tvQualificationNo)
		TextView tvQualificationNo;
		@InjectView(R.id.tvAddress)
		TextView tvAddress;
		@InjectView(R.id.tvAccountStatus)
		TextView tvAccountStatus;
		@InjectView(R.id.tvChange)
		Button tvChange;
		@InjectView(R.id.tvChangePass)
		Button tvChangePass;
		@InjectView(R.id.tvFrozen)
		Button tvFrozen;
		@InjectView(R.id.tvDelectBinding)
		Button tvDelectBinding;
		@InjectView(R.id.llChangePass)
		LinearLayout llChangePass;
		@InjectView(R.id.llDelectBinding)
		LinearLayout llDelectBinding;
		@InjectView(R.id.llChangeInfo)
		LinearLayout llChangeInfo;
		@InjectView(R.id.llFrozen)
		LinearLayout llFrozen;
		@InjectView(R.id.llAll)
		LinearLayout llAll;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
