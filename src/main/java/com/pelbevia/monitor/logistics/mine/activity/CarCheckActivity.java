/*
 * Lists vehicles for review, lets the user filter them from a side drawer, and approves or rejects
 * the selected rows in one batch. onCreate binds views, hooks a LiveData refresh event and calls
 * getDate. getDate posts the filter fields and the current page to HttpUtils.CarManageList and
 * either replaces list (page 1) or appends to it; the adapter shows that list. Pull-to-refresh,
 * the confirm button, the refresh event and a successful save all reset page to 1 and reload,
 * while load-more moves to the next page. Saving reads the adapter's selection through
 * getSelectData and sends it with the chosen result code via carPassAudit.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarManageItemBean;
import com.pelbevia.monitor.logistics.bean.LoginEntity;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.CarCheckListAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing IXListViewListener lets the list's pull gestures call onRefresh and onLoadMore once
 * initview registers this activity.
 */
public class CarCheckActivity extends BaseActivity implements XListView.IXListViewListener  {
    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    private LoadingDialog mLoadingDialog;


    @InjectView(R.id.xl_list)
    XListView xlList;
    /**
     * 1-based page number sent as "current"; page 1 means the response replaces list instead of
     * extending it.
     */
    private int page = 1;
    private CarCheckListAdapter adapter;
    /**
     * This one list instance is handed to the adapter once, so later clear and addAll calls plus
     * notifyDataSetChanged update the screen without a new adapter.
     */
    private List<CarManageItemBean> list = new ArrayList<>();


    @InjectView(R.id.etBindDriverName)
    EditText etBindDriverName;
    @InjectView(R.id.etBindPhone)
    EditText etBindPhone;
    @InjectView(R.id.etCarNo)
    EditText etCarNo;
    @InjectView(R.id.etTrailerCarNo)
    EditText etTrailerCarNo;
    @InjectView(R.id.etCarriersName)
    EditText etCarriersName;
    @InjectView(R.id.resetButton)
    TextView resetButton;
    @InjectView(R.id.confirmButton)
    TextView confirmButton;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    //弹窗
    private Dialog dialog;
    /**
     * Reassigned on every showBottomDialog call and used only inside that dialog.
     */
    private TextView tv_xiangce;
    private TextView tv_camera;
    private TextView tv_cancel;
    @InjectView(R.id.btnSave)
    TextView btnSave;

