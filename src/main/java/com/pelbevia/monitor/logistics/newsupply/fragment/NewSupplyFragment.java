/*
 * Shows a paged list of supply orders that can be filtered from a right-side drawer and opened
 * into a detail screen. onCreateView binds the views, registers a broadcast receiver, wires
 * listeners, builds the time picker and loads page 1. Every load goes through getData, which reads
 * the filter fields, sends them with the current page, then replaces or extends alllist. page and
 * pageInt carry the page number as text and as a number, and each caller keeps them in step.
 * clickFlag records which filter control was tapped, so the shared time picker and dictionary
 * dialog know which field to fill.
 */
package com.pelbevia.monitor.logistics.newsupply.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.NewSupplyBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.newsupply.activity.NewSupplyDetailActivity;
import com.pelbevia.monitor.logistics.newsupply.adapter.NewSupplyListAdapter;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewSupplyFragment  extends Fragment implements XListView.IXListViewListener, View.OnClickListener, WordBookView, AbsListView.OnScrollListener {
    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclickLayout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclickLayout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.xl_list)
    XListView xl_list;
    @InjectView(R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.tvInvoiceType)
    TextView tvInvoiceType;
    @InjectView(R.id.tvPriceType)
    TextView tvPriceType;
    @InjectView(R.id.etGoodsNo)
    EditText etGoodsNo;
    @InjectView(R.id.etPutAddress)
    EditText etPutAddress;
    @InjectView(R.id.etAddress)
    EditText etAddress;
    @InjectView(R.id.etCustomerName)
    EditText etCustomerName;
    @InjectView(R.id.etNumber)
    EditText etNumber;
    @InjectView(R.id.reset_button)
    TextView resetButton;
    @InjectView(R.id.confirm_button)
    TextView confirmButton;
    @InjectView(R.id.menu_right)
    LinearLayout menu_right;
    @InjectView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private NewSupplyListAdapter adapter;
    private TimePickerView pvTime;
    private Dialog dialog;
    /**
     * page is sent as the request's current value, and pageInt is the same number kept for
     * arithmetic. Every path that changes one also sets the other.
     */
    private String page = "1";
    private int pageInt = 1;
    /**
     * list holds the latest response page. alllist is what the rows show and what item clicks
     * index into.
     */
    private List<NewSupplyBean> list = new ArrayList<>();
    private List<NewSupplyBean> alllist = new ArrayList<>();
    private RefreshPayReceiver Payreceiver;
    private LoadingDialog mLoadingDialog;
    private DictApi dictApi;
    /**
     * Request parameters, reused across loads and cleared before each one.
     */
    private HashMap<String, String> map = new HashMap<>();
    private View view;
    /**
     * Codes chosen in the dictionary dialog, while the matching TextViews show the readable key
     * instead. They change only through the dialog and resetdata.
     */
    private String priceType = "";
    private String invoiceType = "";
    private String stopstime = "";
    private String starttime = "";

    /**
     * Which filter control opened a picker: 1 is start time, 2 end time, 3 price type and 4
     * invoice type. onClick sets it before showing the picker or sending the dictionary request,
     * and their callbacks read it later.
     */
    private int clickFlag = 0;
    private int firstVisibleItem = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.newsupplyfragment, null);
        // Binding must come before initview and getData, which use the injected fields right away.
        ButterKnife.inject(this, view);
        Payreceiver = new RefreshPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh");//只有持有相同的action的接受者才能接收此广播
        // A receiver is registered on each view creation and unregistered in onDestroyView, so the
        // two stay paired per view.
        getActivity().registerReceiver(Payreceiver, filter);
        initview();
        initTimePicker();
        getData();
        return view;

    }

    private void initview() {
        dictApi = new DictApi();
        actionbarText.setText("货源单");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.VISIBLE);
        onclickLayoutRight.setText("筛选");


        xl_list.setPullLoadEnable(true);
        xl_list.setXListViewListener(this);
        xl_list.setOnScrollListener(this);


        xl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is not a data row, so rows are shifted by one: tapping position 3
                // opens alllist index 2.
                if (position == 0)
                    return;
                Intent intent = new Intent(getActivity() , NewSupplyDetailActivity.class);

                Bundle bundle = new Bundle();

                bundle.putSerializable("bean", (Serializable) alllist.get(position-1));

                intent.putExtras(bundle);
                intent.putExtra("flag","");
                getActivity().startActivity(intent);


            }

        });


        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer consumes taps on its empty areas, so they do not reach the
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

        tvInvoiceType.setOnClickListener(this);
        tvPriceType.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        onclickLayoutRight.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStartTime:
                clickFlag = 1;

                pvTime.show();
                break;
            case R.id.tvEndTime:
                clickFlag = 2;

                pvTime.show();
                break;


            case R.id.tvPriceType:
                clickFlag = 3;

                // The dictionary code picks which list is fetched, and the TextView passed along
                // is the one the chosen key is later written into.
                dictApi.sendResqus(getActivity(), this, "goodsOrder_itemPriceType", tvPriceType);
                break;
            case R.id.tvInvoiceType:
                clickFlag = 4;

                dictApi.sendResqus(getActivity(), this, "trans_way", tvInvoiceType);
                break;

            case R.id.onclickLayout_right:
                //打开抽屉式布局
                drawerLayout.openDrawer(menu_right);
                break;


            case R.id.reset_button://重置
                resetdata();
                break;

            case R.id.confirm_button://搜索
                // A new search always starts from page 1, so getData replaces the rows instead of
                // appending.
                page = "1";
                pageInt = 1;
                getData();
                drawerLayout.closeDrawer(menu_right);
                break;
        }

    }

    /**
     * Clears the filter values and their fields but sends no request. Results change only on the
     * next search, refresh or load.
     */
    private void resetdata() {
        stopstime = "";
        starttime = "";
        invoiceType = "";
        priceType = "";

        tvEndTime.setText("");
        tvStartTime.setText("");
        tvInvoiceType.setText("");
        tvPriceType.setText("");

        etGoodsNo.setText("");
        etPutAddress.setText("");
        etAddress.setText("");
        etCustomerName.setText("");
        etNumber.setText("");

    }

    private void getData() {
        // Times are read from the TextViews on every load, so clearing a time in the picker also
        // drops it from the query.
        stopstime = tvEndTime.getText().toString().trim();
        starttime = tvStartTime.getText().toString().trim();
        String goodsNo = etGoodsNo.getText().toString().trim();
        String putAddress = etPutAddress.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String CustomerName = etCustomerName.getText().toString().trim();
        String number = etNumber.getText().toString().trim();

        // With no network nothing is sent and no toast is shown here; a later page that was not
        // sent is stepped back so the next load asks for it again.
        if (CommonUtils.getNetworkRequest(getActivity())) {

            map.clear();
            // limits fixes the page size at 10. Empty filter fields are still sent, as empty
            // strings.
            map.put("current", page);
            map.put("limits", "10");

            map.put("goodsOrderCode", goodsNo);
            map.put("putGoodsPlace", putAddress);
            map.put("targetPlace",  address);
            map.put("customerName", CustomerName);
            map.put("sourceCode", number);
            map.put("goodsOrderType", invoiceType);
            map.put("itemPriceType", priceType);
            map.put("beginTime", starttime);
            map.put("endTime", stopstime);


            HttpUtils.newsupplylist(map, new Consumer<BaseBean<NewSupplyBean>>() {
                @Override
                public void accept(BaseBean<NewSupplyBean> newSupplyBeanBaseBean) throws Exception {
                    // Page "1" is a fresh query, so whatever is on screen is dropped before the
                    // code check; a page-1 failure therefore leaves the list empty.
                    if ("1".equals(page)) {
                        alllist.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                    if ("0".equals(newSupplyBeanBaseBean.getCode())) {
                        // A null data field is ignored: no adapter call and no toast.
                        list = newSupplyBeanBaseBean.getData();
                        if (list != null) {
                            if (list.size() != 0) {
                                if (page.equals("1")) {
                                    // alllist takes the response list itself, and later pages are
                                    // appended to this same list, which item clicks read from.
                                    alllist = list;
                                    setAdapter(alllist);
                                } else {
                                    if (adapter != null) {
                                        // Appending happens only when an adapter exists, that is,
                                        // after some page-1 load has created one.
                                        alllist.addAll(list);
                                        adapter.notifyDataSetChanged();
                                        xl_list.stopLoadMore();
                                    }
                                }
                            } else {
                                if ("1".equals(page)) {
                                    // An empty first page still gets a new adapter, so the old
                                    // rows disappear. alllist stays the list that was cleared
                                    // above.
                                    setAdapter(list);
                                } else {
                                    if (adapter != null)
                                        adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {

                        // The server answered with a code other than "0", and its message is shown
                        // as is.
                        MyToastView.showToast(newSupplyBeanBaseBean.getMsg(), NewSupplyFragment.this.getActivity());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Transport errors show a generic network message. page and pageInt are not
                    // rolled back on this path.
                    MyToastView.showToast(MyApplication.getInstance().getResources().getString(R.string.net_exception), NewSupplyFragment.this.getActivity());

                }
            });
        } else if (!"1".equals(page)) {
            // For example, onLoadMore moved pageInt from 2 to 3. While offline it returns to 2,
            // and page to "2".
            pageInt--;
            page = String.valueOf(pageInt);
        }
    }

    /**
     * 设置adapter
     */
    private void setAdapter(List<NewSupplyBean> list) {
        // A fresh adapter replaces the old one, and only page-1 loads call this.
        adapter = new NewSupplyListAdapter(getActivity(), list);
        xl_list.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with the filters currently entered.
        pageInt = 1;
        page = pageInt + "";
        getData();
        // The refresh header stops after a fixed 2000 ms, whatever the request does. xl_list is
        // checked because onDestroyView may have nulled it by then.
        MyApplication.mhandler.postDelayed(new Runnable() {
            public void run() {
                if (xl_list != null)
                    xl_list.stopRefresh();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before loading, and getData steps it back if nothing could be
        // sent.
        pageInt++;
        page = String.valueOf(pageInt);
        getData();
        // The footer is stopped at once, while the request is still running. The success path of
        // getData stops it again for non-empty later pages.
        xl_list.stopLoadMore();

    }

    //告诉刷新数据

    public void trackRefresh(int flag) {
        // Reloads page 1 with whatever filters are currently entered.
        page = "1";
        pageInt = 1;
        getData();
    }


    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        // Opens the bottom dialog for the received dictionary list, and the choice is written into
        // the given TextView.
        showBottomDialog(list, textView);

    }

    //广播接收者
    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the "refresh" action reloads the first page with the current
            // filters.
            pageInt = 1;
            page = "1";
            getData();
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // True when the last row is on screen, for example with first 5, visible 5 and total 10.
        if (visibleItemCount + firstVisibleItem == totalItemCount && totalItemCount > 0) {
            Log.e("listview", "滑动到ListView的最后一个子项");
        }
        this.firstVisibleItem = this.firstVisibleItem;
        this.firstVisibleItem = firstVisibleItem;
    }

    private void showBottomDialog(List<DictListBean> list, TextView textView) {

        // A new Dialog is built on each call and stored in dialog, which the cancel and item
        // listeners close.
        dialog = new Dialog(getActivity(), R.style.dialog_bottom_style);
        View view = View.inflate(getActivity(), R.layout.bottom_dialog, null);

        LinearLayout llTypeView = (LinearLayout) view.findViewById(R.id.ll_type);
        llTypeView.setVisibility(View.GONE);

        ListView listView = (ListView) view.findViewById(R.id.lv_list);
        listView.setVisibility(View.VISIBLE);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancel);

        //单机取消dialog消失
        cancle.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        //设置adapter
        listView.setAdapter(new DictAdapter(getActivity(), list));
        dialog.setContentView(view);

        //设置宽度
        Window window = dialog.getWindow();
        //获得窗体对象
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 93% of the screen, truncated, so a 1080-pixel-wide screen gives 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        window.setAttributes(lp);

        //设置dialog位置底部
        window.setGravity(Gravity.BOTTOM);
        //设置dialog动画
        window.setWindowAnimations(R.style.dialog_select_pic);
        //点击外取消dialog
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();


        //点击dialog条目
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The visible field shows the code key, and clickFlag picks which filter code
                // takes the code value. For any other flag only the text changes.
                textView.setText(list.get(position).getCodeKey());
                if (clickFlag == 3) {
                    priceType = list.get(position).getCodeValue();

                } else if (clickFlag == 4) {
                    invoiceType = list.get(position).getCodeValue();

                }
                dialog.dismiss();
            }
        });
    }


    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // One picker serves both time fields, and clickFlag decides which one a selection or a
        // clear writes to.
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                }


            }

            @Override
            public void onTimeempty(View view) {
                // Clearing empties the chosen field's text, so the next getData sends an empty
                // time for it.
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
                }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        // The container is stretched to full width and pinned to the bottom, and the dialog window
        // is bottom-aligned with a slide animation.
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
        // Times are shown and sent as year-month-day followed by 24-hour hours:minutes:seconds.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are nulled first, so callbacks arriving later see null fields. The receiver
        // registered in onCreateView is removed here.
        ButterKnife.reset(this);
        getActivity().unregisterReceiver(Payreceiver);//注销广播接收者
    }
}
