/*
 * Shows a paged list of FreightCarBean entries for the typeCode passed in the intent, with
 * pull-to-refresh and load-more. onRefresh resets page to 1 and onLoadMore advances it, and both
 * then call initData. Its callbacks merge the response into freightCarBeanList, stop the matching
 * indicator and roll page back on failure. The adapter is created on the first successful load and
 * is only notified afterwards. Tapping a row opens SeeVehicleActivity for that row's factory
 * unless the stored corpType is "P".
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.FreightCarBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.activity.SeeVehicleActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.FreightCarAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输作业货场车数查询
 */

public class FreightCarQuantityActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvlist)
    XListView lvlist;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    /**
     * 1-based page; the callbacks use it to tell a refresh from a load-more.
     */
    private int page = 1;
    private FreightCarAdapter freightCarAdapter;
    private List<FreightCarBean> freightCarBeanList = new ArrayList<>();
    /**
     * Set from the intent in initView before the first request; if the extra is absent,
     * getStringExtra yields null.
     */
    private String typeCode = "";
    /**
     * Read from the stored login info; only the value "P" disables row taps.
     */
    private String corpType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_freight_car_quantity);
        ButterKnife.inject(this);
        initView();
        // initView must run first so typeCode and corpType are set before initData sends the
        // request and setAdapter checks corpType.
        initData();
    }

    /**
     * Page 1 replaces the list; later pages append. Every response or error stops the pull
     * indicators.
     */
    private void initData() {
        // Unlike the other list screens here, there is no network check and no loading dialog; the
        // page and a size of 10 rows are sent as strings.
        HttpUtils.listGoodsCountData(typeCode, page + "", "10", new Consumer<BaseBean<FreightCarBean>>() {
            @Override
            public void accept(BaseBean<FreightCarBean> freightCarBeanBaseBean) throws Exception {
                if ("0".equals(freightCarBeanBaseBean.getCode())) {
                    if (page == 1)
                        freightCarBeanList.clear();
                    freightCarBeanList.addAll(freightCarBeanBaseBean.getData());
                    // The adapter wraps freightCarBeanList itself, so later loads only need
                    // notifyDataSetChanged.
                    if (freightCarAdapter == null)
                        setAdapter();
                    else
                        freightCarAdapter.notifyDataSetChanged();
                    if (page == 1)
                        lvlist.stopRefresh();
                    else
                        lvlist.stopLoadMore();
                } else if ("2".equals(freightCarBeanBaseBean.getCode())) {
                    if (page == 1)
                        lvlist.stopRefresh();
                    else
                        lvlist.stopLoadMore();
                    // Example: a load-more takes page from 2 to 3, and if it fails page drops back
                    // to 2 so the next load-more asks for 3 again; page 1 is never decremented.
                    if (page > 1)
                        page--;
                    // Code "2" sends the user to LoginActivity instead of showing a message.
                    CommonUtils.launchActivity(FreightCarQuantityActivity.this, LoginActivity.class);
                } else {
                    if (page == 1)
                        lvlist.stopRefresh();
                    else
                        lvlist.stopLoadMore();
                    if (page > 1)
                        page--;
                    MyToastView.showToast(freightCarBeanBaseBean.getMsg(), FreightCarQuantityActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request shows no message; it only stops the indicator and rolls the
                // page back.
                if (page == 1)
                    lvlist.stopRefresh();
                else
                    lvlist.stopLoadMore();
                if (page > 1)
                    page--;
            }
        });
    }

    private void setAdapter() {
        freightCarAdapter = new FreightCarAdapter(FreightCarQuantityActivity.this, freightCarBeanList);
        lvlist.setAdapter(freightCarAdapter);
        // Because setAdapter runs only once, this corpType check is made on the first successful
        // load and not again.
        if(!"P".equals(corpType))
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FreightCarQuantityActivity.this, SeeVehicleActivity.class);
                intent.putExtra("typeCode",typeCode);
                // position is offset by the list header
                intent.putExtra("factoryName",freightCarBeanList.get(position-1).getFactoryName());
                startActivity(intent);
            }
        });

    }

    private void initView() {
        actionbarText.setText("货场车数");
        onclickLayoutRight.setVisibility(View.INVISIBLE);
        // Enables the footer gesture that triggers onLoadMore.
        lvlist.setPullLoadEnable(true);
        lvlist.setXListViewListener(this);
         typeCode = getIntent().getStringExtra("typeCode");
        corpType=PreforenceUtils.getStringData("loginInfo","corpType");
    }


    @OnClick(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and is rolled back if the request fails.
        page++;
        initData();
    }
}