    /**
     * Static, so a single map is shared by every instance. getDate and saveCarCheck each clear it
     * first, so filter keys never travel with an audit request or the other way round.
     */
    private static HashMap<String, String> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before inject so the ids can be found. inject must run before
        // initview and getDate, which dereference the bound fields and read the still-empty filter
        // inputs.
        setContentView(R.layout.activity_carlist_check);
        ButterKnife.inject(this);
        initview();
        intLiveData();
        getDate();
    }

    //初始化view
    private void initview() {
        actionbarText.setText("车辆审核");
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setVisibility(View.VISIBLE);
        // Enables the footer load-more gesture. Without the listener on the next line, neither
        // pull gesture would reach this activity.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
    }

    private void getDate() {

        // When the network check fails, no request is made and nothing is shown; only the page
        // counter is touched in the else branch.
        if (CommonUtils.getNetworkRequest(CarCheckActivity.this)) {
            map.clear();
            // Empty filter fields are sent as empty strings rather than left out. Size is fixed at
            // 10 rows per page, and status is always "2".
            map.put("current", "" + page);
            map.put("size", "10");
            map.put("carNo", etCarNo.getText().toString().trim());
            map.put("status", "2");
            map.put("userName", etBindDriverName.getText().toString().trim());
            map.put("phone", etBindPhone.getText().toString().trim());
            map.put("trailerCarNo", etTrailerCarNo.getText().toString().trim());
            map.put("carrierName", etCarriersName.getText().toString().trim());

            HttpUtils.CarManageList(map, new Consumer<BaseBean<CarManageItemBean>>() {
                @Override
                public void accept(@NonNull BaseBean<CarManageItemBean> carManageBean) throws Exception {
                    if ("1".equals(page)) {
                        list.clear();
                    }
                    if ("0".equals(carManageBean.getCode())) {
                        // btnSave follows sumData.isCheck: "1" shows it and any other non-null
                        // value hides it. A missing sumData or isCheck leaves the button as it
                        // was.
                        if (carManageBean.getSumData() != null && carManageBean.getSumData().getIsCheck() != null) {
                            if ("1".equals(carManageBean.getSumData().getIsCheck())) {
                                btnSave.setVisibility(View.VISIBLE);
                            } else {
                                btnSave.setVisibility(View.GONE);
                            }
                        }
                        // Example: a refresh clears the rows on screen and adds the new page. A
                        // load-more for page 2 keeps the first 10 rows and appends up to 10 more.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(carManageBean.getData());
                        // The adapter is built on the first successful response only; after that
                        // the shared list is changed in place and the adapter notified.
                        if (adapter == null) {
                            setAdapter(list);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // Only the indicator of the gesture that asked for this page is stopped.
                        if (page == 1) {
                            xlList.stopRefresh();
                        } else {
                            xlList.stopLoadMore();
                        }
                    } else if ("2".equals(carManageBean.getCode())) {

                        // Code "2" opens LoginActivity without finishing this screen, so list and
                        // page stay as they were.
                        Intent mIntent = new Intent(CarCheckActivity.this, LoginActivity.class);
                        startActivity(mIntent);
                    } else {
                        // Any other code shows the server's msg and leaves list and page
                        // unchanged.
                        MyToastView.showToast(carManageBean.getMsg(), CarCheckActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // On a transport error, a load-more page is given back so the next pull
                    // repeats it; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarCheckActivity.this);
                }
            });
        } else if (page > 1) {
            page--;
        }
    }

    private void setAdapter(List<CarManageItemBean> list) {

        // The adapter keeps the activity's list by reference, which is why setAdapter runs only
        // once.
        adapter = new CarCheckListAdapter(CarCheckActivity.this, list);
        xlList.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        page = 1;
        getDate();
        // The header is also closed after 2000 ms on the application handler, even if the response
        // never arrives or the request was skipped.
        MyApplication.mhandler.postDelayed(new Runnable() {

            @Override

            public void run() {

                xlList.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // page rises before the request. A failed or skipped request rolls it back, so a retry
        // asks for the same page again.
        page++;
        getDate();
        // Runs right after the request is sent, so the footer closes before any response; the
        // success path calls stopLoadMore again.
        xlList.stopLoadMore();
    }

    @OnClick({R.id.onclickLayoutLeft, R.id.onclickLayoutRight,R.id.resetButton, R.id.confirmButton,R.id.btnSave})
    public void onViewClicked(View view) {
        // All five click bindings arrive here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.onclickLayoutLeft:
                //返回键
                finish();
                break;
            case R.id.onclickLayoutRight:
                //筛选
                drawerLayout.openDrawer(llRight);
                break;
            case R.id.resetButton:
                resetView();
                break;
            case R.id.confirmButton:
                //筛选之后关闭筛选view
                page = 1;
                // Applying a filter restarts at page 1 so the drawer's values replace the list
                // rather than extend it. The drawer closes without waiting for the response.
                getDate();
                drawerLayout.closeDrawer(llRight);
                break;

            case R.id.btnSave:
                // Starts as an empty list, so a click before the first load (adapter still null)
                // shows the prompt instead of the dialog.
                List<CarManageItemBean> selectList = new ArrayList<>();
                if (adapter != null) {
                    selectList = adapter.isSelectList();
                }
                if (selectList.size() > 0) {
                    showBottomDialog();
                } else {
                    MyToastView.showToast("请选择一条要审核的数据", CarCheckActivity.this);
                }

                break;
        }
    }

    /**
     * Clears the filter inputs without reloading; the next confirm sends the empty filters.
     */
    private void resetView() {
        etBindDriverName.setText("");
        etBindPhone.setText("");
        etCarNo.setText("");
        etTrailerCarNo.setText("");
        etCarriersName.setText("");
    }

    /**
     * Any string posted under "refresh_carManage" triggers a page-1 reload; the message content is
     * ignored.
     */
    private void intLiveData() {

        //刷新数据
        LiveDataBus.get()
                .with("refresh_carManage", String.class)
                .observe(CarCheckActivity.this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String message) {
                        page = 1;
                        getDate();
                    }
                });

    }

    /**
     * 显示底部dialog
     */
    private void showBottomDialog() {
        // A new Dialog and new option views are built on each call, so the tv_ fields always point
        // at the latest dialog.
        dialog = new Dialog(this, R.style.dialog_bottom_style);


        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.bottom_dialog, null);
        //初始化控件
        tv_xiangce = inflate.findViewById(R.id.tv_xiangce);
        tv_camera = inflate.findViewById(R.id.tv_camera);
        tv_cancel = inflate.findViewById(R.id.tv_cancel);

        //设置文字
        tv_xiangce.setText("审核通过");
        tv_camera.setText("审核不通过");


        //设置监听
        tv_xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCarCheck("3");
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCarCheck("4");
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);


        Window dialogWindow = dialog.getWindow();


        // The width is set to 93% of the screen after setContentView. For example, a 1080 px
        // screen gives (int) 1004.4 = 1004.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();


        //获取屏幕尺寸
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        dialogWindow.setAttributes(lp);
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);  //添加动画
        //显示Dialog
        dialog.show();
    }


    /**
     * approveResult is sent as "constants". "arr" carries the selected car numbers and "ids" the
     * matching ids, both comma-joined from the same selection in the same order.
     */
    public void saveCarCheck(String approveResult) {


        if (CommonUtils.getNetworkRequest(CarCheckActivity.this)) {
            if (mLoadingDialog == null) {
                // The wait dialog is created once and reused on later saves.
                mLoadingDialog = LoginUtils.setDialog_wait(CarCheckActivity.this, "10");
            }

            map.clear();
            map.put("arr", getSelectData(1));
            map.put("constants", approveResult);
            map.put("ids", getSelectData(2));

            HttpUtils.carPassAudit(map, new Consumer<BaseBean<LoginEntity>>() {
                @Override
                public void accept(@NonNull BaseBean<LoginEntity> carCheckBean) throws Exception {
                    // The server's msg is shown for every code. Only code "0" reloads page 1 so
                    // the audited rows refresh.
                    mLoadingDialog.dismiss();
                    MyToastView.showToast(carCheckBean.getMsg(), CarCheckActivity.this);
                    if ("0".equals(carCheckBean.getCode())) {
                        page = 1;
                        getDate();
                    } else if ("2".equals(carCheckBean.getCode())) {
                        Intent mIntent = new Intent(CarCheckActivity.this, LoginActivity.class);
                        startActivity(mIntent);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // The wait dialog is dismissed on both the success path and the error path.
                    mLoadingDialog.dismiss();
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarCheckActivity.this);
                }
            });

        }
    }

    /**
     * type 1 picks car numbers and type 2 picks ids. Example: two selected rows with car numbers
     * X1 and X2 give "X1,X2", since a comma follows every item but the last. With no adapter or no
     * selection the result is "".
     */
    private String getSelectData(int type) {
        List<CarManageItemBean> selectList = new ArrayList<>();
        if (adapter != null) {
            selectList = adapter.isSelectList();
        }
        String selectData = "";

        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                String carNo = "";
                if (type == 1) {
                    carNo = selectList.get(i).getCarNo();
                } else if (type == 2) {
                    carNo = selectList.get(i).getId();
                }
                if (i == selectList.size() - 1) {
                    selectData += carNo;
                } else {
                    selectData += (carNo+ ",");
                }

            }
        }
        return selectData;
    }

    /**
     * Only delegates to the superclass; the bound views are not reset here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
