/*
 * Shows a paged list of self-operated vehicles that can be filtered by plate number, and opens a
 * separate screen for adding one. Every reload goes through getDate, which reads the plate filter
 * from the edit box and requests page `page` with ten rows per page. A successful reply either
 * replaces the list (page 1) or is appended to alllist (later pages). Search, pull-to-refresh and
 * the "carAdmissionRefresh" broadcast reset paging to page 1 before calling getDate, and load-more
 * advances it. pageInt holds the page number, and page holds the string form that is sent and
 * compared.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarAdmissionListBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.CarAdmissionAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @class 自营车辆收纳
 **/
public class CarAdmissionActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.mjhyEdit)
    EditText mjhyEdit;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvSearch)
    Button tvSearch;
    @InjectView(com.pelbevia.monitor.logistics.R.id.linear_mjhy_edit)
    LinearLayout linearMjhyEdit;
    @InjectView(com.pelbevia.monitor.logistics.R.id.xlList)
    XListView xlList;
    /*分页*/
    private int pageInt = 1;/*第几页*/
    /**
     * Sent as "current" and compared with "1" to decide between replacing and appending. Wherever
     * pageInt changes, this string is rebuilt from it.
     */
    private String page = "1";/*第几页*/
    private LoadingDialog mLoadingDialog;/*网络请求动画*/
    /**
     * Static and shared by every instance of this screen. It is cleared at the start of each
     * request.
     */
    private static HashMap<String, String> map = new HashMap<>();/*网络请求数据*/
    /**
     * Holds only the rows from the latest reply.
     */
    private List<CarAdmissionListBean> list = new ArrayList<>();
    /**
     * Holds every row loaded so far. After a page-1 reply it is the same object that was handed to
     * the adapter.
     */
    private List<CarAdmissionListBean> alllist = new ArrayList<>();
    private CarAdmissionAdapter adapter;
    private RefreshReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activtiy_car_admission);
        ButterKnife.inject(this);
        // The receiver is registered for the whole life of the activity and unregistered in
        // onDestroy. Any "carAdmissionRefresh" broadcast in that time reloads page 1.
        receiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("carAdmissionRefresh");
        registerReceiver(receiver,intentFilter);
        initview();
        getDate();
    }

    /***
     * 功能描述:初始化界面
     */
    private void initview() {
        // Turns on pull-up loading, which calls onLoadMore. setXListViewListener routes both
        // gestures to this activity.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        actionbarText.setText("自营车辆收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("收纳");
        // The right button opens AddCarAdmissionActivity. A reload after adding a vehicle comes
        // only through the broadcast or a manual refresh.
        onclickLayoutRight.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutRight:
                startActivity(new Intent(CarAdmissionActivity.this,AddCarAdmissionActivity.class));
                break;
            case com.pelbevia.monitor.logistics.R.id.tvSearch:
                // A new search always starts again from page 1, so the reply replaces the old
                // results.
                page = "1";
                pageInt = 1;
                getDate();
                break;
            default:
                break;
        }
    }
    /**
     * @method 获取列表数据
     **/
    private void getDate() {
        // The filter is read again on every call, so load-more pages use whatever the box holds
        // now, which may not be the text of the last search.
        String carNo = mjhyEdit.getText().toString().trim();
        if (CommonUtils.getNetworkRequest(CarAdmissionActivity.this)) {
            map.clear();
            map.put("current", page);
            // Ten rows per page. With 20 rows loaded, the next load-more asks for page 3.
            map.put("limits", "10");
            map.put("carNo", carNo);
            HttpUtils.listCarData(map, new Consumer<BaseBean<CarAdmissionListBean>>() {
                @Override
                public void accept(BaseBean<CarAdmissionListBean> carAdmissionListBeanBaseBean) throws Exception {
                    // On page 1 the accumulated list is cleared only when the reply succeeds.
                    if ("1".equals(page) && "0".equals(carAdmissionListBeanBaseBean.getCode())) {
                        alllist.clear();
                    }
                    if ("0".equals(carAdmissionListBeanBaseBean.getCode())) {
                        list=carAdmissionListBeanBaseBean.getData();
                        if (list != null && list.size() > 0) {
                            if (page.equals("1")) {
                                // The reply list becomes alllist itself, not a copy, so later
                                // pages are appended to the list the adapter received.
                                alllist = list;
                                setAdapter(alllist);
                            } else if (adapter !=null) {
                                // Appends only when an adapter exists. Without one, the rows of a
                                // later page are not kept.
                                alllist.addAll(list);
                                adapter.notifyDataSetChanged();
                                xlList.stopLoadMore();
                            }
                        } else {
                            if ("1".equals(page)) {
                                // An empty page 1 rebuilds the adapter with the empty or null
                                // reply. alllist was already cleared above, so load-more
                                // afterwards stays on page 1.
                                setAdapter(list);
                            } else if (adapter !=null) {
                                // An empty later page leaves page where it is. For example, an
                                // empty page 3 stays "3", and the next load-more asks for page 4.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }else if ("2".equals(carAdmissionListBeanBaseBean.getCode())) {
                        Intent intent = new Intent(CarAdmissionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(carAdmissionListBeanBaseBean.getMsg(), CarAdmissionActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), CarAdmissionActivity.this);
                    // A failed later page is rolled back so the next load-more asks for it again.
                    // Page "3" failing gives pageInt 2 and page "2", and the next load-more asks
                    // for "3" again.
                    if (!"1".equals(page)) {
                        pageInt -= 1;
                        page = pageInt + "";
                    }
                }
            });
        } else if (!"1".equals(page)) {
            pageInt -= 1;
            page = pageInt + "";
        }
    }
    /**
     * @function 列表设置adapter
     **/
    private void setAdapter(List<CarAdmissionListBean> list) {
        // Makes a new adapter around the given list each time page 1 is loaded.
        adapter = new CarAdmissionAdapter(CarAdmissionActivity.this, list);
        xlList.setAdapter(adapter);
    }
    //   下拉刷新
    @Override
    public void onRefresh() {
        // Refresh always goes back to page 1, so a successful reply replaces all loaded rows.
        pageInt = 1;
        page = "1";
        getDate();
        Runnable runnable = new Runnable() {
            public void run() {
               xlList.stopRefresh();
            }
        };
        // The refresh indicator stops after two seconds whether or not the reply has arrived.
        MyApplication.mhandler.postDelayed(runnable, 2000);
    }

    //  上拉加载
    @Override
    public void onLoadMore() {
        // While page is "1" and nothing is loaded, a load-more request asks for page 1 again. Otherwise it advances,
        // unless nothing is loaded. For example, page "2" with 20 rows in alllist gives pageInt 3
        // and page "3". With alllist empty, page goes back to "1".
        if (!("1").equals(page) || alllist.size() > 0) {
          if(alllist.size()==0){
              page = "1";
          }else{
              pageInt++;
              page = String.valueOf(pageInt);
          }
        }
        getDate();
        // Stops the loading footer at once, without waiting for the reply. The success path for a
        // non-empty later page stops it a second time.
        xlList.stopLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate. Skipping it would leave the receiver
        // registered after the activity is gone.
        unregisterReceiver(receiver);
    }

    /**
     * Reacts to the broadcast the same way as a search: it resets to page 1 and reloads with the
     * current filter text.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = "1";
            pageInt = 1;
            getDate();
        }
    }
}
