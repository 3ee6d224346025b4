/*
 * Shows a paged, pull-to-refresh list of transfer waybills fetched through
 * HttpUtils.purchaseReverseList, filtered by text fields, a dictionary-driven status and four date
 * bounds kept in a side drawer. Paging state is held in page and list: onRefresh, the drawer's
 * confirm button and a successful row operation set page to 1, and onLoadMore increments it.
 * getDate then sends the current page together with every filter value. One shared time picker
 * fills whichever date field clickFlag names, and the status field is filled from a bottom dialog
 * built from dictionary data delivered through getData. Row actions from the adapter open a detail
 * screen or post a sign or cancel operation.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.app.Dialog;
import android.content.Intent;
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
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.PurchaseReveiverBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.adapter.PurchaseTransListAdapter;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.activity.PurchaseTransDeteilActivity;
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

public class PurchaseTransActivity extends BaseActivity implements WordBookView, XListView.IXListViewListener {

    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.lvlist)
    XListView xlList;
    @InjectView(R.id.orderLineId)
    EditText orderLineId;
    @InjectView(R.id.buyTransportNo)
    EditText buyTransportNo;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.carNo)
    EditText carNo;
    @InjectView(R.id.matName)
    EditText matName;
    @InjectView(R.id.warehouse)
    EditText warehouse;
    @InjectView(R.id.warehouseCode)
    EditText warehouseCode;
    @InjectView(R.id.purchasePlace)
    EditText purchasePlace;
    @InjectView(R.id.purchasePlaceCode)
    EditText purchasePlaceCode;
    @InjectView(R.id.beginTime)
    TextView beginTime;
    @InjectView(R.id.endTime)
    TextView endTime;
    @InjectView(R.id.confirmBeginTime)
    TextView confirmBeginTime;
    @InjectView(R.id.confirmEndTime)
    TextView confirmEndTime;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;
    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(R.id.resetButton)
    TextView resetButton;
    @InjectView(R.id.confirmButton)
    TextView confirmButton;

    /**
     * Set by onViewClicked just before pvTime.show() and read when the picker reports a date or an
     * empty choice. At its initial 0 it matches no branch, so nothing is written.
     */
    private int clickFlag;// 1开始时间 2结束时间 3确认开始时间 4确认结束时间
    /**
     * Built once in initTimePicker and reused for all four date fields.
     */
    private TimePickerView pvTime;
    /**
     * Value sent as the status filter. It starts at "3", becomes "" on reset, and takes a
     * dictionary codeValue when the user picks a status.
     */
    private String statusCode = "3";

    /**
     * 1-based index of the page last requested; getDate sends it as "current".
     */
    private int page = 1;
    /**
     * Accumulates rows across pages and is cleared when a page-1 request succeeds.
     */
    private List<PurchaseReveiverBean> list = new ArrayList<>();
    private PurchaseTransListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_trans);

        // Binding must follow setContentView so the ids resolve, and must come before initView and
        // getDate, which use the bound fields.
        ButterKnife.inject(this);

        initView();
        initTimePicker();
        // The first load runs with empty text filters and statusCode "3". Setting the status label
        // afterwards only changes what is displayed.
        getDate();
        status.setText("可签收");
    }

    private void initView() {
        actionbarText.setText("厂内转储运单");
        onclickLayoutRight.setText("筛选");
        // Enables the pull-up load-more footer; this activity receives the onRefresh and
        // onLoadMore callbacks.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);
    }


    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker only offers a date, so a time is appended here. A begin field gets
                // the picked day's yyyy-MM-dd plus 00:00:00, and an end field gets the same day
                // plus 23:59:59, so a range covers both whole days.
                if ( clickFlag == 1) {
                    beginTime.setText(getTime(date) + " 00:00:00");
                } else if (clickFlag == 2) {
                    endTime.setText(getTime(date) + " 23:59:59");
                }else if (clickFlag == 3) {
                    confirmBeginTime.setText(getTime(date) + " 00:00:00");
                } else if (clickFlag == 4) {
                    confirmEndTime.setText(getTime(date) + " 23:59:59");
                }

            }

            @Override
            public void onTimeempty(View view) {
                // The empty action clears the selected field, so the next request sends an empty
                // string for that bound.
                if ( clickFlag == 1) {
                    beginTime.setText("");
                } else if (clickFlag == 2) {
                    endTime.setText("");
                }else if (clickFlag == 3) {
                    confirmBeginTime.setText("");
                } else if (clickFlag == 4) {
                    confirmEndTime.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日
                .isDialog(true)//是否是对话框形式
                .build();

        // The picker is built in dialog form, so its container is stretched to full width and its
        // window is pinned to the bottom with a slide animation. If no dialog exists, the default
        // layout stays.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is created on each call and uses the device's default locale and time
        // zone. Only the day part of the date survives.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Requests one page of 10 rows for the current page and filters. Without network or on a
     * failure the list stops refreshing or loading, and a load-more page is stepped back.
     */
    private void getDate() {

        // Without network the request is skipped, but the list indicator is still stopped and a
        // load-more page number is stepped back.
        if (!CommonUtils.getNetworkRequest(this)) {
            stopLoadingOnFailure();
            return;
        }
        // All values are strings, and empty filter fields are sent as empty strings rather than
        // left out.
        HashMap map = new HashMap<>();
        map.put("current", "" + page);
        map.put("size", "10");

        map.put("orderLineId", orderLineId.getText().toString().trim());
        map.put("buyTransportNo", buyTransportNo.getText().toString().trim());
        map.put("matName", matName.getText().toString().trim());
        map.put("carNo", carNo.getText().toString().trim());
        map.put("warehouse", warehouse.getText().toString().trim());
        map.put("warehouseCode", warehouseCode.getText().toString().trim());
        map.put("purchasePlace", purchasePlace.getText().toString().trim());
        map.put("purchasePlaceCode", purchasePlaceCode.getText().toString().trim());
        map.put("status", statusCode);
        map.put("beginTime", beginTime.getText().toString().trim());
        map.put("endTime", endTime.getText().toString().trim());
        map.put("confirmBeginTime", confirmBeginTime.getText().toString().trim());
        map.put("confirmEndTime", confirmEndTime.getText().toString().trim());
        HttpUtils.purchaseReverseList(map, new Consumer<BaseBean<PurchaseReveiverBean>>() {
            @Override
            public void accept(BaseBean<PurchaseReveiverBean> bean) throws Exception {
                if ("1".equals(page)){
                    list.clear();
                }
                // Code "0" means success. Page 1 replaces the list and later pages append to it.
                // The adapter is created on the first successful response and is only notified
                // after that.
                if ("0".equals(bean.getCode())) {
                    if (1 == page) {
                        list.clear();
                    }
                    list.addAll(bean.getData());
                    if (adapter == null) {
                        setAdapter(list);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The indicator to stop depends on the page: page 1 comes from a refresh or a
                    // new filter, and higher pages come from load-more.
                    if (1 == page) {
                        xlList.stopRefresh();
                    } else {
                        xlList.stopLoadMore();
                    }
                } else if ("2".equals(bean.getCode())) {
                    stopLoadingOnFailure();
                    Intent intent = new Intent(PurchaseTransActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    stopLoadingOnFailure();
                    MyToastView.showToast(bean.getMsg(), PurchaseTransActivity.this);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request errors take the same step-back path and show the network-error string
                // resource.
                stopLoadingOnFailure();
                MyToastView.showToast(getResources().getString(R.string.net_exception), PurchaseTransActivity.this);
            }
        });
    }

    /**
     * Keeps page consistent after a failed load-more. For example, if page 3 fails, page returns
     * to 2, so the next pull-up asks for page 3 again. A failed page-1 request leaves page at 1.
     */
    private void stopLoadingOnFailure() {
        if (1 == page) {
            xlList.stopRefresh();
        } else {
            xlList.stopLoadMore();
            page--;
        }
    }

    private void setAdapter(List<PurchaseReveiverBean> list) {
        // The adapter calls back with a whole row for details, or with a row id for confirming or
        // cancelling signing. Both id actions first ask for confirmation in a dialog.
        adapter = new PurchaseTransListAdapter(this, list, new PurchaseTransListAdapter.DealLisener() {

            @Override
            public void detail(PurchaseReveiverBean bean) {
                Intent intent = new Intent(PurchaseTransActivity.this, PurchaseTransDeteilActivity.class);
                Bundle bundle = new Bundle();
                // The row bean goes to the detail screen as a Serializable extra under the key
                // "bean".
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void confirm(final String id) {
                DialogUtils.showCargoDialog(PurchaseTransActivity.this, "1", "提示", "是否确认签收？", new DialogClickInterface() {
                    @Override
                    public void onClick() {
                        // Status "2" is posted to confirm signing; the negative button does
                        // nothing.
                        postBill(id, "2");
                    }

                    @Override
                    public void nagtiveOnClick() {

                    }
                });
            }

            @Override
            public void cancel(final String id) {
                DialogUtils.showCargoDialog(PurchaseTransActivity.this, "1", "提示", "是否取消签收？", new DialogClickInterface() {
                    @Override
                    public void onClick() {
                        // Status "3" is posted to cancel signing.
                        postBill(id, "3");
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
     * Posts a status change for one row id. On success the list reloads from page 1 so the changed
     * row shows its new state.
     */
    public void postBill(String id, String status) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);

        // The network check comes after the map is built; with no network the method returns
        // before any wait dialog appears.
        if (!CommonUtils.getNetworkRequest(this)) {
            return;
        }

        // The wait dialog is dismissed first on both the success path and the error path.
        final LoadingDialog mLoadingDialog = LoginUtils.setDialog_wait(this, "10");
        HttpUtils.confirmOper(map, new Consumer<NormalResultBean>() {
            @Override
            public void accept(NormalResultBean bean) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast(bean.getMsg(), PurchaseTransActivity.this);
                if ("0".equals(bean.getCode())) {
                    // Setting page before calling getDate makes the success branch replace the
                    // list instead of appending to it.
                    page=1;
                    getDate();
                    return;
                } else if ("2".equals(bean.getCode())) {
                    CommonUtils.launchActivity(PurchaseTransActivity.this, LoginActivity.class);
                } else {
                    MyToastView.showToast(bean.getMsg(), PurchaseTransActivity.this);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mLoadingDialog.dismiss();
                MyToastView.showToast("操作失败", PurchaseTransActivity.this);
            }
        });
    }

    /**
     * The view injector attaches this method to each of these nine views, and the switch
     * dispatches on the view id.
     */
    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, R.id.beginTime, R.id.resetButton, R.id.confirmButton,R.id.endTime,R.id.status,R.id.confirmBeginTime,R.id.confirmEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                // Opens the filter drawer; edited filters are applied only when confirmButton is
                // pressed.
                drawerLayout.openDrawer(llRight);
                break;
            case R.id.beginTime:
                // clickFlag must be set before show() so the picker callback writes to this field.
                clickFlag=1;
                pvTime.show();
                break;
            case R.id.endTime:
                clickFlag=2;
                pvTime.show();
                break;
            case R.id.confirmBeginTime:
                clickFlag=3;
                pvTime.show();
                break;
            case R.id.confirmEndTime:
                clickFlag=4;
                pvTime.show();
                break;
            case R.id.status:
                // Requests the status dictionary; the result arrives in getData with the status
                // view passed back.
                DictApi.sendResqus(this, this,"t_purchase_reverse_status",status);
                break;
            case R.id.resetButton:
                // Clears every filter, including statusCode, but does not reload; the next confirm
                // sends the empty filters.
                resetView();
                break;
            case R.id.confirmButton:
                // A new filter set restarts at page 1 so its results replace the current list.
                page = 1;
                getDate();
                drawerLayout.closeDrawer(llRight);
                break;
            default:
                break;
        }
    }

    private void resetView() {
        orderLineId.setText("");
        buyTransportNo.setText("");
        matName.setText("");
        carNo.setText("");
        warehouse.setText("");
        warehouseCode.setText("");
        purchasePlace.setText("");
        purchasePlaceCode.setText("");

        status.setText("");
        beginTime.setText("");
        endTime.setText("");
        confirmBeginTime.setText("");
        confirmEndTime.setText("");

        // An empty statusCode sends an empty status filter, unlike the initial "3".
        statusCode="";
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh restarts at page 1, so the list is cleared and refilled on success.
        page = 1;
        getDate();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request, and stopLoadingOnFailure steps it back if
        // the request fails.
        page++;
        getDate();
    }


    // 字典网络请求回调接口
    @Override
    public void getData(List<DictListBean> data, TextView tvText) {
        //data存的是字典内容，用户点哪个ID获取哪个字典数字
        showBottomDialog(data, tvText);
    }

    /**
     * Holds the most recent bottom dialog, so its cancel and item handlers dismiss that one.
     */
    private Dialog dialog;

    /**
     * Lists dictionary entries in a bottom dialog. Choosing one shows its codeKey in tvText and
     * stores its codeValue as statusCode, whichever TextView was passed; only the status field
     * requests a dictionary here.
     */
    private void showBottomDialog(final List<DictListBean> data, final TextView tvText) {
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View contentview = View.inflate(this, R.layout.bottom_dialog, null);
        final LinearLayout llType = (LinearLayout) contentview.findViewById(R.id.ll_type);
        llType.setVisibility(View.GONE);
        final ListView lvList = (ListView) contentview.findViewById(R.id.lv_list);
        lvList.setVisibility(View.VISIBLE);
        TextView tvCancel = (TextView) contentview.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        DictAdapter adapter = new DictAdapter(this, data);
        lvList.setAdapter(adapter);
        dialog.setContentView(contentview);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // The width is 93% of the screen width, truncated by the int cast: a 1080-pixel-wide
        // screen gives 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        w.setAttributes(lp);
        w.setGravity(Gravity.BOTTOM);


        //设置底部dialog显示和隐藏动画
        w.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();

        // The item listener is attached after show(). The position i is used as a direct index
        // into data.
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvText.setText(data.get(i).getCodeKey());
                statusCode=data.get(i).getCodeValue();
                dialog.dismiss();
            }
        });
    }
}
