/*
 * Lets the user admit a driver by phone: the query button fetches drivers for the typed number
 * into a list view, and the confirm button sends the user code of the first driver found. The
 * driver list is the state the two steps share, so a query that returns at least one driver must
 * come before confirm does anything. Both requests reuse the static parameter map, clearing it
 * first, and the lazily made loading dialog. A successful admission broadcasts "admissionRefresh"
 * and closes the screen, while a code of "2" from either request opens login.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.AdmissionDriverBean;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.adapter.AdmissionDriverAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddDriverAdmissionActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    TextView etPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvSelect)
    Button tvSelect;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvList)
    ListView lvList;
    private LoadingDialog mLoadingDialog;
    /**
     * Static and shared by every instance; each request clears it before putting its one key.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Starts empty and is replaced only by a query with code "0" and non-null data. Confirm sends
     * only element 0, so with three drivers found only the first is admitted.
     */
    private List<AdmissionDriverBean> list = new ArrayList<>();
    private AdmissionDriverAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set first, then the views are injected, then initview runs because it uses
        // the injected views.
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_admission);
        ButterKnife.inject(this);
        initview();
    }

    private void initview() {
        actionbarText.setText("添加收纳");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setText("确定");
        onclickLayoutRight.setOnClickListener(this);
        // The query button shares this activity's click handler with the two title bar controls.
        tvSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                this.finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:
                // Confirm needs at least one driver from a query; an empty list shows the prompt
                // to query by phone first and sends nothing.
                if (list != null) {
                    if (list.size() > 0) {
                        submissionDate();
                    } else {
                        MyToastView.showToast("请输入手机号查询司机信息", this);
                    }
                } else {
                    MyToastView.showToast("请输入手机号查询司机信息", this);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.tvSelect:
                // A blank trimmed number shows a prompt and makes no request.
                String Phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(Phone)) {
                    MyToastView.showToast("请输入手机号", this);
                    return;
                }
                getDate(Phone);
                break;
        }
    }

    private void getDate(String Phone) {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            map.clear();
            map.put("phone", Phone);
            HttpUtils.queryDriverInfo(map, new Consumer<BaseBean<AdmissionDriverBean>>() {
                @Override
                public void accept(BaseBean<AdmissionDriverBean> contentBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(contentBean.getCode())) {
                        // With code "0", non-empty data replaces the list and rebuilds the
                        // adapter. Empty data also replaces the list, so confirm is refused, but
                        // the old adapter stays on screen. Null data keeps the earlier list, so
                        // confirm acts on the earlier result.
                        if (contentBean.getData() != null) {
                            list = contentBean.getData();
                            if (list != null && list.size() > 0) {
                                setAdapter(list);
                            } else {
                                MyToastView.showToast("无数据", AddDriverAdmissionActivity.this);
                            }
                        } else {
                            MyToastView.showToast("无数据", AddDriverAdmissionActivity.this);
                        }
                    } else if ("2".equals(contentBean.getCode())) {
                        Intent intent = new Intent(AddDriverAdmissionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(contentBean.getMsg(), AddDriverAdmissionActivity.this);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), AddDriverAdmissionActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * A new adapter is built over the given list on every successful query, and here that list is
     * the same object as the list field.
     */
    private void setAdapter(List<AdmissionDriverBean> list) {
        adapter = new AdmissionDriverAdapter(this, list);
        lvList.setAdapter(adapter);
    }

    /**
     * Sends the first driver's user code. Code "0" broadcasts "admissionRefresh" with no receiver
     * permission and finishes, "2" opens login and keeps the screen open, and any other code shows
     * the server message.
     */
    private void submissionDate() {
        if (CommonUtils.getNetworkRequest(this)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            }
            map.clear();
            // The list is non-empty here because onClick checks its size before calling this.
            map.put("userCode", list.get(0).getUserCode());
            HttpUtils.setAccpetDriver(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> contentBean) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(contentBean.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("admissionRefresh");
                        sendBroadcast(intent, null);
                        AddDriverAdmissionActivity.this.finish();
                    }else if ("2".equals(contentBean.getCode())) {
                        Intent intent = new Intent(AddDriverAdmissionActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(contentBean.getMsg(), AddDriverAdmissionActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a network error the list is kept, so confirm can resend the same driver.
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), AddDriverAdmissionActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
