/*
 * Lists driver admission records page by page, with filters for name, phone, driver status and
 * acceptance status held in a right-side drawer. getDate reads the filter inputs and sends the
 * current page at 10 rows per page. A first page replaces the shown rows and later pages are
 * appended. Status values are picked from a bottom dialog that DictApi fills through the getData
 * callback, and clickFlag records which status field opened it. An "admissionRefresh" broadcast
 * reloads page 1 through a receiver registered in onCreate and unregistered in onDestroy.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.king.signature.R;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.DriverAdmissionListBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.DriverAdmissionListAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DriverAdmissionActivity extends BaseActivity implements View.OnClickListener ,XListView.IXListViewListener, WordBookView {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvlist)
    XListView lvlist;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnUpload)
    Button btnUpload;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etDriver)
    EditText etDriver;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    EditText etPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.resetButton)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirmButton)
    TextView confirmButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
    LinearLayout menuRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvDriverStatus)
    TextView tvDriverStatus;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvStatus)
    TextView tvStatus;

    /**
     * page and pageInt hold the same page number, as a string for the request and as an int for
     * arithmetic; every change here sets both.
     */
    private String page = "1";
    private int pageInt = 1;
    private List<DriverAdmissionListBean> list = new ArrayList<>();
    /**
     * After a non-empty first page this is the response list object itself. Later pages are
     * appended to it, so the adapter built over it sees them on notifyDataSetChanged.
     */
    private List<DriverAdmissionListBean> alllist = new ArrayList<>();
    /**
     * Static, so all instances share one request map; getDate clears it before each use.
     */
    private static HashMap<String, String> map = new HashMap<>();

    private LoadingDialog mLoadingDialog;
    private RefreshReceiver receiver;
    private DriverAdmissionListAdapter adapter;
    private DictApi dictApi;
    private Dialog dialog;
    /**
     * 1 when the driver-status field opened the picker and 2 for the acceptance-status field;
     * onItemClick uses it to choose which filter value to store.
     */
    private int clickFlag;
    /**
     * Code values chosen in the picker, sent as status and driverStatus; the text views show only
     * the matching labels.
     */
    private String status = "";
    private String driverstatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_driver_admission);
        ButterKnife.inject(this);
        //监听实时刷新,注册广播
        receiver = new RefreshReceiver();
        IntentFilter filter  = new IntentFilter();
        filter.addAction("admissionRefresh");
        // Any broadcast with this action triggers a reload from page 1 until onDestroy unregisters
        // it.
        registerReceiver(receiver,filter);

        dictApi=new DictApi();
        initview();
        getDate();
    }


    private void initview() {
        lvlist.setPullLoadEnable(true);
        lvlist.setXListViewListener(this);

        actionbarText.setText("司机收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setOnClickListener(this);
        btnUpload.setOnClickListener(this);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        tvDriverStatus.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer panel takes taps on its empty areas, so they do not reach the
                // list behind it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right: //筛选
                drawerLayout.openDrawer(menuRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.btnUpload:
                Intent intent = new Intent(this, AddDriverAdmissionActivity.class);
                startActivity(intent);
                break;
            case com.pelbevia.monitor.logistics.R.id.confirmButton: //确定
                // Applying filters restarts at page 1 so the result replaces the list instead of
                // being appended.
                page ="1";
                pageInt = 1;
                getDate();
                drawerLayout.closeDrawer(menuRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.resetButton:  //重置
                // Reset only clears the inputs and stored codes; the list is not reloaded until
                // confirm is tapped.
                resetdata();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvDriverStatus:
                clickFlag=1;
                // The tapped TextView goes along with the dictionary name so the getData callback
                // can write the chosen label back into it.
                dictApi.sendResqus(this,this,"driver_status",tvDriverStatus);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvStatus:
                clickFlag=2;
                dictApi.sendResqus(this,this,"accept_status",tvStatus);
                break;
        }
    }

    private void resetdata() {
        etPhone.setText("");
        etDriver.setText("");
        tvDriverStatus.setText("");
        tvStatus.setText("");
        status="";
        driverstatus="";

    }

    private void getDate(){
        // smallPlateNoStr holds the driver-name input and startDateStr the phone input; they are
        // sent as userName and phone.
        String smallPlateNoStr=etDriver.getText().toString().trim();
        String startDateStr = etPhone.getText().toString().trim();
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("current",page);
            map.put("limits", "10");
            map.put("userName", smallPlateNoStr);
            map.put("phone", startDateStr);
            map.put("status",status);
            map.put("driverStatus",driverstatus);
            HttpUtils.driverList(map, new Consumer<BaseBean<DriverAdmissionListBean>>() {
                        @Override
                        public void accept(BaseBean<DriverAdmissionListBean> stringBaseBean) throws Exception {
                            // On page 1, alllist is emptied and redrawn before the code is
                            // checked, so even an error response clears the rows when the adapter
                            // is bound to alllist.
                            if ("1".equals(page)) {
                                alllist.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if ("0".equals(stringBaseBean.getCode())) {
                                // list now refers to the response data, which the next check
                                // allows to be null.
                                list = stringBaseBean.getData();
                                if (list!=null&&list.size()>0){
                                    if (page.equals("1")){
                                        // Every non-empty first page builds a fresh adapter over
                                        // the response list rather than reusing the old one.
                                        alllist = list;
                                        setAdapter(alllist);
                                    }else {
                                        if (adapter!=null){
                                            // Later pages are appended only when an adapter
                                            // already exists.
                                            alllist.addAll(list);
                                            adapter.notifyDataSetChanged();
                                            lvlist.stopLoadMore();
                                        }
                                    }
                                }else {
                                    // An empty or null first page still installs an adapter over
                                    // that result, so no rows are shown.
                                    if ("1".equals(page)){
                                        setAdapter(list);
                                    }else {
                                        if (adapter!=null){
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else if ("2".equals(stringBaseBean.getCode())) {
                                Intent intent = new Intent(DriverAdmissionActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(stringBaseBean.getMsg(), DriverAdmissionActivity.this);
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), DriverAdmissionActivity.this);
                            // A failed load-more steps the page back, e.g. from 3 to 2, so the
                            // next load-more asks for 3 again; page 1 is never decremented.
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

    private void setAdapter(List<DriverAdmissionListBean> data) {
        adapter=new DriverAdmissionListAdapter(this, data);
        lvlist.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        pageInt = 1;
        page = "1";
        getDate();
        // The refresh indicator stops after a fixed 2000 ms delay on the shared handler, whenever
        // the response arrives.
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvlist.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        pageInt += 1;
        page = pageInt + "";
        getDate();
        // The load-more indicator stops as soon as the request is sent, without waiting for its
        // result.
        lvlist.stopLoadMore();
    }
    //获取字典表数据.
    @Override
    public void getData(final List<DictListBean> list, final TextView tv) {
        // DictApi hands back the dictionary entries and the TextView that asked for them, and both
        // go straight to the picker dialog.
        showBottomDialog(list, tv);
    }

    /**
     * 弹出底部dialog
     *
     * @param list
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView tv) {
        // A new Dialog is built on each call and kept in the field so the cancel and item
        // listeners can dismiss it.
        dialog=new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        View view=View.inflate(this,com.pelbevia.monitor.logistics.R.layout.bottom_dialog,null);
        LinearLayout llLayout=view.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        // bottom_dialog has a type section and a list; only the list is shown here.
        llLayout.setVisibility(View.GONE);
        ListView lvList=view.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        lvList.setVisibility(View.VISIBLE);
        TextView tvCancle=view.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter dictAdapter = new DictAdapter(this, list);
        lvList.setAdapter(dictAdapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window=dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 93% of the screen width; a 1080 px screen gives (int)(1080 * 0.93) = 1004
        // px.
        params.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);
        dialog.show();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The entry's codeKey is shown in the field, and its codeValue is stored as the
                // filter sent with the next getDate.
                tv.setText(list.get(i).getCodeKey());
                if(clickFlag==1){
                    driverstatus=list.get(i).getCodeValue();
                }else if (clickFlag==2){
                    status=list.get(i).getCodeValue();
                }

                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
    }

    //广播接收者
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast reloads from page 1 using the filter values currently entered.
            page = "1";
            pageInt = 1;
            getDate();
        }
    }
}
