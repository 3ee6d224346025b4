/*
 * Shows the bills loaded for one car and lets the user pass or refuse single bills or pass the
 * whole car, each after a confirmation dialog. initView reads the car number, door number and
 * check status from the intent, then getData loads one page of bills into the XListView and
 * getCount fills the two total fields. The right-hand drawer sets filters: door and status are
 * picked from dictionary lists in a bottom dialog, the waybill number is typed, and confirm
 * reloads the first page. The fields page, list and closeWhenEmpty are shared by the list
 * callbacks. Refresh, resume and confirm restart at page 1, load-more advances the page, and a
 * rejected or failed load steps it back. After an accepted submission the first page and the
 * totals are fetched again.
 */
package com.pelbevia.monitor.logistics.checkBill.activity;

import android.app.Dialog;
import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CheckBillBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.DoorInfoBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.checkBill.adapter.CheckBillListAdapter;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.manager.util.CommonUtils;
import com.pelbevia.monitor.logistics.manager.util.DialogUtils;
import com.pelbevia.monitor.logistics.manager.util.LoginUtils;
import com.pelbevia.monitor.logistics.manager.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WordBookView supplies getData(List, TextView), through which dictionary lists come back;
 * IXListViewListener supplies onRefresh and onLoadMore for the list.
 */
