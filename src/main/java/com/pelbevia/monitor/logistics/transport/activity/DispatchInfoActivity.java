/*
 * Lists the dispatch orders of the transport order named by the "ordercode" extra, ten per page,
 * in an XListView with pull-to-refresh and load-more. onRefresh, onLoadMore and a
 * "dispatchInforefresh" broadcast set the page fields and then call getDate. getDate's response
 * replaces alllist on page 1 and appends to it on later pages. Tapping a row opens
 * DispatchDeteilActivity with that row's bean. The receiver registered in onCreate is unregistered
 * in onDestroy.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DispatchInfoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DispatchinfoAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DispatchInfoActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	@InjectView(R.id.actionbarText)
	TextView actionbarText;
	@InjectView(R.id.onclickLayout_left)
	RelativeLayout onclickLayoutLeft;
	@InjectView(R.id.onclickLayout_right)
	Button onclickLayoutRight;
	@InjectView(com.pelbevia.monitor.logistics.R.id.xl_list)
	XListView xl_list;

	private HashMap<String, String> map = new HashMap<>();
	/**
	 * pageInt counts pages, and page is the same number as the string sent as "current"; every
	 * change sets both together.
	 */
	private int pageInt = 1;
	private String page = "1";
	private List<DispatchInfoBean> list = new ArrayList<DispatchInfoBean>();
	/**
	 * After page 1 this is the adapter's own list, so later pages append to it in place and notify
	 * the adapter.
	 */
	private List<DispatchInfoBean> alllist = new ArrayList<DispatchInfoBean>();
	private DispatchinfoAdapter adapter;
	private String ordercode;
	private RefreshReceiver refreshReceiver;
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(com.pelbevia.monitor.logistics.R.layout.activity_dispatchinfo);
		ButterKnife.inject(this);
		// Registered before the first load, so a broadcast that arrives during loading also
		// reloads page 1.
		refreshReceiver = new RefreshReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("dispatchInforefresh");
		// 添加广播接收器
		registerReceiver(refreshReceiver, intentFilter);
		initview();
		getDate();
	}

	private void initview() {
		ordercode = getIntent().getStringExtra("ordercode");
		actionbarText.setText("调度明细");
		onclickLayoutLeft.setOnClickListener(this);
		onclickLayoutRight.setVisibility(View.GONE);
		xl_list.setPullLoadEnable(true);
		xl_list.setXListViewListener(this);
		xl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Position 0 is not treated as a data row, so positions are shifted by one:
				// position 3 opens alllist.get(2).
				if (position != 0) {
					Intent i = new Intent(DispatchInfoActivity.this,
							DispatchDeteilActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("bean",
							(Serializable) alllist.get(position - 1));
					i.putExtras(bundle);
					startActivity(i);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onclick_layout_left:
			finish();
			break;

		default:
			break;
		}
	}

	private void getDate() {
		if (CommonUtils.getNetworkRequest(this)) {
			map.clear();
			// Asks for page `page` with 10 rows, filtered only by transport order code; every
			// other filter is sent empty.
			map.put("current", page);
			map.put("limits", "10");
			map.put("transOrderCode", ordercode);
			map.put("dispatchOrderCode", "");
			map.put("carNo", "");
			map.put("corpName", "");
			map.put("customerName", "");
			map.put("sourceCode", "");
			map.put("targetPlace", "");
			map.put("status", "");
			map.put("beginTime", "");
			map.put("endTime", "");
			HttpUtils.dispatchinfo(map,
					new Consumer<BaseBean<DispatchInfoBean>>() {
						@Override
						public void accept(BaseBean<DispatchInfoBean> bean)
								throws Exception {
							// A page-1 response clears the old rows first, even when the request
							// failed on the server side.
							if ("1".equals(page)) {
								alllist.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
							if ("0".equals(bean.getCode())) {
								list = bean.getData();
								if (list != null) {
									if (list.size() != 0) {
										// On page 1 with rows, alllist becomes the response list
										// itself and a new adapter wraps it.
										if (page.equals("1")) {
											alllist = list;
											setAdapter(alllist);
										} else {
											// Later pages are appended only when an adapter
											// already exists; otherwise the rows are dropped.
											if (adapter != null) {
												alllist.addAll(list);
												adapter.notifyDataSetChanged();
												xl_list.stopLoadMore();
											}
										}
									} else {
										// An empty first page gets an adapter over the empty list;
										// an empty later page adds nothing.
										if ("1".equals(page)) {
											setAdapter(list);
										} else {
											if (adapter != null) {
												adapter.notifyDataSetChanged();
											}
										}
									}
								}
							} else if ("2".equals(bean.getCode())) {
								// Code "2" opens the login screen without a message or finishing
								// this one.
								Intent i = new Intent(DispatchInfoActivity.this,
										LoginActivity.class);
								startActivity(i);
							} else {
								MyToastView.showToast(bean.getMsg(), DispatchInfoActivity.this);
							}
						}
					}, new Consumer<Throwable>() {

						@Override
						public void accept(Throwable e)
								throws Exception {
							MyToastView.showToast(
									getResources().getString(
											com.pelbevia.monitor.logistics.R.string.net_exception),
									DispatchInfoActivity.this);
						}
					});
		}
	}

	private void setAdapter(List<DispatchInfoBean> list) {
		adapter = new DispatchinfoAdapter(this, list);
		xl_list.setAdapter(adapter);
	}

	/**
	 * Restarts from page 1. The refresh spinner stops after 2 seconds on the application handler,
	 * whether or not the response has arrived.
	 */
	@Override
	public void onRefresh() {
		pageInt = 1;
		page = "1";
		getDate();
		MyApplication.mhandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				xl_list.stopRefresh();
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		// With nothing loaded yet, page 1 is fetched again without moving pageInt. Otherwise
		// pageInt advances, e.g. from 2 to 3, sending "3".
		if (alllist.size() == 0) {
			page = "1";
		} else {
			pageInt += 1;
			page = String.valueOf(pageInt);
		}
		getDate();
		// Stops the load-more indicator right away, before the response arrives.
		xl_list.stopLoadMore();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 取消广播
		unregisterReceiver(refreshReceiver);
	}

	/**
	 * Any broadcast with the registered action reloads the list from page 1, just as a
	 * pull-to-refresh does.
	 */
	class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			pageInt = 1;
			page = "1";
			getDate();
		}
	}

}
