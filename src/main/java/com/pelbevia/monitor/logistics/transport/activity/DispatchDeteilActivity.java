/*
 * Shows one dispatch order: a header view filled from the DispatchInfoBean passed in the "bean"
 * extra, above a list of detail rows fetched from the server. onCreate sets the layout and injects
 * the bar views, then initview reads the extra, inflates the header and adds it to the list. After
 * that, initheadview fills the header and getdate sends the dispatch code and fills the list from
 * the response. A response code of "0" installs a new adapter, "2" opens the login screen, and
 * other codes or a failed request show a toast.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DispatchDetailBean;
import com.pelbevia.monitor.logistics.bean.DispatchInfoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DispatchdetailAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DispatchDeteilActivity extends BaseActivity implements
		View.OnClickListener {
	@InjectView(R.id.actionbarText)
	TextView actionbarText;
	@InjectView(R.id.onclickLayout_left)
	RelativeLayout onclickLayoutLeft;
	@InjectView(R.id.onclickLayout_right)
	Button onclickLayoutRight;
	@InjectView(com.pelbevia.monitor.logistics.R.id.lv_list)
	ListView lv_list;

	/**
	 * Request parameters; cleared before each request so no key from an earlier call is sent.
	 */
	private HashMap<String, String> map = new HashMap<>();
	/**
	 * Replaced, not appended to, by the response data.
	 */
	private List<DispatchDetailBean> list = new ArrayList<DispatchDetailBean>();
	private DispatchdetailAdapter adapter;
	private View headview;
	/**
	 * Null when the intent carries no "bean" extra; the header then keeps the layout's own text.
	 */
	private DispatchInfoBean dispatchInfoBean;
	private TextView tvdispatchnumber, state, tvtransportcode, tvcarno,
			tvdrivername, tvdriverphone, tvcarriername, tvcarrierphone,
			tvputgoodaddress, tvputgoodname, tvputgoodphone, tvallweight,
			tvresiduequantity, tvresidueweight, tvcreattime,
			tvRemarks,tvCodeType,tvCode;
	private LoadingDialog mLoadingDialog;
	private LinearLayout llCode;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(com.pelbevia.monitor.logistics.R.layout.activity_dispatchdetail);
		ButterKnife.inject(this);
		initview();
	}

	/**
	 * The header is added before getdate can call setAdapter. On older Android versions, ListView
	 * rejects a header added after an adapter is set.
	 */
	private void initview() {
		dispatchInfoBean = (DispatchInfoBean) getIntent().getSerializableExtra(
				"bean");
		actionbarText.setText("货物详情");
		onclickLayoutLeft.setOnClickListener(this);
		onclickLayoutRight.setVisibility(View.GONE);
		// Inflated with no parent, so the header's root layout parameters are ignored and the list
		// applies its own.
		headview = LayoutInflater.from(this).inflate(
				com.pelbevia.monitor.logistics.R.layout.dispatchdetail_headlayout, null);
		llCode = (LinearLayout) headview.findViewById(com.pelbevia.monitor.logistics.R.id.llCode);
		tvCodeType = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvCodeType);
		tvCode = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvCode);

		lv_list.addHeaderView(headview);
		initheadview();
		getdate();
	}

	/**
	 * Looks up the header's text views and copies the bean's fields into them. Only the views
	 * named here are filled.
	 */
	private void initheadview() {
		tvdispatchnumber = (TextView) headview
				.findViewById(com.pelbevia.monitor.logistics.R.id.tvdispatchnumber);
		state = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.state);
		tvtransportcode = (TextView) headview
				.findViewById(com.pelbevia.monitor.logistics.R.id.tvtransportcode);
		tvcarno = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvcarno);
		tvdrivername = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvdrivername);
		tvdriverphone = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvdriverphone);
		tvcarriername = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvcarriername);
		tvcarrierphone = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvcarrierphone);
		tvputgoodaddress = (TextView) headview
				.findViewById(com.pelbevia.monitor.logistics.R.id.tvputgoodaddress);
		tvputgoodname = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvputgoodname);
		tvputgoodphone = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvputgoodphone);
		tvallweight = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvallweight);
		tvRemarks = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvRemarks);
		tvresidueweight = (TextView) headview
				.findViewById(com.pelbevia.monitor.logistics.R.id.tvresidueweight);
		tvcreattime = (TextView) headview.findViewById(com.pelbevia.monitor.logistics.R.id.tvcreattime);

		if (dispatchInfoBean != null) {
			tvdispatchnumber.setText(dispatchInfoBean.getDispatchOrderCode());
			state.setText(dispatchInfoBean.getStatusName());
			tvtransportcode.setText(dispatchInfoBean.getTransOrderCode());
			tvcarno.setText(dispatchInfoBean.getCarNo());
			tvdrivername.setText(dispatchInfoBean.getUserName());
			tvdriverphone.setText(dispatchInfoBean.getPhone());
			tvcarriername.setText(dispatchInfoBean.getCorpName());
			tvcarrierphone.setText(dispatchInfoBean.getCorpMobile());
			tvputgoodaddress.setText(dispatchInfoBean.getPutGoodsPlace());
			tvputgoodname.setText(dispatchInfoBean.getLinkman());
			tvputgoodphone.setText(dispatchInfoBean.getLinkmanMobile());
			// Weight and count share one line, e.g. total weight 12.5 and quantity 30 give
			// "12.5吨/30件".
			tvallweight.setText(dispatchInfoBean.getTotalWeight() + "吨/"
					+ dispatchInfoBean.getTotalQuantity() + "件");
			tvresidueweight.setText(dispatchInfoBean.getLeftWeight() + "吨/"
					+ dispatchInfoBean.getLeftQuantity() + "件");
			tvcreattime.setText(dispatchInfoBean.getCreateTime());
			tvRemarks.setText(dispatchInfoBean.getRemarks());

			// Null and empty count alike. The row is hidden when both codes are empty. The
			// delivery code wins when both are set, and the inspection code shows only when the
			// delivery code is empty; e.g. delivery "" and inspection "Q1" gives the inspection
			// label and "Q1".
			if ((dispatchInfoBean.getDeliveryCode()==null|| "".equals(dispatchInfoBean.getDeliveryCode()))
					&&
					(dispatchInfoBean.getInspectCode()==null|| "".equals(dispatchInfoBean.getInspectCode()))
			) {
				llCode.setVisibility(View.GONE);
			}else if (dispatchInfoBean.getDeliveryCode()!=null
					&& !"".equals(dispatchInfoBean.getDeliveryCode())) {
				tvCodeType.setText("交货单号：");
				tvCode.setText(dispatchInfoBean.getDeliveryCode());
				llCode.setVisibility(View.VISIBLE);
			}else if (dispatchInfoBean.getInspectCode()!=null
					&& !"".equals(dispatchInfoBean.getInspectCode())){
				tvCodeType.setText("请检单号：");
				tvCode.setText(dispatchInfoBean.getInspectCode());
				llCode.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left bar button is handled; it closes this screen.
		switch (v.getId()) {
		case R.id.onclick_layout_left:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Does nothing, with no dialog or request, when CommonUtils.getNetworkRequest returns false,
	 * and the list then stays empty. Only the dispatch order code is sent.
	 */
	private void getdate() {
		if (CommonUtils.getNetworkRequest(this)) {
			map.clear();
			map.put("dispatchOrderCode", dispatchInfoBean.getDispatchOrderCode());
			// The wait dialog is shown before the request, and both the success and error
			// callbacks dismiss it.
			mLoadingDialog =  LoginUtils.setDialog_wait(DispatchDeteilActivity.this, "10");
			HttpUtils.dispatchDetailList(map,
					new Consumer<BaseBean<DispatchDetailBean>>() {
						@Override
						public void accept(BaseBean<DispatchDetailBean> bean)
								throws Exception {
							mLoadingDialog.dismiss();
							// On code "0" the response rows replace the list and a new adapter is
							// built.
							if ("0".equals(bean.getCode())) {
								list = bean.getData();
								setAdapter(list);
							} else if ("2".equals(bean.getCode())) {
								// On code "2" the login screen is opened on top of this one and
								// the server message is shown; this screen is not finished.
								Intent i = new Intent(
										DispatchDeteilActivity.this,
										LoginActivity.class);
								startActivity(i);
								MyToastView.showToast(bean.getMsg(), DispatchDeteilActivity.this);
							} else {
								MyToastView.showToast(bean.getMsg(), DispatchDeteilActivity.this);
							}
						}
					}, new Consumer<Throwable>() {
						@Override
						public void accept(Throwable e)
								throws Exception {
							// Any request failure shows the same net_exception string, whatever
							// the Throwable was.
							MyToastView.showToast(
									getResources().getString(
											com.pelbevia.monitor.logistics.R.string.net_exception),
									DispatchDeteilActivity.this);
							mLoadingDialog.dismiss();
						}
					});
		}
	}

	/**
	 * Builds a fresh adapter each call instead of updating the old one.
	 */
	private void setAdapter(List<DispatchDetailBean> list) {
		adapter = new DispatchdetailAdapter(this, list);
		lv_list.setAdapter(adapter);
	}

}
