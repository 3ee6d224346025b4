/*
 * Loads a list of vehicles from the server and lets the user pick one. The pick either reassigns a
 * transport order's vehicle or is sent back together with the driver that was passed in. onCreate
 * binds views, reads the intent extras and then loads the list. The transOrderCode extra therefore
 * decides both which parameters getData sends and what tapping a row does. The shared map is
 * cleared and refilled before each request, and mLoadingDialog holds the dialog of the latest
 * request, which that request's callbacks dismiss.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DriverAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarActivity extends BaseActivity implements View.OnClickListener  {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;


    @InjectView(R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(R.id.lvlist)
    ListView lvlist;
    /**
     * Driver from the "driverbean" extra. It is read only when transOrderCode is null or empty: as
     * the userCode parameter and in the broadcast sent on a row tap.
     */
    private DriverBean driverbean;
    /**
     * Rows of the list view. getData replaces this field with the server data and hands the same
     * list to the adapter, so a tapped position indexes the list being displayed.
     */
    private List<DriverBean> list = new ArrayList<>();
    private DriverAdapter adapter;

    private LoadingDialog mLoadingDialog;
    /**
     * Request parameters shared by getData and changeCar. Each clears the map before filling it,
     * so no key from the previous request is sent again.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * A non-empty value puts the screen in change-vehicle mode for that order. Null or empty means
     * pick-for-driver mode, since TextUtils.isEmpty treats both alike.
     */
    private String transOrderCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        // Views must be bound before initview touches actionbarText and the other injected fields.
        ButterKnife.inject(this);
        initview();
        // Runs after initview because it depends on the driverbean and transOrderCode values that
        // initview reads from the intent.
        getData();
    }

    private void initview() {
        driverbean = (DriverBean) getIntent().getSerializableExtra("driverbean");
        transOrderCode = getIntent().getStringExtra("transOrderCode");
        actionbarText.setText("选择车辆");
        onclickLayoutLeft.setOnClickListener(this);
        // The right action button is hidden here, so only the left layout has a click listener.
        onclickLayoutRight.setVisibility(View.GONE);
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In change-vehicle mode the tapped row's code is sent to the server. Otherwise
                // the driver and the tapped vehicle are broadcast with action "disfresh" and the
                // screen closes at once, with no request.
                if (!TextUtils.isEmpty(transOrderCode)) {
                    changeCar(transOrderCode, list.get(position).getCodeValue());
                } else {
                    Intent in = new Intent();
                    Bundle data = new Bundle();
                    data.putSerializable("driverbean", driverbean);
                    data.putSerializable("carbean", list.get(position));
                    in.putExtras(data);
                    in.setAction("disfresh");
                    // A null receiver permission means any receiver registered for this action can
                    // get the broadcast.
                    sendBroadcast(in, null);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only onclickLayoutLeft is registered with this listener, so any other id falls to the
        // default branch and does nothing.
        switch (v.getId()) {
            case R.id.onclickLayoutLeft:
                finish();
                break;
            default:
                break;
        }
    }

    private void getData() {
        // When getNetworkRequest returns false, no dialog is shown and no request is made.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            // Exactly one parameter carries a value. With no order code, userCode is the driver's
            // code and address is empty. With order "T1", userCode is "" and address is "T1".
            if (TextUtils.isEmpty(transOrderCode)) {
                map.put("userCode", driverbean.getCodeValue());
                map.put("address", "");
            } else {
                map.put("userCode", "");
                map.put("address", transOrderCode);
            }
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.carlist(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> baseBeanBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Code "0" shows the rows, or a no-data toast when the list is null or empty.
                    // Code "2" opens LoginActivity and shows the server message. Any other code
                    // only shows the message.
                    if ("0".equals(baseBeanBaseBean.getCode())) {
                        list = baseBeanBaseBean.getData();
                        if (list != null && list.size() > 0) {
                            setAdapter(list);
                        } else {
                            MyToastView.showToast(getResources().getString(R.string.nodatestring), CarActivity.this);
                        }
                    } else if ("2".equals(baseBeanBaseBean.getCode())) {
                        Intent intent = new Intent(CarActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(baseBeanBaseBean.getMsg(), CarActivity.this);
                    } else {
                        MyToastView.showToast(baseBeanBaseBean.getMsg(), CarActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarActivity.this);
                    // The dialog is dismissed on failure as well as on success, so it does not
                    // stay up after a failed request.
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    private void setAdapter(List<DriverBean> list) {
        // A new adapter is built around the freshly loaded list on each successful load, rather
        // than an old adapter being updated.
        adapter = new DriverAdapter(CarActivity.this, list, 2);
        lvlist.setAdapter(adapter);
    }

    /**
     * 更换车辆
     * @param transOrderCode
     * @param codeValue
     */
    private void changeCar(String transOrderCode, String codeValue) {
        // Sends the order code together with the chosen vehicle's code as carCode. As in getData,
        // nothing happens when getNetworkRequest returns false.
        if (CommonUtils.getNetworkRequest(this)) {
            map.clear();
            map.put("transOrderCode", transOrderCode);
            map.put("carCode", codeValue);
            mLoadingDialog = LoginUtils.setDialog_wait(CarActivity.this, "10");
            HttpUtils.changeCar(map, new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> driverbeanBaseBean) throws Exception {
                    mLoadingDialog.dismiss();
                    // On code "0", a "refreshtransport" broadcast is sent and the screen closes.
                    // After the branch, the server message is toasted for every code.
                    if ("0".equals(driverbeanBaseBean.getCode())) {
                        //更改车辆成功，刷新运输跟单列表
                        Intent intent=new Intent();
                        intent.setAction("refreshtransport");
                        sendBroadcast(intent,null);
                        finish();
                    } else if ("2".equals(driverbeanBaseBean.getCode())) {
                        Intent intent = new Intent(CarActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(driverbeanBaseBean.getMsg(), CarActivity.this);
                    }
                    MyToastView.showToast(driverbeanBaseBean.getMsg(), CarActivity.this);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), CarActivity.this);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }
}
