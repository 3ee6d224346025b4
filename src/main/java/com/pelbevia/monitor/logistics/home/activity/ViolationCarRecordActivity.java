/*
 * Shows a paged list of violation car records, lets the user filter them from a side drawer, and
 * sends a review for a chosen record. getDate builds one query from the shared page counter and
 * the current filter inputs, then either replaces the list (page 1) or appends to it.
 * Pull-to-refresh, the drawer's confirm button, a successful review and a "refreshViolation"
 * broadcast all reset page to 1 before calling getDate. Load-more increments page first, and
 * stopLoadingOnFailure steps it back when the request fails. Date filters come from a day-only
 * picker and the car colour from a dictionary list shown in a bottom dialog.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.king.signature.R;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.ViolationCarRecordBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.adapter.ViolationCarRecordAdapter;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.DialogUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * WordBookView delivers the dictionary entries requested for the colour filter, and the XListView
 * listener delivers pull-to-refresh and load-more events.
 */
public class ViolationCarRecordActivity extends BaseActivity implements WordBookView, XListView.IXListViewListener{

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.xlList)
    XListView xlList;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarColor)
    TextView tvCarColor;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etRecorder)
    EditText etRecorder;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etViolationReason)
    EditText etViolationReason;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etReviewer)
    EditText etReviewer;
    @InjectView(com.pelbevia.monitor.logistics.R.id.btnAdd)
    TextView btnAdd;
    @InjectView(com.pelbevia.monitor.logistics.R.id.ll_right)
    LinearLayout llRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.reset_Button)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirm_Button)
    TextView confirmButton;

    /**
     * Tells the shared time picker which field to fill: 1 for start time, 2 for end time. It is
     * set just before pvTime.show() and read in the picker callbacks.
     */
    private int clickFlag;
    private TimePickerView pvTime;
    /**
     * Holds the code value sent as carNoColor, while tvCarColor shows the code key. The two are
     * set together in the colour dialog and cleared together in resetView.
     */
    private String carColor = "";
    /**
     * 1-based page number sent as "current". It is shared by every request path, so changing it
     * outside these paths would shift which page the next response is treated as.
     */
    private int page = 1;
    /**
     * The list the adapter is built on. It is cleared and appended in place so
     * notifyDataSetChanged can show the new rows without creating a new adapter.
     */
    private List<ViolationCarRecordBean> list = new ArrayList<>();
    private ViolationCarRecordAdapter adapter;
    private RefreshReceiver refreshReceiver;
    /**
     * Kept in a field so the cancel button and the item click can dismiss the dialog currently
     * shown.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come after setContentView and before initView, because initView and
        // everything after it use the injected views. The picker is built before the first load so
        // the date fields work as soon as the screen appears. The first getDate runs on page 1
        // with empty filters.
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_violationcar_record);
        ButterKnife.inject(this);
        initView();
        initTimePicker();
        getDate();
    }

    private void initView() {
        actionbarText.setText("违规车辆记录");
        onclickLayoutRight.setText("筛选");
        // Enables the load-more gesture that drives onLoadMore.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
        //注册广播
        refreshReceiver = new RefreshReceiver();
        // Registered here and unregistered in onDestroy, so this pairing must stay in step with
        // the activity's lifecycle.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refreshViolation");
        registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * When CommonUtils.getNetworkRequest returns false, no request is sent and the list is left as
     * it is.
     */
    private void getDate() {
        if (CommonUtils.getNetworkRequest(ViolationCarRecordActivity.this)) {
            HashMap<String, String> map = new HashMap<>();
            // Pages hold 10 rows; for example, page 3 asks for rows 21 to 30. Empty filter inputs
            // are sent as empty strings rather than being left out.
            map.put("current", page + "");
            map.put("size", "10");
            // The time fields hold the picker's "yyyy-MM-dd HH:mm:ss" text, or an empty string
            // when cleared or reset.
            map.put("beginTime", tvStartTime.getText().toString().trim());
            map.put("endTime", tvEndTime.getText().toString().trim());
            map.put("carNo", etCarNo.getText().toString().trim());
            map.put("carNoColor", carColor);
            map.put("createUser", etRecorder.getText().toString().trim());
            map.put("errorMsg", etViolationReason.getText().toString().trim());
            map.put("checkUser", etReviewer.getText().toString().trim());

            HttpUtils.errorCarListData(map, new Consumer<BaseBean<ViolationCarRecordBean>>() {
                @Override
                public void accept(BaseBean<ViolationCarRecordBean> data) throws Exception {
                    if ("1".equals(page)) {
                        list.clear();
                    }
                    // Code "0" means the data is usable, "2" sends the user to the login screen,
                    // and any other code shows the server message.
                    if ("0".equals(data.getCode())) {
                        // Page 1 replaces the rows and later pages append, so three successful
                        // loads of 10 rows leave 30 rows in the list.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(data.getData());
                        // The adapter is created on the first successful load and reused
                        // afterwards.
                        if (adapter == null) {
                            setAdapter(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Only the spinner matching the request type is stopped. On a non-zero
                        // code or an error, stopLoadingOnFailure stops it instead.
                        if (page == 1) {
                            xlList.stopRefresh();
                        } else {
                            xlList.stopLoadMore();
                        }
                    } else if ("2".equals(data.getCode())) {
                            // The activity is not finished, so it stays beneath the login screen.
                            stopLoadingOnFailure();
                            Intent intent = new Intent(ViolationCarRecordActivity.this, LoginActivity.class);
                            startActivity(intent);

                    } else {
                        stopLoadingOnFailure();
                        MyToastView.showToast(data.getMsg(),ViolationCarRecordActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Network or parsing errors stop the spinner the same way a failed code does,
                    // so a failed load-more also rolls the page back.
                    stopLoadingOnFailure();
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), ViolationCarRecordActivity.this);
                }
            });
        }
    }

    /**
     * Stops whichever spinner the current request started. After a failed load-more it undoes the
     * increment from onLoadMore: page goes from 2 back to 1, so the next pull asks for page 2
     * again instead of skipping it.
     */
    private void stopLoadingOnFailure() {
        if (page == 1) {
            xlList.stopRefresh();
        } else {
            xlList.stopLoadMore();
            page -= 1;
        }
    }

    private void setAdapter(List<ViolationCarRecordBean> list) {
        // The adapter reports a record id through deal. The user confirms in a dialog before
        // checkBill runs; declining does nothing.
        adapter = new ViolationCarRecordAdapter(this, list, new ViolationCarRecordAdapter.DealLisener() {
            @Override
            public void deal(String id) {
                DialogUtils.showCargoDialog(ViolationCarRecordActivity.this, "1", "提示", "是否确认审核？", new DialogClickInterface() {
                    @Override
                    public void onClick() {
                        checkBill(id);
                    }

                    @Override
                    public void nagtiveOnClick() {

                    }
                });
            }
        });
        xlList.setAdapter(adapter);
    }

    /**
     * Sends the record id with checkStatus fixed at "2". The loading dialog is dismissed on both
     * the success and the error path. On code "0" the list reloads from page 1 so rows with a
     * changed status are fetched again.
     */
    public void checkBill(String id) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);
        paramMap.put("checkStatus", "2");
        // Without a network, no dialog is shown and nothing is sent.
        if (CommonUtils.getNetworkRequest(ViolationCarRecordActivity.this)) {
            final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(ViolationCarRecordActivity.this, "10");
            HttpUtils.errorCarCheck(paramMap, new Consumer<NormalResultBean>() {
                @Override
                public void accept(NormalResultBean normalResultBean) throws Exception {
                    // The server message is shown for every code before the code is checked.
                    mLoadingDialog.dismiss();
                    MyToastView.showToast(normalResultBean.getMsg(),ViolationCarRecordActivity.this);
                    if ("0".equals(normalResultBean.getCode())) {
                        page = 1;
                        getDate();
                    } else if ("2".equals(normalResultBean.getCode())) {
                        CommonUtils.launchActivity(ViolationCarRecordActivity.this, LoginActivity.class);
                    } else {
                        MyToastView.showToast(normalResultBean.getMsg(),ViolationCarRecordActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    mLoadingDialog.dismiss();
                    MyToastView.showToast("操作失败",ViolationCarRecordActivity.this);
                }
            });
        }
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, com.pelbevia.monitor.logistics.R.id.tvStartTime, com.pelbevia.monitor.logistics.R.id.tvEndTime, com.pelbevia.monitor.logistics.R.id.tvCarColor, com.pelbevia.monitor.logistics.R.id.reset_Button, com.pelbevia.monitor.logistics.R.id.confirm_Button,com.pelbevia.monitor.logistics.R.id.btnAdd})
    public void onViewClicked(View view) {
        // Each case matches an id listed in the @OnClick annotation and wired in the view
        // injector; ids without a case are ignored.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:
                // Opens the filter drawer by passing the panel view rather than a gravity.
                drawerLayout.openDrawer(llRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvStartTime:
                // clickFlag has to be set before show(), because the picker callbacks use it to
                // decide which field gets the result.
                clickFlag = 1;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvCarColor:
                // Asks for the "car_no_color" dictionary for tvCarColor; the entries come back
                // through getData, which opens the selection dialog.
                DictApi.sendResqus(this, this, "car_no_color", tvCarColor);
                break;
            case com.pelbevia.monitor.logistics.R.id.reset_Button:
                resetView();
                break;
            case com.pelbevia.monitor.logistics.R.id.confirm_Button:
                // Applies the current filters from the first page and then closes the drawer.
                page = 1;
                getDate();
                drawerLayout.closeDrawer(llRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.btnAdd:
                CommonUtils.launchActivity(this,AddViolationRecordActivity.class);
                break;
        }
    }

    /**
     * Clears every filter input and carColor but does not reload the list; the cleared filters
     * take effect on the next confirm, refresh or review.
     */
    private void resetView() {
        tvStartTime.setText("");
        tvEndTime.setText("");
        tvCarColor.setText("");
        etCarNo.setText("");
        etRecorder.setText("");
        etViolationReason.setText("");
        etReviewer.setText("");
        carColor = "";
    }
    @Override
    public void onRefresh() {
        // Reloads from page 1, which replaces the list once the response arrives.
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request; stopLoadingOnFailure undoes this if the
        // request fails.
        page += 1;
        getDate();
    }

    private void initTimePicker() {// 通过时间选择器
        // Start dates get " 00:00:00" and end dates get " 23:59:59", so choosing the same day for
        // both covers that whole day.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date) + " 00:00:00");
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date) + " 23:59:59");
                }
            }

            @Override
            public void onTimeempty(View view) {
                if (clickFlag == 1) {
                    tvStartTime.setText("");
                } else if (clickFlag == 2) {
                    tvEndTime.setText("");
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();


        // In dialog mode the picker container is stretched to full width at the bottom, with no
        // side margins, and slides in. Without a dialog this layout step is skipped.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * A new formatter is built on each call and gives a date-only "yyyy-MM-dd" string that the
     * picker callbacks extend with a time.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Dictionary entries arrive here together with the TextView they were requested for.
     */
    @Override
    public void getData(List<DictListBean> list, TextView view) {
        showBottomDialog(list, view);
    }

    /**
     * Reuses the shared bottom-dialog layout: the type row is hidden and the list is shown. The
     * width is 93% of the screen, truncated to an int; a 1080-pixel-wide screen gives 1004.
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView view) {

        dialog = new Dialog(this, com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        View contentView = View.inflate(this, com.pelbevia.monitor.logistics.R.layout.bottom_dialog, null);
        LinearLayout llType = (LinearLayout) contentView.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        llType.setVisibility(View.GONE);
        ListView listView = (ListView) contentView.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) contentView.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(ViolationCarRecordActivity.this, list);
        listView.setAdapter(adapter);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(ViolationCarRecordActivity.this) * 0.93);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);

        dialog.show();
        // The list is filled before show(). The click listener is attached after it, so it is in
        // place before the user can pick an entry.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view1, int position, long l) {
                // The visible text takes the entry's code key, while carColor takes the code value
                // that getDate sends.
                view.setText(list.get(position).getCodeKey());
                carColor = list.get(position).getCodeValue();
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView; without it the receiver stays registered after the
        // activity is gone.
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Every broadcast with the "refreshViolation" action reloads the list from page 1 using the
     * filters currently entered.
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getDate();
        }
    }
}
