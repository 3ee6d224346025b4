/*
 * Assigns a driver and a car to one transport order. onCreate registers a receiver for "disfresh"
 * broadcasts, then initview reads transOrderCode and issplit from the intent and wires the clicks,
 * and getDate loads the order lines into lv_list through a TransportDetailAdapter. Tapping the
 * driver or car text opens a picker, and the car picker opens only after a driver is set. The
 * receiver stores the driver and car taken from any complete broadcast into driverBean and
 * carbean. The confirm button checks both, sends carInfo JSON with the adapter's orderInfo to the
 * dispatch call, and on success broadcasts "refreshtransport" and finishes.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.king.signature.R;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverBean;
import com.pelbevia.monitor.logistics.bean.TransportDetailBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.TransportDetailAdapter;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener; initview registers it on the back control, the confirm
 * button and both text views.
 */
public class DispatchActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lv_list)
    ListView lv_list;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvdriver)
    TextView tvdriver;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvcar)
    TextView tvcar;
    /**
     * Shared by getDate and setdispatch; each request overwrites it with a new dialog that its
     * callbacks dismiss.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * One map is reused for both requests, so each request clears it first to drop the other's
     * keys.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Read from the intent and passed unchanged to each new adapter.
     */
    private String issplit;
    private TransportDetailAdapter adapter;
    private List<TransportDetailBean> list = new ArrayList<>();
    private String transOrderCode;
    /**
     * Kept so that onDestroy can unregister the same instance that onCreate registered.
     */
    private RefreshPayReceiver receiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_dispatch);
        ButterKnife.inject(this);
        receiver = new RefreshPayReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with exactly this action reach the receiver.
        filter.addAction("disfresh");
        // From API 33 the flagged overload is used; RECEIVER_NOT_EXPORTED limits delivery to this
        // app's own broadcasts and system ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // initview must run first, because getDate sends the transOrderCode that initview reads
        // from the intent.
        initview();
        getDate();
    }

    private void initview() {
        transOrderCode = getIntent().getStringExtra("transOrderCode");
        issplit = getIntent().getStringExtra("issplit");
        actionbarText.setText("调度");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("确定");
        onclickLayoutRight.setOnClickListener(this);
        tvdriver.setOnClickListener(this);
        tvcar.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_right:
                // driverBean and carbean are only set by the receiver, so confirming before a
                // complete broadcast has arrived stops here with a toast.
                if (driverBean == null) {
                    MyToastView.showToast("司机不能为空", this);
                    return;
                }
                if (carbean == null) {
                    MyToastView.showToast("车辆不能为空", this);
                    return;
                }

                setdispatch();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_left:
                this.finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvdriver:
                startActivity(new Intent(this, DriverActivity.class));
                break;
            case com.pelbevia.monitor.logistics.R.id.tvcar:
                // The car picker gets the chosen driver as the "driverbean" extra, so it refuses
                // to open until a driver is set.
                if (driverBean != null) {
                    Intent intent = new Intent(this, CarActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("driverbean", driverBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    MyToastView.showToast("请先选择司机", this);
                }
                break;
        }
    }


    private void getDate() {
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        // Clearing removes any carInfo or orderInfo left by an earlier dispatch attempt.
        map.clear();

        map.put("transOrderCode", transOrderCode);
        mLoadingDialog = LoginUtils.setDialog_wait(this, "10");


        HttpUtils.listDataDispatch(map, new Consumer<BaseBean<TransportDetailBean>>() {
            @Override
            public void accept(BaseBean<TransportDetailBean> bean) throws Exception {
                mLoadingDialog.dismiss();
                // "0" shows the lines; "2" opens LoginActivity and shows the server message; any
                // other code only shows the message.
                if ("0".equals(bean.getCode())) {
                    list = bean.getData();
                    setAdapter(list);
                } else if ("2".equals(bean.getCode())) {
                    Intent intent = new Intent(DispatchActivity.this, LoginActivity.class);
                    startActivity(intent);
                    MyToastView.showToast(bean.getMsg(), DispatchActivity.this);
                } else {
                    MyToastView.showToast(bean.getMsg(), DispatchActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), DispatchActivity.this);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void setAdapter(List<TransportDetailBean> list) {
        // A new adapter is built on every successful load; setdispatch reads orderInfo from this
        // field, so it is null until a load succeeds.
        adapter = new TransportDetailAdapter(this, list, issplit);
        lv_list.setAdapter(adapter);
    }

    /**
     * Both are written together, only by the receiver, and stay null until a broadcast with both
     * extras and a driver codeKey arrives.
     */
    DriverBean driverBean, carbean;

    /**
     * As an inner class it writes the outer fields directly; registered without a handler,
     * onReceive runs on the main thread, so it may update the views.
     */
    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DriverBean driver = (DriverBean) intent.getSerializableExtra("driverbean");
            DriverBean car = (DriverBean) intent.getSerializableExtra("carbean");
            // An incomplete broadcast is ignored and the earlier selection stays in place.
            if (driver == null || car == null || driver.getCodeKey() == null) {
                return;
            }
            driverBean = driver;
            carbean = car;
            // The codeKey is split on a literal pipe (escaped because split takes a regex), and
            // the second part is shown: "A|B|C" shows "B", while "A" with no pipe shows empty
            // text.
            String[] ss = driverBean.getCodeKey().split("\\|");
            if (ss.length > 1) {
                tvdriver.setText(ss[1]);
            } else {
                tvdriver.setText("");
            }


            // The car's codeKey is shown whole, without being split.
            tvcar.setText(carbean.getCodeKey());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Builds JSON with carCode and userCode from the two beans' codeValue, plus transOrderCode; if
     * either bean is null it returns "{}". org.json's put removes the key when the value is null,
     * so a null transOrderCode is left out.
     */
    private String getcarInfo() {
        JSONObject jsonObject = new JSONObject();
        if (driverBean != null && carbean != null) {
            try {
                jsonObject.put("carCode", carbean.getCodeValue());
                jsonObject.put("userCode", driverBean.getCodeValue());
                jsonObject.put("transOrderCode", transOrderCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }

    private void setdispatch() {
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }
        map.clear();
        // carInfo is added before the adapter check, but if that check fails the map is never
        // sent.
        map.put("carInfo", getcarInfo());
        // The adapter is only created when the list loads successfully. If that load failed or was
        // skipped, it is still null here and nothing is submitted.
        if (adapter == null) {
            MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), this);
            return;
        }
        // The order-line data comes from the adapter, so what is dispatched depends on the state
        // of the list rows.
        map.put("orderInfo", adapter.getOrderInfo());
        mLoadingDialog = LoginUtils.setDialog_wait(this, "10");

        HttpUtils.dispatch(map, new Consumer<BaseBean<DriverBean>>() {
            @Override
            public void accept(BaseBean<DriverBean> bean) throws Exception {
                mLoadingDialog.dismiss();
                // On success, "refreshtransport" is broadcast so that any listening screen
                // reloads, and then this screen closes.
                if ("0".equals(bean.getCode())) {
                    Intent intent = new Intent();
                    intent.setAction("refreshtransport");
                    sendBroadcast(intent, null);
                    finish();
                } else if ("2".equals(bean.getCode())) {
                    Intent intent = new Intent(DispatchActivity.this, LoginActivity.class);
                    startActivity(intent);
                    MyToastView.showToast(bean.getMsg(), DispatchActivity.this);
                }
                // This toast runs after the branches above for every response code, including "0"
                // and "2".
                MyToastView.showToast(bean.getMsg(), DispatchActivity.this);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), DispatchActivity.this);
                mLoadingDialog.dismiss();
            }
        });
    }
}
