/*
 * Shows one supply order's details and lets the user either grab the order or submit a price offer
 * for it. onCreate binds the views, reads the order bean and a mode flag from the intent, fills a
 * list header from the bean, and then requests the order's line items, which feed the list
 * adapter. For one order type, the response's server time and the first item's auction stop time
 * start a one-second countdown that hides the bottom action bar when it reaches zero. The grab and
 * offer requests reuse a single parameter map that each call clears first. On a successful grab or
 * offer the screen broadcasts a refresh and closes.
 */
package com.pelbevia.monitor.logistics.newsupply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.NewSupplyBean;
import com.pelbevia.monitor.logistics.bean.NewSupplyDetailBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.newsupply.adapter.SupplyDetailAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewSupplyDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayout_right)
    Button onclickLayoutRight;
    /**
     * Reassigned by every request and dismissed in both the success callback and the error
     * callback of that request.
     */
    private LoadingDialog mLoadingDialog;
    @InjectView(R.id.lv_list)
    ListView lv_list;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    private TextView tv_contract_number;
    private TextView tv_corpName;
    private LinearLayout llGoods;
    private TextView tv_customer;
    private TextView tv_targetPlace;
    private TextView tv_putGoodsPlace;
    private TextView tv_targetname;
    private TextView tv_targetphone;
    private TextView tv_putgoodname;
    private TextView tv_putgoodphone;
    private TextView tv_allweight;
    private TextView tv_sendform;
    private TextView tv_privcetype;
    private TextView tv_transportprice;
    private TextView tv_allprice;
    private TextView tv_creattime;
    private String flag;
    private TextView tv_allquantity;
    private SupplyDetailAdapter adapter;
    private NewSupplyBean newSupplyBean;
    /**
     * Request parameters shared by getData, getoffer and getqiangdan; each clears it before
     * filling, so keys from an earlier call never leak into the next one.
     */
    private HashMap<String, String> map = new HashMap<>();
    @InjectView(R.id.et_offer)
    EditText et_offer;
    @InjectView(R.id.tv_offer)
    TextView tv_offer;
    @InjectView(R.id.ll_baojia)
    LinearLayout ll_baojia;
    @InjectView(R.id.tv_qiangdan)
    TextView tv_qiangdan;
    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @InjectView(R.id.ll_qiangdan)
    LinearLayout ll_qiangdan;
    @InjectView(R.id.ll_downtime)
    LinearLayout ll_downtime;
    private View headview;
    /**
     * Replaced by the response's item list in getData and then handed to a new adapter.
     */
    private List<NewSupplyDetailBean> list = new ArrayList<>();
    /**
     * Remaining countdown split into units. countTime fills them, and the runnable decrements them
     * in place, keeping seconds and minutes within 0–59 and hours within 0–23.
     */
    public long day;
    public long hour;
    public long min;
    public long mSecond;
    /**
     * Milliseconds left until the auction stop time; it is set only when that time is later than
     * the server time.
     */
    Long timedown;
    /**
     * Created during activity construction on the main thread, so the runnable's view updates run
     * on the UI thread.
     */
    public Handler handler = new Handler();
    // 倒计时
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 秒数减1
            mSecond -= 1;
            if (mSecond < 0) {
                min -= 1;
                mSecond = 59;
                if (min < 0) {
                    min = 59;
                    hour -= 1;
                    if (hour < 0) {
                        hour = 23;
                        day -= 1;
                    }
                }
            }
            // The runnable reposts itself only while some unit is still positive. Once all units
            // are zero the loop stops and the bottom bar holding the grab and offer actions is
            // hidden.
            if (day > 0 || hour > 0 || min > 0 || mSecond > 0) {
                // 延迟时间1000毫秒
                handler.postDelayed(this, 1000);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            // Runs on the final tick as well, so the label ends at all zeros.
            tv_time.setText(day + "天" + hour + "时" + min + "分" + mSecond + "秒");
        }
    };


    /**
     * Worked example: timedown 90061000 gives day 1, hour 25−24 = 1, min 1501−1440−60 = 1, and
     * seconds 90061−86400−3600−60 = 1, so the label reads 1天1时1分1秒.
     */
    private void countTime() {
        //将毫秒数转化成天，时，分，秒
        day = timedown / (1000 * 60 * 60 * 24);
        hour = timedown / (1000 * 60 * 60) - day * 24;
        min = ((timedown / (60 * 1000)) - day * 24 * 60 - hour * 60);
        mSecond = (timedown / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplydetailactivity);
        // Must come before initview, which reads the injected views.
        ButterKnife.inject(this);
        initview();
        // Runs after initview because it reads newSupplyBean, which initview sets from the intent.
        getData();

    }


    private void initview() {
        newSupplyBean = (NewSupplyBean) getIntent().getSerializableExtra("bean");
        flag = getIntent().getStringExtra("flag");
        // An empty flag gives the detail-only title. "1" shows the grab row and "2" shows the
        // offer row plus the history button. Any other value leaves the title and rows as the
        // layout defines them.
        if (TextUtils.isEmpty(flag)) {
            actionbarText.setText("货物明细");
            onclickLayoutRight.setVisibility(View.GONE);
        } else if ("1".equals(flag)) { //抢单
            actionbarText.setText("抢单");
            onclickLayoutRight.setVisibility(View.GONE);
            ll_qiangdan.setVisibility(View.VISIBLE);
            ll_baojia.setVisibility(View.GONE);
        } else if ("2".equals(flag)) { //报价
            actionbarText.setText("报价");
            onclickLayoutRight.setVisibility(View.VISIBLE);
            ll_baojia.setVisibility(View.VISIBLE);
            ll_qiangdan.setVisibility(View.GONE);
            onclickLayoutRight.setText("历史报价");
        }
        // Without a flag there is nothing to act on, so the whole bottom bar is hidden.
        if (TextUtils.isEmpty(flag)) {
            ll_bottom.setVisibility(View.GONE);
        }
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        tv_qiangdan.setOnClickListener(this);
        tv_offer.setOnClickListener(this);

        // The header is inflated without a parent and added before any adapter is set, because
        // older platform versions reject addHeaderView after setAdapter.
        headview = LayoutInflater.from(this).inflate(R.layout.supplydetail_headlayout, null);
        lv_list.addHeaderView(headview);
        initheadview();
    }

    /**
     * 初始化头部控件
     */
    private void initheadview() {
        tv_contract_number = headview.findViewById(R.id.tv_contract_number);
        tv_corpName = headview.findViewById(R.id.tv_corpName);
        llGoods = headview.findViewById(R.id.llGoods);
        tv_customer = headview.findViewById(R.id.tv_customer);
        tv_targetPlace = headview.findViewById(R.id.tv_targetPlace);
        tv_targetname = headview.findViewById(R.id.tv_targetname);
        tv_targetphone = headview.findViewById(R.id.tv_targetphone);
        tv_putGoodsPlace = headview.findViewById(R.id.tv_putGoodsPlace);
        tv_putgoodname = headview.findViewById(R.id.tv_putgoodname);
        tv_putgoodphone = headview.findViewById(R.id.tv_putgoodphone);
        tv_allweight = headview.findViewById(R.id.tv_allweight);
        tv_sendform = headview.findViewById(R.id.tv_sendform);
        tv_privcetype = headview.findViewById(R.id.tv_privcetype);
        tv_transportprice = headview.findViewById(R.id.tv_transportprice);
        tv_creattime = headview.findViewById(R.id.tv_creattime);
        tv_allprice = headview.findViewById(R.id.tv_allprice);
        // The goods block in the header is hidden in every mode.
        llGoods.setVisibility(View.GONE);

        if (newSupplyBean != null) {
            tv_contract_number.setText(newSupplyBean.getGoodsOrderCode());
            tv_corpName.setText(newSupplyBean.getCorpName());
            tv_customer.setText(newSupplyBean.getCustomerName());
            tv_targetPlace.setText(newSupplyBean.getTargetPlace());
            tv_putGoodsPlace.setText(newSupplyBean.getPutGoodsPlace());
            tv_targetname.setText(newSupplyBean.getLinkmanTp());
            tv_targetphone.setText(newSupplyBean.getLinkmanMobileTp());
            tv_putgoodname.setText(newSupplyBean.getLinkmanGB());
            tv_putgoodphone.setText(newSupplyBean.getLinkmanMobileGB());
            // Combines weight and count into one label, e.g. weight 3 and quantity 10 show as
            // 3吨/10件.
            tv_allweight.setText(newSupplyBean.getTotalWeight() + "吨/" + newSupplyBean.getTotalQuantity() + "件");
            tv_sendform.setText(newSupplyBean.getGoodsOrderTypeName());
            tv_privcetype.setText(newSupplyBean.getItemPriceTypeName());
            tv_transportprice.setText(newSupplyBean.getItemPrice());
            tv_allprice.setText(newSupplyBean.getItemTotalPrice());
            tv_creattime.setText(newSupplyBean.getCreateTime());
        }
        et_offer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Input that starts with a dot is wiped. Otherwise, a value with exactly one dot
                // is cut to two decimal places.
                String textstr = editable.toString().trim();
                if(textstr.startsWith(".")){
                    et_offer.setText("");
                    MyToastView.showToast("请输入合适的价格", NewSupplyDetailActivity.this);
                }else {
                    if (!TextUtils.isEmpty(textstr)) {
                        String[] split = textstr.split("\\.");
                        if (split.length == 2) {
                            if (split[1].length() > 2) {
                                MyToastView.showToast("输入价格只能到小数点后两位", NewSupplyDetailActivity.this);
                                // For example, 12.345 becomes 12.34. setText fires this watcher
                                // again, and on that second pass the fraction already has two
                                // digits, so nothing more changes.
                                et_offer.setText(split[0] + "." + split[1].substring(0, 2));

                                // setText leaves the cursor at the start, so it is moved back to
                                // the end of the text.
                                et_offer.setSelection(et_offer.getText().toString().trim().length());
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取数据
     */

    private void getData() {
        // The request is sent only when the network check passes; otherwise this method does
        // nothing.
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            map.clear();
            map.put("goodsOrderCode", newSupplyBean.getGoodsOrderCode());
            HttpUtils.newsupplydetail(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyDetailBean> newSupplyDetailBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" renders the items, code "2" opens the login screen, and any other
                    // code only shows the server message.
                    if ("0".equals(newSupplyDetailBean.getCode())) {
                        list = newSupplyDetailBean.getData();
                        // Only order type "2" runs a countdown. When the first item has no stop
                        // time, or the stop time is not after the server time, the bottom bar is
                        // hidden instead.
                        if ("2".equals(newSupplyBean.getGoodsOrderType())) {
                            // Both times are parsed as longs and their difference is used as
                            // milliseconds. For example, a stop time 5000 later than the server
                            // time gives 0d 0h 0m 5s.
                            long nowtime = Long.parseLong(newSupplyDetailBean.getTime());
                            if (!TextUtils.isEmpty(newSupplyDetailBean.getData().get(0).getAuctionStopTimes())) {
                                long endtime = Long.parseLong(newSupplyDetailBean.getData().get(0).getAuctionStopTimes());
                                if (endtime > nowtime) {
                                    timedown = endtime - nowtime;
                                    countTime();
                                    // post runs the first tick right away, and each later tick
                                    // then schedules itself one second apart.
                                    handler.post(runnable);
                                    ll_downtime.setVisibility(View.VISIBLE);
                                } else {
                                    ll_bottom.setVisibility(View.GONE);
                                }
                            } else {
                                ll_bottom.setVisibility(View.GONE);
                            }
                        } else if ("3".equals(newSupplyBean.getGoodsOrderType())) {
                            ll_downtime.setVisibility(View.GONE);
                        }
                        // Runs for every successful response, whatever the order type.
                        setAdapter(list);
                    } else if ("2".equals(newSupplyDetailBean.getCode())) {
                        Intent intent = new Intent(NewSupplyDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(newSupplyDetailBean.getMsg(), NewSupplyDetailActivity.this);
                    } else {
                        MyToastView.showToast(newSupplyDetailBean.getMsg(), NewSupplyDetailActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewSupplyDetailActivity.this);
                }
            });
        }
    }

    private void setAdapter(List<NewSupplyDetailBean> list) {
        // A new adapter is built on each call rather than updating the old one.
        adapter = new SupplyDetailAdapter(this, list);
        lv_list.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Stops the pending countdown tick so the runnable no longer touches this activity's views
        // after it is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.onclickLayout_left:
                finish();
                break;
            case R.id.onclickLayout_right:
                // Passes the order code under the extra key "goodcode".
                intent = new Intent(this, HistorySupplyActivity.class);
                intent.putExtra("goodcode", newSupplyBean.getGoodsOrderCode());
                startActivity(intent);
                break;
            case R.id.tv_qiangdan:
                getqiangdan();
                break;
            case R.id.tv_offer:
                // An empty offer is rejected locally and never reaches the server.
                if (TextUtils.isEmpty(et_offer.getText().toString().trim())) {
                    MyToastView.showToast("请输入报价价格", this);
                } else {
                    getoffer();
                }
                break;
        }

    }

    /**
     * 报价
     */
    private void getoffer() {
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            map.clear();
            map.put("goodsOrderCode", newSupplyBean.getGoodsOrderCode());
            // Sends the trimmed text as typed, which the watcher has already limited to two
            // decimal places.
            map.put("itemPrice", et_offer.getText().toString().trim());
            HttpUtils.bidPrice(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyDetailBean> newSupplyDetailBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // On success, a broadcast with action "refresh" goes out before the screen
                    // closes.
                    if ("0".equals(newSupplyDetailBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refresh");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(newSupplyDetailBean.getCode())) {
                        Intent intent = new Intent(NewSupplyDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    // The server message is shown for every response code, including after success
                    // and after opening the login screen.
                    MyToastView.showToast(newSupplyDetailBean.getMsg(), NewSupplyDetailActivity.this);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewSupplyDetailActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }

    }

    /**
     * 抢单
     */
    private void getqiangdan() {
        if (CommonUtils.getNetworkRequest(this)) {
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            map.clear();
            map.put("goodsOrderCode", newSupplyBean.getGoodsOrderCode());
            // Sends the bean's version along with the order code; the offer request does not
            // include it.
            map.put("version", newSupplyBean.getVersion());
            HttpUtils.raceOrder(map, new Consumer<BaseBean<NewSupplyDetailBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyDetailBean> newSupplyDetailBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(newSupplyDetailBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refresh");
                        sendBroadcast(intent, null);
                        finish();
                    } else if ("2".equals(newSupplyDetailBean.getCode())) {
                        Intent intent = new Intent(NewSupplyDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    MyToastView.showToast(newSupplyDetailBean.getMsg(), NewSupplyDetailActivity.this);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NewSupplyDetailActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
