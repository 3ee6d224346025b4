/*
 * Runs a screen that lists CheckBillBean records page by page for a chosen gate. A side drawer
 * lets the user filter by status and gate, send a simulated plate signal, and open or close one of
 * up to four gate exits. A confirmed filter resets page to 1 and fires two requests: getData fills
 * list and the adapter, and getDoor fills list2, which setbean copies into bean and the four exit
 * buttons. All dictionary pickers share one bottom dialog, and the but_flag set just before each
 * request decides which code field a picked entry updates. page is the shared cursor that refresh,
 * load-more, failed loads and successful actions all adjust.
 */
package com.pelbevia.monitor.logistics.checkBill.activity;

import android.app.Dialog;
import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface_3choose;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CheckBillBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.DoorInfoBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.checkBill.adapter.CheckCarnumListAdapter;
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
 * The activity acts as the WordBookView passed to every dictionary request, and as the refresh and
 * load-more listener of xlList.
 */
public class CheckCarnumActivity extends BaseActivity implements WordBookView, XListView.IXListViewListener {
    /**
     * These fields are filled by ButterKnife.inject in onCreate and stay null until then.
     */
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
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
    @InjectView(com.pelbevia.monitor.logistics.R.id.carNo)
    EditText carNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tv_daozha)
    TextView tv_daozha;
    @InjectView(com.pelbevia.monitor.logistics.R.id.button1)
    TextView button1;
    @InjectView(com.pelbevia.monitor.logistics.R.id.button2)
    TextView button2;
    @InjectView(com.pelbevia.monitor.logistics.R.id.button3)
    TextView button3;
    @InjectView(com.pelbevia.monitor.logistics.R.id.button4)
    TextView button4;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ll_right)
    LinearLayout llRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.moniButton)
    TextView moniButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.resetButton)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirmButton)
    TextView confirmButton;

    /**
     * Created on the first successful page load and kept afterwards; later loads change list in
     * place and only call notifyDataSetChanged.
     */
    private CheckCarnumListAdapter adapter;

    /**
     * Holds the code value of the last status picked in the dictionary dialog; getData builds its
     * checkStatus parameter from the label text instead.
     */
    private String statusCode = "1";

    /**
     * One-based page number, sent as current. Refresh, confirm and each successful action set it
     * to 1; load-more raises it, and rollbackLoadMore lowers it again.
     */
    private int page = 1;

    /**
     * Holds the rows gathered across pages and is cleared when page 1 loads successfully; list2
     * holds the chosen gate's exit records and is replaced as a whole by getDoor.
     */
    private List<CheckBillBean> list = new ArrayList<CheckBillBean>();
    private List<DoorInfoBean> list2 = new ArrayList<DoorInfoBean>();

    /**
     * Holds up to four exit values and two-character labels copied from list2 by setbean;
     * doorSignal reads the pressed button's exit value from here.
     */
    private DoorInfoBean bean = new DoorInfoBean();

    /**
     * Holds only the most recent picker dialog, because each showBottomDialog call overwrites it.
     */
    private Dialog dialog;

    /**
     * Tick counter for the timer. It is never reset, so a timerTask started after 50 ticks would
     * stop at its first tick.
     */
    private int count = 1;

    /**
     * Records which picker is open: 1 for status, 2 for gate, 3 for barrier. showBottomDialog
     * keeps a code only for 1 and 3, while the gate is kept only as label text.
     */
    private int but_flag = 0;

    private String ch_carNo = "";
    /**
     * Barrier code from the barrier picker, sent by moni. It stays empty until a barrier is
     * picked, and resetView does not clear it.
     */
    private String ch_daozha = "";


    /**
     * Created lazily by moni and reused by every later simulation; getDoor and doorSignal use
     * their own local wait dialogs.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Created by timerTask and cancelled either by the handler after the fiftieth tick or by
     * onStop.
     */
    public Timer mTimer;

    public void timerTask() {
        mTimer = new Timer();
        // The first run is after 3000 ms, then every 3000 ms on the Timer's own thread, and each
        // run posts to mHandler rather than touching views. Tick k sees count equal to k, so ticks
        // 1 to 50 post message 1, and tick 51 (at 153 s) posts message 2.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (count <= 50) {
                    System.out.println("TimerTask-->Id is "
                            + Thread.currentThread().getId());
                    mHandler.sendEmptyMessage(1);

                } else {
                    mHandler.sendEmptyMessage(2);
                }
                count++;

            }
        }, 3000, 3000);
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs on the main
     * looper, not on the timer thread. Message 1 only logs. Message 2 cancels the timer and nulls
     * the field, which is why onStop checks for null.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    System.out.println(count);
                    System.out.println("Handler --> ID IS "
                            + Thread.currentThread().getId());
                    break;

                case 2:
                    mTimer.cancel();
                    mTimer = null;
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must follow setContentView, because the injector looks the views up in the
        // inflated layout.
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_check_bill_message);
        ButterKnife.inject(this);

        initView();
    }

    /**
     * Also run from onResume, so each return to the screen puts the status label back to its first
     * value and re-attaches the list listener; the other filter fields keep their text.
     */
    private void initView() {
        actionbarText.setText("出厂核单");
        onclickLayoutRight.setText("筛选");
        ll_ydNo.setVisibility(View.GONE);

        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        checkStatus.setText("已识别");
    }

    /**
     * When CommonUtils.getNetworkRequest reports no network, nothing is sent and page keeps
     * whatever value the caller set.
     */
    private void getData() {
        if (CommonUtils.getNetworkRequest(this)) {

            HashMap map = new HashMap<>();

            map.put("current", page + "");
            map.put("size", "10");
            // The status parameter is taken from the label text: the three known labels map to
            // codes 1, 2 and 3, and any other text, an empty label included, sends no checkStatus.
            // The gate label text is sent as doorNo exactly as shown.
            String status = checkStatus.getText().toString().trim();
            if ("已识别".equals(status)) {
                status = "1";
                map.put("checkStatus", status);
            } else if ("已审核".equals(status)) {
                status = "2";
                map.put("checkStatus", status);
            } else if ("已禁止".equals(status)) {
                status = "3";
                map.put("checkStatus", status);
            }
            map.put("doorNo", doorNo.getText().toString().trim());

            HttpUtils.listBillMessage(map, new Consumer<BaseBean<CheckBillBean>>() {
                @Override
                public void accept(BaseBean<CheckBillBean> bean) throws Exception {
                    if ("1".equals(page)) {
                        list.clear();
                    }
                    // On code 0, page 1 replaces the rows and later pages append to them. For
                    // example, ten rows on page 1 plus four on page 2 give fourteen. The indicator
                    // that is stopped also depends on page.
                    if ("0".equals(bean.getCode())) {
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(bean.getData());

                        if (adapter == null) {
                            setAdapter(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                        if (page == 1) {
                            xlList.stopRefresh();
                        } else {
                            xlList.stopLoadMore();
                        }

                    } else if ("2".equals(bean.getCode())) {
                        // On code 2 the page step is undone and the login screen opens; any other
                        // code undoes the step and shows the server message.
                        rollbackLoadMore();
                        Intent intent = new Intent(CheckCarnumActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        rollbackLoadMore();
                        MyToastView.showToast(bean.getMsg(), CheckCarnumActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // A network failure undoes the page step in the same way and shows the generic
                    // network-error string.
                    rollbackLoadMore();
                    MyToastView.showToast(CheckCarnumActivity.this.getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), CheckCarnumActivity.this);
                }
            });
        }
    }

    /**
     * Only pages above 1 are stepped back: a failed page 3 leaves page at 2. A failed page 1
     * changes nothing here; onRefresh's delayed task stops that indicator instead.
     */
    private void rollbackLoadMore() {
        if (page > 1) {
            page--;
            xlList.stopLoadMore();
        }
    }

    /**
     * Loads the exit list of the gate named in the label, using a wait dialog local to this call
     * that is dismissed on every reply and on failure. Data goes to setbean, an empty reply clears
     * list2 so setbean hides all exit buttons, code 2 opens the login screen, and a failure only
     * closes the dialog.
     */
    private void getDoor() {
        if (CommonUtils.getNetworkRequest(this)) {
            final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(CheckCarnumActivity.this, "8");

            HttpUtils.getDoorInfo(doorNo.getText().toString().trim(),
                    new Consumer<BaseBean<DoorInfoBean>>() {
                        @Override
                        public void accept(BaseBean<DoorInfoBean> bean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(bean.getCode())) {
                                if (bean.getData() != null) {
                                    // list2 is swapped for the returned list rather than filled,
                                    // so the previous list object is dropped.
                                    list2 = bean.getData();
                                    setbean();
                                } else {
                                    list2.clear();
                                    setbean();
                                }
                            } else if ("2".equals(bean.getCode())) {
                                CommonUtils.launchActivity(CheckCarnumActivity.this,
                                        LoginActivity.class);

                            } else {
                                MyToastView.showToast(bean.getMsg(),
                                        CheckCarnumActivity.this);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Maps list2 sizes 0 to 4 onto bean and the four buttons: with n exits, buttons 1 to n show
     * the first two characters of each exit id and the rest are hidden. A size above four matches
     * no case, so bean and the buttons keep their previous state. Each id used must be at least
     * two characters long, or substring throws.
     */
    private void setbean() {

        switch (list2.size()) {
            // No exits: the stored exit values are cleared and all buttons are hidden.
            case 0:
                bean = new DoorInfoBean();
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                button4.setVisibility(View.GONE);
                break;
            case 1:
                bean.setDoornum("1");
                bean.setOutdoor1(list2.get(0).getOutdoor1());
                // With a single exit only slot 1 is rewritten; slots 2 to 4 keep any earlier
                // values in bean, but their buttons are hidden.
                bean.setOutdoorid1((list2.get(0).getOutdoorid1()).substring(0, 2));
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                button4.setVisibility(View.GONE);
                button1.setText(bean.getOutdoorid1());
                break;
            case 2:
                bean.setDoorname("2");
                bean.setOutdoor1(list2.get(0).getOutdoor1());
                bean.setOutdoorid1((list2.get(0).getOutdoorid1()).substring(0, 2));
                // Every slot takes its exit value from its own record's outdoor1, so slot 2 reads
                // list2.get(1).getOutdoor1().
                bean.setOutdoor2(list2.get(1).getOutdoor1());
                bean.setOutdoorid2((list2.get(1).getOutdoorid1()).substring(0, 2));
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.GONE);
                button4.setVisibility(View.GONE);
                button1.setText(bean.getOutdoorid1());
                button2.setText(bean.getOutdoorid2());
                break;
            case 3:
                bean.setDoorname("3");
                bean.setOutdoor1(list2.get(0).getOutdoor1());
                bean.setOutdoorid1((list2.get(0).getOutdoorid1()).substring(0, 2));
                bean.setOutdoor2(list2.get(1).getOutdoor1());
                bean.setOutdoorid2((list2.get(1).getOutdoorid1()).substring(0, 2));
                bean.setOutdoor3(list2.get(2).getOutdoor1());
                bean.setOutdoorid3((list2.get(2).getOutdoorid1()).substring(0, 2));
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button4.setVisibility(View.GONE);
                button1.setText(bean.getOutdoorid1());
                button2.setText(bean.getOutdoorid2());
                button3.setText(bean.getOutdoorid3());

                break;
            case 4:
                bean.setDoornum("4");
                bean.setOutdoor1(list2.get(0).getOutdoor1());
                bean.setOutdoorid1((list2.get(0).getOutdoorid1()).substring(0, 2));
                bean.setOutdoor2(list2.get(1).getOutdoor1());
                bean.setOutdoorid2((list2.get(1).getOutdoorid1()).substring(0, 2));
                bean.setOutdoor3(list2.get(2).getOutdoor1());
                bean.setOutdoorid3((list2.get(2).getOutdoorid1()).substring(0, 2));
                bean.setOutdoor4(list2.get(3).getOutdoor1());
                bean.setOutdoorid4((list2.get(3).getOutdoorid1()).substring(0, 2));
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                button4.setVisibility(View.VISIBLE);
                button1.setText(bean.getOutdoorid1());
                button2.setText(bean.getOutdoorid2());
                button3.setText(bean.getOutdoorid3());
                button4.setText(bean.getOutdoorid4());

                break;
        }


    }

    /**
     * Called only while adapter is still null; it attaches the new adapter to xlList.
     */
    private void setAdapter(List<CheckBillBean> list) {
        adapter = new CheckCarnumListAdapter(CheckCarnumActivity.this, list, new CheckCarnumListAdapter.DealLisener() {


        });
        xlList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs in addition to the call from onCreate, so the first display calls initView twice.
        initView();
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight,
            com.pelbevia.monitor.logistics.R.id.checkStatus, com.pelbevia.monitor.logistics.R.id.tv_daozha,
            com.pelbevia.monitor.logistics.R.id.resetButton, com.pelbevia.monitor.logistics.R.id.confirmButton,
            com.pelbevia.monitor.logistics.R.id.moniButton, com.pelbevia.monitor.logistics.R.id.doorNo,
            com.pelbevia.monitor.logistics.R.id.button1, com.pelbevia.monitor.logistics.R.id.button2,
            com.pelbevia.monitor.logistics.R.id.button3, com.pelbevia.monitor.logistics.R.id.button4})
    public void onViewClicked(View view) {
        // One handler serves all twelve clickable views and dispatches on view id.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:
                CheckCarnumActivity.this.finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutRight:
                // The right-hand action opens the filter panel llRight inside the drawer.
                drawerLayout.openDrawer(llRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.resetButton:
                resetView();
                break;
            case com.pelbevia.monitor.logistics.R.id.confirmButton:
                // Confirm requires a gate. It then restarts from page 1, sends the row request and
                // the exit request, and closes the drawer; the two replies arrive through separate
                // callbacks.
                if ("".equals(doorNo.getText().toString().trim())) {
                    MyToastView.showToast("请选择门岗 谢谢！", CheckCarnumActivity.this);
                    return;
                }
                //重置查询
                page = 1;
                getData();
                getDoor();
                drawerLayout.closeDrawer(llRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.checkStatus:
                // but_flag is set before the request so that, when an entry is picked,
                // showBottomDialog knows which code to store. The dictionary name selects the
                // list, and the TextView receives the chosen label.
                but_flag = 1;
                DictApi.sendResqus(this, this, "t_check_bill_status", checkStatus);
                break;
            case com.pelbevia.monitor.logistics.R.id.doorNo:
                but_flag = 2;
                DictApi.sendResqus(this, this, "t_door_no", doorNo);
                break;
            case com.pelbevia.monitor.logistics.R.id.moniButton:
                // Only the gate label and plate input are checked, so moni may still send an empty
                // barrier code.
                if (!TextUtils.isEmpty(doorNo.getText()) && !TextUtils.isEmpty(carNo.getText())) {
                    moni();
                } else {
                    MyToastView.showToast("请先输入模拟信号参数", CheckCarnumActivity.this);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.button1:
                // Each exit button passes bean, its slot number, a dialog title, and its own label
                // plus a suffix as the message.
                doorSignal(bean, 1, "门闸开关", button1.getText() + " 开关");
                break;
            case com.pelbevia.monitor.logistics.R.id.button2:
                doorSignal(bean, 2, "门闸开关", button2.getText() + " 开关");
                break;
            case com.pelbevia.monitor.logistics.R.id.button3:
                doorSignal(bean, 3, "门闸开关", button3.getText() + " 开关");
                break;
            case com.pelbevia.monitor.logistics.R.id.button4:
                doorSignal(bean, 4, "门闸开关", button4.getText() + " 开关");
                break;
            case com.pelbevia.monitor.logistics.R.id.tv_daozha:
                but_flag = 3;
                // Flag 3 is set even when the gate check below ends the click; it is only read
                // when a picker entry is chosen.
                if (TextUtils.isEmpty(doorNo.getText())) {
                    MyToastView.showToast("请先选择门岗号", CheckCarnumActivity.this);
                    return;
                }
                // each gate exit has its own barrier dictionary
                String doorno = doorNo.getText().toString().trim();
                // A gate label missing from these cases matches nothing, so no request is sent and
                // no picker opens.
                switch (doorno) {
                    case "一号门卫出口":
                        DictApi.sendResqus(this, this, "t_yihao_daozha", tv_daozha);
                        break;
                    case "西大门出口":
                        DictApi.sendResqus(this, this, "t_xidamen_daozha", tv_daozha);
                        break;
                    case "新区门卫出口":
                        DictApi.sendResqus(this, this, "t_xinqu_zhadao", tv_daozha);
                        break;
                    case "北大桥门卫出口":
                        DictApi.sendResqus(this, this, "t_beidaqiao_daozha", tv_daozha);
                        break;
                    case "铁路门卫出口":
                        DictApi.sendResqus(this, this, "t_tielu_daozha", tv_daozha);
                        break;
                    case "煤化三号门卫出口":
                        DictApi.sendResqus(this, this, "t_meihua3_daozha", tv_daozha);
                        break;
                    case "煤化1号门卫出口":
                        DictApi.sendResqus(this, this, "t_meihua1_daozha", tv_daozha);
                        break;
                    case "电磁钢前门出口":
                        DictApi.sendResqus(this, this, "t_dianci_daozha", tv_daozha);
                        break;
                    case "冶金材料出口":
                        DictApi.sendResqus(this, this, "t_yejin_daozha", tv_daozha);
                        break;
                    case "棒一门卫出口":
                        DictApi.sendResqus(this, this, "t_bangyi_daozha", tv_daozha);
                        break;
                    case "新区高溪出口":
                        DictApi.sendResqus(this, this, "t_gaoxi_daozha", tv_daozha);
                        break;
                    case "制氧门卫出口":
                        DictApi.sendResqus(this, this, "t_zhiyang_daozha", tv_daozha);
                        break;
                    case "横切二期东门出口":
                        DictApi.sendResqus(this, this, "t_hengqiedong_daozha", tv_daozha);
                        break;
                    case "横切二期西门出口":
                        DictApi.sendResqus(this, this, "t_hengqiexi_daozha", tv_daozha);
                        break;
                }

                break;

        }
    }

    /**
     * Clears the filter text and restores the first status label. page, list, ch_daozha and
     * statusCode are left unchanged, and nothing reloads until confirm.
     */
    private void resetView() {
        checkStatus.setText("已识别");
        doorNo.setText("");
        carNo.setText("");
        tv_daozha.setText("");
    }


    @Override
    public void onRefresh() {
        // Reloads page 1 and stops the refresh indicator after 2000 ms whether or not the reply
        // has arrived.
        page = 1;
        getData();
        MyApplication.mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                xlList.stopRefresh();
            }
        }, 2000);
    }

    /**
     * Increments before the request; a failed load rolls it back, so the next pull asks for it
     * again.
     */
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * WordBookView callback that receives a dictionary list and the TextView to fill, and only
     * opens the picker.
     */
    @Override
    public void getData(List<DictListBean> list, TextView tv) {
        showBottomDialog(list, tv);

    }

    /**
     * Each call builds a new dialog and stores it in the shared field, so the cancel and item
     * handlers dismiss the newest one. The window width is 93% of the screen, truncated: 1080 ×
     * 0.93 = 1004.4 gives 1004 pixels. The dialog is pinned to the bottom.
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView tv) {
        dialog = new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        View dilagView = View.inflate(this, com.pelbevia.monitor.logistics.R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) dilagView.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        ll_type.setVisibility(View.GONE);
        ListView lvList = (ListView) dilagView.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        lvList.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) dilagView.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final DictAdapter adapter = new DictAdapter(this, list);
        lvList.setAdapter(adapter);
        dialog.setContentView(dilagView);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int)
                (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);

        dialog.show();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked codeKey always goes into the TextView; its codeValue goes to
                // statusCode for flag 1, to ch_daozha for flag 3, and is dropped for the gate
                // picker.
                tv.setText(list.get(i).getCodeKey());
                if (but_flag == 1) {
                    statusCode = list.get(i).getCodeValue();
                } else if (but_flag == 3) {
                    ch_daozha = list.get(i).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Puts the chosen slot's exit value under the key outdoor1 whatever the slot, then asks
     * through a three-choice dialog which signal to send. An index outside 1 to 4 leaves that key
     * out. Both choice callbacks share the one map, so a second choice overwrites signal.
     */
    public void doorSignal(DoorInfoBean bean, Integer index, String door, String msg) {
        final HashMap hashMap = new HashMap();
        switch (index) {
            case 1:
                hashMap.put("outdoor1", bean.getOutdoor1());
                break;
            case 2:
                hashMap.put("outdoor1", bean.getOutdoor2());
                break;
            case 3:
                hashMap.put("outdoor1", bean.getOutdoor3());
                break;
            case 4:
                hashMap.put("outdoor1", bean.getOutdoor4());
                break;
        }
        DialogUtils.showDoorDialog(CheckCarnumActivity.this, door, msg,
                new DialogClickInterface_3choose() {

                    @Override
                    public void onClick() {
                        // 确认开关门 信号1
                        final LoadingDialog mLoadingDialog = LoginUtils
                                .setDialog_wait(CheckCarnumActivity.this, "10");

                        // The first choice sends signal 1 and the second sends signal 2; otherwise
                        // the two callbacks are the same, each with its own wait dialog.
                        hashMap.put("signal", "1");
                        HttpUtils.doorSignal(hashMap, new Consumer<NormalResultBean>() {
                            @Override
                            public void accept(NormalResultBean bean) throws Exception {
                                mLoadingDialog.dismiss();
                                MyToastView.showToast(bean.getMsg(), CheckCarnumActivity.this);
                                // A successful signal reloads page 1 of the list, and code 2 opens
                                // the login screen.
                                if ("0".equals(bean.getCode())) {
                                    page = 1;
                                    getData();
                                } else if ("2".equals(bean.getCode())) {
                                    CommonUtils.launchActivity(CheckCarnumActivity.this,
                                            LoginActivity.class);
                                } else {
                                    MyToastView.showToast(bean.getMsg(),
                                            CheckCarnumActivity.this);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mLoadingDialog.dismiss();
                                MyToastView.showToast("操作失败", CheckCarnumActivity.this);
                            }
                        });


                    }

                    @Override
                    public void onClick2() {
                        // 确认开关门 信号2
                        final LoadingDialog mLoadingDialog = LoginUtils
                                .setDialog_wait(CheckCarnumActivity.this, "10");

                        hashMap.put("signal", "2");
                        HttpUtils.doorSignal(hashMap, new Consumer<NormalResultBean>() {
                            @Override
                            public void accept(NormalResultBean bean) throws Exception {
                                mLoadingDialog.dismiss();
                                MyToastView.showToast(bean.getMsg(), CheckCarnumActivity.this);
                                if ("0".equals(bean.getCode())) {
                                    page = 1;
                                    getData();
                                } else if ("2".equals(bean.getCode())) {
                                    CommonUtils.launchActivity(CheckCarnumActivity.this,
                                            LoginActivity.class);
                                } else {
                                    MyToastView.showToast(bean.getMsg(),
                                            CheckCarnumActivity.this);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mLoadingDialog.dismiss();
                                MyToastView.showToast("操作失败", CheckCarnumActivity.this);
                            }
                        });


                    }


                    // The negative choice sends nothing.
                    @Override
                    public void nagtiveOnClick() {

                    }
                });
    }

    /**
     * Sends the plate input with the picked barrier code. Success shows the server message,
     * reloads page 1 and closes the drawer; code 2 opens the login screen; a failure shows the
     * generic network string. The wait dialog is kept in the field and reused.
     */
    private void moni() {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils
                        .setDialog_wait(CheckCarnumActivity.this, "10");
            }

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("carNo", carNo.getText().toString().trim());
            map.put("daozha", ch_daozha);

            HttpUtils.moniInfo(map, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean bean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(bean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshViolation");

                        MyToastView.showToast(bean.getMsg(), CheckCarnumActivity.this);
                        page = 1;
                        getData();
                        drawerLayout.closeDrawer(llRight);

                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(CheckCarnumActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), CheckCarnumActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(CheckCarnumActivity.this.getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), CheckCarnumActivity.this);

                    mLoadingDialog.dismiss();
                }
            });

        }
    }

    @Override
    protected void onStop() {
        // Cancelling here stops further ticks from posting to mHandler once the screen stops;
        // unlike the handler, this path leaves the field set.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onStop();
    }
}
