/*
 * Shows a paged, searchable list of scrap predictions for the bill code passed in the intent, and
 * lets the user submit the first selected row after a confirmation dialog. onCreate injects the
 * views, reads the bill code and loads page 1. Pull-to-refresh, the search text and load-more all
 * go through getDatas with the shared page counter, which stopLoading rolls back when a later page
 * fails. A successful submit publishes the current page and size on a LiveDataBus channel and
 * closes the screen. A response code of 2 sends the user to login.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.ScrapPredictionBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.ScrapPredictionAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.DialogUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**废钢预判Activity*/
public class ScrapPredictionActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvlist)
    XListView lvlist;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etSearch)
    EditText etSearch;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvSearch)
    TextView tvSearch;

    /**
     * Page number sent to the server, starting at 1; page 1 replaces the list on success, while
     * higher pages append to it.
     */
    private int page=1;
    /**
     * Rows handed to the adapter; the list is cleared only when page 1 comes back successfully.
     */
    private List<ScrapPredictionBean> list = new ArrayList<>();
    private String billCode;
    private ScrapPredictionAdapter adapter;
    /**
     * Reused payload for the refresh message published after a successful submit.
     */
    private HashMap<String, String> hashMap=new HashMap<>();
    private List<ScrapPredictionBean> selectList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_scrapprediction);
        // Views must be injected first, because both initView and getDatas read them.
        ButterKnife.inject(this);

        initView();
        getDatas();
    }

    private void initView() {
        actionbarText.setText("废钢预判");
        onclickLayoutRight.setText("确定");

        lvlist.setPullLoadEnable(true);
        lvlist.setXListViewListener(this);
        // getStringExtra gives null when the extra is absent, and that value is still sent
        // unchanged in both the list and submit requests.
        billCode = getIntent().getStringExtra("billCode");
    }

    /**
     * 获取预判列表数据
     */
    private void getDatas() {
        // Without a network nothing is requested; only the pull indicator is stopped, which also
        // rolls back a load-more page.
        if (CommonUtils.getNetworkRequest(this)){

            // Sends the current search text as a filter, with the page number and a fixed page
            // size of 10, both as strings.
            HttpUtils.getScrapPredictionList(billCode, etSearch.getText().toString(), page + "", "10",
                    new Consumer<BaseBean<ScrapPredictionBean>>() {
                        @Override
                        public void accept(BaseBean<ScrapPredictionBean> baseBean) throws Exception {
                            // Code 0 is success, code 2 forces a login, and any other code shows
                            // the server message.
                            if ("0".equals(baseBean.getCode())){
                                if (page==1){
                                    list.clear();
                                }
                                list.addAll(baseBean.getData());
                                // The adapter is created on the first successful load, and later
                                // loads only notify it of the changed list.
                                if (adapter==null){
                                    setAdapter();
                                }else {
                                    adapter.notifyDataSetChanged();
                                }

                                // Success stops the indicator without touching page, so the next
                                // load-more continues from this page.
                                if (page==1){
                                    lvlist.stopRefresh();
                                }else {
                                    lvlist.stopLoadMore();
                                }
                            }else if ("2".equals(baseBean.getCode())){
                                stopLoading();
                                CommonUtils.launchActivity(ScrapPredictionActivity.this, LoginActivity.class);

                            }else {
                                stopLoading();
                                MyToastView.showToast(baseBean.getMsg(), ScrapPredictionActivity.this);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On a failed request, the pull indicator is stopped and a load-more
                            // page is rolled back, so the next load-more asks for it again.
                            stopLoading();
                        }
                    });
        }else {
            stopLoading();
        }
    }

    /** Stops the pull indicator; after a load-more, rolls the page back. */
    private void stopLoading() {
        if (page==1){
            lvlist.stopRefresh();
        }else {
            lvlist.stopLoadMore();
            page--;
        }
    }

    /**设置适配器*/
    private void setAdapter() {
        // Called only from the first successful response, so exactly one adapter is set on the
        // list.
        adapter = new ScrapPredictionAdapter(ScrapPredictionActivity.this, list);
        lvlist.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next successful response clear the list before adding rows.
        page = 1;
        getDatas();
    }

    @Override
    public void onLoadMore() {
        // For example, with page 2 loaded, load-more asks for page 3; if that fails, stopLoading
        // sets page back to 2.
        page++;

        getDatas();
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayout_left, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, com.pelbevia.monitor.logistics.R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_right:
                //确定按钮逻辑
                if (adapter!=null){
                    selectList=adapter.selectList();
                    if (selectList!=null && selectList.size()>0){

                        // Only the first selected row's material code and name are submitted, even
                        // if more rows are selected.
                        submitData(selectList.get(0).getMaterialCode(),selectList.get(0).getMaterialName());
                    }else {
                        MyToastView.showToast("请选择废钢预判的数据", ScrapPredictionActivity.this);
                    }
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.tvSearch:
                //搜索按钮逻辑
                onRefresh();
                break;
        }
    }

    /**
     * 提交数据方法
     */
    private void submitData(String materialCode, String materialName) {
        // Nothing happens on the negative button; only confirming sends the request.
        DialogUtils.showCargoDialog(ScrapPredictionActivity.this, "1", "废钢预判",
                "确定进行废钢预判操作吗？", new DialogClickInterface() {
                    @Override
                    public void nagtiveOnClick() {

                    }

                    @Override
                    public void onClick() {
                        // The loading dialog appears only after the user confirms, and it is
                        // dismissed on both a reply and an error.
                        final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(ScrapPredictionActivity.this, "10");

                        // A fresh map is built for each submission, holding the bill code and the
                        // chosen material.
                        HashMap<String,String> map=new HashMap<>();
                        map.put("billCode", billCode);
                        map.put("scrapMaterialCode", materialCode);
                        map.put("scrapMaterialName", materialName);

                        HttpUtils.anticipation(map, new Consumer<NormalResultBean>() {
                            @Override
                            public void accept(NormalResultBean normalResultBean) throws Exception {
                                // The server message is shown for every reply before the code is
                                // checked.
                                MyToastView.showToast(normalResultBean.getMsg(), ScrapPredictionActivity.this);
                                mLoadingDialog.dismiss();
                                if ("0".equals(normalResultBean.getCode())){

                                    // The current page and a size of 10 are published so the
                                    // listener on this channel can reload; the same hashMap object
                                    // is reused on each submit.
                                    hashMap.put("current",page+"");
                                    hashMap.put("size","10");

                                    LiveDataBus.get().with("refresh_carGoRequestFragment")
                                            .setValue((hashMap));

                                    finish();
                                }else if ("2".equals(normalResultBean.getCode())){

                                    // Code 2 opens the login screen but leaves this screen open.
                                    CommonUtils.launchActivity(ScrapPredictionActivity.this, LoginActivity.class);

                                }else {
                                    MyToastView.showToast(normalResultBean.getMsg(), ScrapPredictionActivity.this);
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mLoadingDialog.dismiss();
                            }
                        });
                    }
                });
    }
}
