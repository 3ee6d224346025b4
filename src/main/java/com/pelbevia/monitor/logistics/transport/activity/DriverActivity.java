/*
 * Shows a list of drivers fetched from the server and, when one is tapped, passes that driver to
 * CarActivity and closes. onCreate sets the layout, binds views, wires the listeners and then
 * requests the list. The response callback replaces the list field, which the item click handler
 * later indexes by position. The left header area closes the screen and the right button is
 * hidden.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DriverActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.lvlist)
    ListView lvlist;
    private LoadingDialog mLoadingDialog;
    /**
     * Starts empty and is replaced by the server's list on a code "0" response; the item click
     * handler reads from this field, so it must stay the same list the adapter shows.
     */
    private List<DriverBean> list = new ArrayList<>();
    private DriverAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_driver);
        // Injection must follow setContentView because the views are looked up in the inflated
        // layout, and initview then relies on the bound fields.
        ButterKnife.inject(this);
        initview();
        getData();
    }

    private void initview() {
        actionbarText.setText("选择司机");
        onclickLayoutLeft.setOnClickListener(this);
        onclickLayoutRight.setVisibility(View.GONE);
        lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DriverActivity.this, CarActivity.class);
                // The position indexes list directly, and the bean is cast to Serializable for the
                // extra, so DriverBean has to implement it or the cast throws.
                intent.putExtra("driverbean", (Serializable) list.get(position));
                startActivity(intent);
                // Closing the picker means going back from CarActivity does not return to this
                // screen.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayout_left:
                finish();
                break;
        }
    }

    private void getData() {
        // Without network nothing is requested, no dialog appears and the list stays empty.
        if (CommonUtils.getNetworkRequest(this)) {
            // Kept in a field so both callbacks can dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
            HttpUtils.driverlist(new Consumer<BaseBean<DriverBean>>() {
                @Override
                public void accept(BaseBean<DriverBean> myData) throws Exception {
                    mLoadingDialog.dismiss();
                    // On code "0" an empty or null list shows a no-data toast instead of building
                    // an adapter; code "2" opens LoginActivity and shows the server message, and
                    // any other code only shows the message.
                    if ("0".equals(myData.getCode())) {
                        list = myData.getData();
                        if ((list != null) && (list.size() > 0))
                            setAdapter(list);
                        else
                            MyToastView.showToast("无数据", DriverActivity.this);
                    } else if ("2".equals(myData.getCode())) {
                        Intent intent = new Intent(DriverActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MyToastView.showToast(myData.getMsg(), DriverActivity.this);
                    } else {
                        MyToastView.showToast(myData.getMsg(), DriverActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(com.pelbevia.monitor.logistics.R.string.net_exception), DriverActivity.this);
                    mLoadingDialog.dismiss();
                }
            });

        }
    }

    private void setAdapter(List<DriverBean> dataBeen) {
        // A new adapter is built over the given list on each successful load.
        adapter = new DriverAdapter(DriverActivity.this, dataBeen, 1);
        lvlist.setAdapter(adapter);
    }
}