public class CheckBillActivity extends BaseActivity implements WordBookView, XListView.IXListViewListener{
    /**
     * These fields stay null until ButterKnife.inject runs in onCreate, so no method may touch
     * them before that.
     */
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvlist)
    XListView xlList;

    @InjectView(com.pelbevia.monitor.logistics.R.id.doorNo)
    TextView doorNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.checkStatus)
    TextView checkStatus;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ll_ydNo)
    LinearLayout ll_ydNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ydNo)
    EditText ydNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ll_moni)
    LinearLayout ll_moni;
    @InjectView(com.pelbevia.monitor.logistics.R.id.bottomBut)
    LinearLayout bottomBut;
    @InjectView(com.pelbevia.monitor.logistics.R.id.button1)
    TextView button1;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_text1)
    TextView tv_text1;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_text2)
    TextView tv_text2;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ll_right)
    LinearLayout llRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.resetButton)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirmButton)
    TextView confirmButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;



    /**
     * Holds the most recent bottom dialog; its cancel button and item click both dismiss it.
     */
    private Dialog dialog;
    /**
     * Built on the first accepted page over the list field itself; later pages change that list in
     * place and only notify the adapter.
     */
    private CheckBillListAdapter adapter;
    /**
     * These filters go with every request; ch_checkStatus is set from the intent, from the status
     * picker, or to "1" by resetView.
     */
    private String ch_carNo,ch_doorNo,ch_checkStatus;
    private String Count_Yundan,Count_Jianshu;
    private String statusCode = "1";
    private LoadingDialog mLoadingDialog;
    /**
     * One-based page number, sent as "current" with a fixed size of 10 rows.
     */
    private int page = 1;
    /**
     * list backs the bill adapter, and list2 holds the rows of the count response.
     */
    private List<CheckBillBean> list = new ArrayList<>();
    private List<CheckBillBean> list2 = new ArrayList<>();
    private DoorInfoBean bean = new DoorInfoBean();
    public Timer mTimer;
    /**
     * Tick counter for the timer, increased on the timer thread after each tick.
     */
    private int count = 1;
    /**
     * Set to 1 when the status picker opens; while it is 1, a picked item's code value is also
     * stored in ch_checkStatus.
     */
    private int flag = 0;
    // false after a drawer filter, true again after a release: only an emptied car closes the screen
    private boolean closeWhenEmpty = true;

    /**
     * Ticks every 3000 ms after a first delay of 3000 ms. Ticks with count 1 to 50 post message 1,
     * and the 51st tick, about 153 s in, posts message 2, which stops the timer.
     */
    public void timerTask() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(count <= 50){
                    System.out.println("TimerTask-->Id is " + Thread.currentThread().getId());
                    mHandler.sendEmptyMessage(1);

                }else{
                    mHandler.sendEmptyMessage(2);
                }
                count++;
            }
        }, 3000, 3000);
    }

    /**
     * Built with no Looper argument while the activity is being constructed, so messages from the
     * timer thread are handled on the main thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    System.out.println(count);
                    System.out.println("Handler --> ID IS " + Thread.currentThread().getId());
                    break;
                case 2:
                    // Setting the field to null here makes the null check in onStop skip the
                    // timer.
                    mTimer.cancel();
                    mTimer = null;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before inject can find views, and inject must run before initView
        // uses the fields.
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_check_bill_second);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // onResume calls this method as well, so the titles, extras and both requests are redone
        // every time the screen comes back.
        actionbarText.setText("出厂核单详情");
        onclickLayoutRight.setText("筛选");
        ll_moni.setVisibility(View.GONE);
        doorNo.setText(ch_doorNo);
        doorNo.setEnabled(false);
        checkStatus.setText("已识别");
        // Car number, door number and status come from the intent that opened this screen.
        ch_carNo = getIntent().getStringExtra("ch_carNo");
        ch_doorNo = getIntent().getStringExtra("ch_doorNo");
        ch_checkStatus = getIntent().getStringExtra("ch_checkStatus");
        // The two requests are independent; their responses can arrive in either order.
        getData();
        getCount();
    }

    private void getData() {
        // When the network check returns false nothing is sent and no callback runs.
        if(CommonUtils.getNetworkRequest(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("current", ""+page);
            map.put("size", "10");
            map.put("carNo", ch_carNo);
            map.put("checkStatus", ch_checkStatus);
            map.put("doorNo", ch_doorNo);
            // The waybill filter is trimmed, so a blank field is sent as an empty string.
            map.put("ydNo", ydNo.getText().toString().trim());
            HttpUtils.listBillMessage(map, new Consumer<BaseBean<CheckBillBean>>() {
                @Override
                public void accept(BaseBean<CheckBillBean> bean) throws Exception {
                    if("1".equals(page)){
                        list.clear();
                    }
                    // Code "0" is an accepted response, "2" sends the user to the login screen,
                    // and any other code shows the server message.
                    if ("0".equals(bean.getCode())){
                        // Page 1 replaces the rows and later pages append. For example, 10 rows
                        // followed by a load-more that returns 4 gives 14.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(bean.getData());
                        // If an accepted response leaves the list empty, the screen closes, unless
                        // a drawer filter matched nothing.
                        if(list.size() == 0 && closeWhenEmpty){
                            // finish only asks for the screen to close; the rest of this callback
                            // still runs.
                            finish();
                        }
                        if (adapter == null) {
                            setAdapter(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Stops whichever list indicator the request belongs to: refresh for page
                        // 1, load-more for later pages.
                        if (page == 1) {
                            xlList.stopRefresh();
                        } else {
                            xlList.stopLoadMore();
                        }
                    }else if("2".equals(bean.getCode())){
                        // The page is stepped back before leaving, so a later load-more asks for
                        // the same page again.
                        rollbackLoadMore();
                        Intent intent = new Intent(CheckBillActivity.this,LoginActivity.class);
                        startActivity(intent);
                    } else {
                        rollbackLoadMore();
                        MyToastView.showToast(bean.getMsg(), CheckBillActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A network failure is handled like a rejected response: the page steps back
                    // and a toast explains.
                    rollbackLoadMore();
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception),CheckBillActivity.this);

                }
            });
        }
    }

    /**
     * 获取核单总量并显示
     */
    private void getCount() {
        // Uses the same car, status and door filters as getData, but no page or waybill number, so
        // the totals cover the whole filtered set.
        if(CommonUtils.getNetworkRequest(this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("carNo", ch_carNo);
            map.put("checkStatus", ch_checkStatus);
            map.put("doorNo", ch_doorNo);
            HttpUtils.countBillMessage(map, new Consumer<BaseBean<CheckBillBean>>() {
                @Override
                public void accept(final BaseBean<CheckBillBean> entity) throws Exception {
                    // The UI work is posted to the main thread because it changes views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("0".equals(entity.getCode())){
                                // Only the first row is used. tv_text1 gets its getMatWt value and
                                // tv_text2 its getMatNum value, and an empty result keeps the old
                                // text.
                                list2.clear();
                                list2.addAll(entity.getData());
                                if(!list2.isEmpty()){
                                    Count_Jianshu = list2.get(0).getMatNum();
                                    Count_Yundan = list2.get(0).getMatWt();
                                    tv_text1.setText(Count_Yundan);
                                    tv_text2.setText(Count_Jianshu);
                                }
                            } else if ("2".equals(entity.getCode())) {
                                Intent intent = new Intent(CheckBillActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                MyToastView.showToast(entity.getMsg(), CheckBillActivity.this);
                            }
                        }
                    });


                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception),CheckBillActivity.this);
                        }
                    });

                }
            });
        }
    }
    /**
     * pass sends billStatus "2" and refuse sends "3", each with its own dialog text; position is
     * an index into list.
     */
    private void setAdapter(List<CheckBillBean> list) {
        adapter = new CheckBillListAdapter(this, list, new CheckBillListAdapter.DealLisener() {

            @Override
            public void pass(int position) {
                // The bill fields are copied from list when the dialog opens, so a reload before
                // the user confirms does not change which bill is sent.
                postBill(position,"2","核单确认","您是否确认核单？");
            }

            @Override
            public void refuse(int position) {
                postBill(position,"3","核单异常","车辆货物与信息是否异常？");
            }
        });
        xlList.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen starts over at the first page.
        page = 1;
        initView();
    }

    /**
     * 提交核单信息
     *
     */
    public void postBill(int position,String billStatus,String title,String message){
        // position must be inside list; the carNo, placeCode and billCode of that row identify the
        // bill.
        HashMap<String,String> map = new HashMap<>();
        map.put("carNo" , list.get(position).getCarNo());
        map.put("placeCode" , list.get(position).getPlaceCode());
        map.put("billCode" , list.get(position).getBillCode());
        map.put("doorNo" ,  ch_doorNo);
        map.put("billStatus" ,  billStatus);

        // The request is sent only from the positive button; the negative callback does nothing.
        DialogUtils.showCheckBillDialog(this, "1", title, message,new DialogClickInterface() {
            @Override
            public void onClick() {
                // This local dialog shadows the field of the same name and is dismissed in both
                // the result and the error callback.
                LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(CheckBillActivity.this,"10");
                HttpUtils.passBill(map, new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean bean) throws Exception {
                        mLoadingDialog.dismiss();
                        MyToastView.showToast(bean.getMsg(), CheckBillActivity.this);
                        // Setting closeWhenEmpty back to true means that if the reload finds no
                        // bills left, the screen closes.
                        if ("0".equals(bean.getCode())){
                            closeWhenEmpty = true;
                            page = 1;
                            getData();
                            getCount();
                        }else if("2".equals(bean.getCode())){
                            CommonUtils.launchActivity(CheckBillActivity.this, LoginActivity.class);
                        } else {
                            MyToastView.showToast(bean.getMsg(), CheckBillActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                        MyToastView.showToast("操作失败",CheckBillActivity.this);
                    }
                });
            }

            @Override
            public void nagtiveOnClick() {

            }
        });
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayout_left, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, com.pelbevia.monitor.logistics.R.id.resetButton, com.pelbevia.monitor.logistics.R.id.confirmButton, com.pelbevia.monitor.logistics.R.id.button1, com.pelbevia.monitor.logistics.R.id.doorNo, com.pelbevia.monitor.logistics.R.id.checkStatus})
    public void onViewClicked(View view) {
        // Every view registered in the annotation above, and in the injector, arrives here and is
        // told apart by id.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_right:
                drawerLayout.openDrawer(llRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.resetButton:
                resetView();
                break;
            case com.pelbevia.monitor.logistics.R.id.confirmButton:
                // Filtering needs a door; with blank door text the drawer stays open and nothing
                // is sent.
                if("".equals(doorNo.getText().toString().trim())){
                    MyToastView.showToast("请选择门岗 谢谢！",CheckBillActivity.this);
                    return;
                }
                // The bottom bar shows only when the status text is the same value initView and
                // resetView set; any other picked status hides it.
                if("已识别".equals(checkStatus.getText().toString().trim())){
                    bottomBut.setVisibility(View.VISIBLE);
                }else {
                    bottomBut.setVisibility(View.GONE);
                }
                // A filter that matches nothing leaves the screen open with an empty list instead
                // of closing it.
                closeWhenEmpty = false;
                page = 1;
                getData();
                getCount();
                drawerLayout.closeDrawer(llRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.button1:
                // The dialog title joins the two totals with two spaces; for example, "12.5" and
                // "30" give "12.5  30".
                passAllBill(ch_carNo ,"1",Count_Yundan+"  "+Count_Jianshu,"如果存在异常，请先处理异常运单");
                break;
            case com.pelbevia.monitor.logistics.R.id.doorNo:
                // The dictionary list for this code comes back through getData(List, TextView),
                // and the picked item is written into doorNo.
                DictApi.sendResqus(this,CheckBillActivity.this,"t_door_no",doorNo);
                break;
            case com.pelbevia.monitor.logistics.R.id.checkStatus:
                // Marks that the next pick should also set ch_checkStatus.
                flag = 1;
                DictApi.sendResqus(this,CheckBillActivity.this,"t_check_bill_status",checkStatus);
                break;

        }
    }

    /**
     * Restores the default status and clears the waybill number but sends nothing; the new filters
     * take effect on the next confirm. The door text is left as it is.
     */
    private void resetView() {
        checkStatus.setText("已识别");
        ch_checkStatus = "1";
        ydNo.setText("");
    }
    @Override
    public void onRefresh() {
        page =1;
        getData();
        getCount();
        // The refresh indicator is stopped after 2000 ms whatever the response, because a failed
        // page-1 load does not stop it itself.
        MyApplication. mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request. A failed load rolls it back.
        page = page +1;
        getData();
    }

    /**
     * Only a load-more can be undone. For example, a failed page 3 goes back to 2, while page 1 is
     * left as it is.
     */
    private void rollbackLoadMore() {
        if (page > 1) {
            page = page - 1;
            xlList.stopLoadMore();
        }
    }

    /**
     * 下拉框
     * @param list
     * @param textView
     */
    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        // Every dictionary list, for door or status alike, opens the same bottom picker; textView
        // is the field that receives the choice.
        showBottomDialog(list, textView);
    }
    /**
     * 底部显示筛选条件
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {
        // A new dialog is built on each call and replaces the one held in the field.
        dialog = new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        View view = View.inflate(this, com.pelbevia.monitor.logistics.R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) view.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lv_list = (ListView) view.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final DictAdapter adapter = new DictAdapter(this, list);
        lv_list.setAdapter(adapter);
        // 将布局设置给Dialog
        dialog.setContentView(view);
        dialog.setCancelable(true);// 可用“返回键”取消
        dialog.setCanceledOnTouchOutside(true);// 点击外部可取消
        // 获得窗体对象
        Window window = dialog.getWindow();
        // 设置窗口在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置弹出动画
        window.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);
        // 获得窗口的布局参数
        WindowManager.LayoutParams wl = window.getAttributes();
        // 窗口宽度为屏幕宽度的93%
        wl.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        // 设置生效
        window.setAttributes(wl);
        dialog.show();
        // The list shows getCodeKey text; getCodeValue is stored only while flag is 1.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(list.get(position).getCodeKey());
                if(flag == 1){
                    ch_checkStatus = list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * 整车运单一键核单
     *
     */

    public void passAllBill(String carNo,String billStatus,String title,String message){
        // No bill codes are sent, only the car, status and door, so the request covers every bill
        // of the car.
        HashMap<String,String> map = new HashMap<>();
        map.put("carNo" , carNo);
        map.put("billStatus" ,  billStatus);
        map.put("doorNo" ,  ch_doorNo);

        DialogUtils.showCheckBillDialog(this, "1", title, message,new DialogClickInterface() {
            @Override
            public void onClick() {
                LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(CheckBillActivity.this,"10");
                HttpUtils.passAllBill(map, new Consumer<NormalResultBean>() {
                    @Override
                    public void accept(NormalResultBean bean) throws Exception {
                        mLoadingDialog.dismiss();
                        MyToastView.showToast(bean.getMsg(), CheckBillActivity.this);
                        // Handled the same way as a single pass: an accepted result reloads the
                        // first page and the totals and may close an emptied screen.
                        if ("0".equals(bean.getCode())){
                            closeWhenEmpty = true;
                            page = 1;
                            getData();
                            getCount();
                        }else if("2".equals(bean.getCode())){
                            CommonUtils.launchActivity(CheckBillActivity.this, LoginActivity.class);
                        } else {
                            MyToastView.showToast(bean.getMsg(), CheckBillActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                        MyToastView.showToast("操作失败",CheckBillActivity.this);
                    }
                });
            }

            @Override
            public void nagtiveOnClick() {

            }
        });
    }

    @Override
    protected void onStop() {
        // Cancelling a Timer that has already been cancelled has no effect, so a repeat onStop
        // does no harm.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onStop();
    }
}
