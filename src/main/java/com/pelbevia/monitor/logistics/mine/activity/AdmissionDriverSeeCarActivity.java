/*
 * Shows the vehicles tied to one user code, with an optional plate-number search. onCreate
 * inflates the layout, binds the views, reads the user code and loads the unfiltered list. The
 * search button reloads with the trimmed plate text. getDate sends both values through
 * HttpUtils.seeCarListAll, and its callback rebuilds the ListView adapter on success, opens the
 * login screen when the code is "2", and otherwise shows a toast.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.SeeCarBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.SeeCarAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 查看车辆
 **/
public class AdmissionDriverSeeCarActivity extends BaseActivity implements View.OnClickListener{

    /**标题*/
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    /**返回*/
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    /**右侧按钮*/
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    /**车牌号*/
    @InjectView(com.pelbevia.monitor.logistics.R.id.mjhyEdit)
    EditText mjhyEdit;
    /**搜索*/
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvSearch)
    TextView tvSearch;
    /**列表*/
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvList)
    ListView lvList;


    /**
     * Created on the first request that finds a network and reused after that. Both callbacks
     * dismiss it.
     */
    private LoadingDialog mLoadingDialog;/*网络请求动画*/
    /**
     * Static, so every instance of this screen shares one map. getDate clears it before filling
     * it, so keys from an earlier request are not sent again.
     */
    private static HashMap<String, String> map = new HashMap<>();/*网络请求数据*/
    /**adapter*/
    SeeCarAdapter adapter;
    /**数据集合*/
    private List<SeeCarBean> list = new ArrayList<SeeCarBean>();
    /**
     * Taken from the launching intent's "userCode" extra. It is sent unchanged with every request,
     * so a missing extra sends null.
     */
    String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_admission_driver_seecar);
        // Must follow setContentView so the bound views exist, and must come before initview,
        // which uses them.
        ButterKnife.inject(this);
        initview();
        // The first load passes an empty plate number, the same value a blank search box produces.
        getDate("");
    }
    /**初始化界面*/
    private void initview() {
        userCode = getIntent().getStringExtra("userCode");
        actionbarText.setText("查看车辆");
        onclickLayoutLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // This screen has no right-hand action, so that button is hidden rather than given a
        // listener.
        onclickLayoutRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvSearch:
                // Blank or whitespace-only input becomes "", so searching with an empty box
                // repeats the first load.
                getDate(!TextUtils.isEmpty(mjhyEdit.getText().toString().trim()) ? mjhyEdit.getText().toString().trim() : "");//按车牌号查询车辆
                break;
            default:
                break;
        }
    }
    /**
     * @method 获取车辆列表数据
     **/
    private void getDate(String carNo) {
        // With no network the method does nothing: no dialog, no request, and the current list
        // stays as it is.
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            map.clear();
            map.put("userCode", userCode);
            map.put("carNo", carNo);
            HttpUtils.seeCarListAll(map,new Consumer<BaseBean<SeeCarBean>>() {
                @Override
                public void accept(BaseBean<SeeCarBean> bean) throws Exception {
                    // Dismissed before the code is checked, so the dialog closes on every kind of
                    // reply.
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        // Replaces the field with the server's list. The old list is not merged.
                        list = bean.getData();
                        if (list != null && list.size() > 0) {
                            setAdapter(list);
                        } else {
                            // An empty or null reply still rebuilds the adapter, so rows from an
                            // earlier search are cleared before the no-data toast appears.
                            setAdapter(list);
                            MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.nodatestring), AdmissionDriverSeeCarActivity.this);
                        }
                    } else if ("2".equals(bean.getCode())) {
                        // Code "2" opens the login screen without finishing this one, so going
                        // back from login returns here.
                        Intent intent = new Intent(AdmissionDriverSeeCarActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), AdmissionDriverSeeCarActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A failed request shows the network-error toast and closes the dialog. The
                    // list keeps whatever it showed before.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), AdmissionDriverSeeCarActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
    /**
     * @function 列表设置adapter
     **/
    private void setAdapter(List<SeeCarBean> list){
        // Builds a new adapter for each reply instead of updating the old one, so each load
        // replaces the whole list.
        adapter= new SeeCarAdapter(this, list);
        lvList.setAdapter(adapter);
    }
}
