/*
 * Hosts a two-tab waybill screen, sales and purchase, with a pager of two child list fragments and
 * a right-hand drawer of filter fields. onCreateView binds the views and registers a refresh
 * broadcast receiver. For a logged-in user it then runs initData, initView and initViewPager in
 * that order, because the pager needs the fragment list and the tab setup needs the bound views.
 * Filter input gathers in one shared map: date fields fill through a single date picker keyed by
 * clickFlag, and status fields fill through a dictionary list dialog keyed by onClickFlag. Confirm
 * copies every field into the map and hands it to the list of the selected tab through
 * LiveDataBus, and each drawer close also posts the map, tagged with the tab index, on EventBus.
 */
package com.pelbevia.monitor.logistics.transport.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.king.signature.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.tabs.TabLayout;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements WordBookView so that dictionary requests can hand their entry list back through
 * getData.
 */
public class FreightTransportFragment extends Fragment implements WordBookView {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.mainTabLayout)
    TabLayout mainTabLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.vpTransport)
    ViewPager vpTransport;
    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
    LinearLayout menu_right;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvEndTime)
    TextView tvEndTime;
    @InjectView(R.id.tvBillStatus)
    TextView tvBillStatus;
    @InjectView(R.id.resetButton)
    TextView resetButton;
    @InjectView(R.id.confirmButton)
    TextView confirmButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etChildNo)
    EditText etChildNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvQueueStatus)
    TextView tvQueueStatus;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etBillNo)
    EditText etBillNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etMateriel)
    EditText etMateriel;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etWarehouse)
    EditText etWarehouse;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCustomerName)
    EditText etCustomerName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPurchasePlace)
    EditText etPurchasePlace;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etDischargePlace)
    EditText etDischargePlace;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarrierName)
    EditText etCarrierName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llPurchasePlace)
    LinearLayout llPurchasePlace;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llWarehouse)
    LinearLayout llWarehouse;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvChildNo)
    TextView tvChildNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvBillNo)
    TextView tvBillNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvMateriel)
    TextView tvMateriel;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvSingStartTime)
    TextView tvSingStartTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvSingEndTime)
    TextView tvSingEndTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llSingTime)
    LinearLayout llSingTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etSignPerson)
    EditText etSignPerson;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvGrossStartTime)
    TextView tvGrossStartTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvGrossEndTime)
    TextView tvGrossEndTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvPredictionStatus)
    TextView tvPredictionStatus;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvDirectFlag)
    TextView tvDirectFlag;
    @InjectView(com.pelbevia.monitor.logistics.R.id.llStock)
    LinearLayout llStock;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etStockrName)
    EditText etStockrName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etStockCode)
    EditText etStockCode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etMaterialCode)
    EditText etMaterialCode;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etDischargeGoods)
    EditText etDischargeGoods;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvWeightTimeBegin)
    TextView tvWeightTimeBegin;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvWeightTimeEnd)
    TextView tvWeightTimeEnd;

    /**
     * One date picker shared by every date field. It is built in initTimePicker, so it exists only
     * after initView has run.
     */
    private TimePickerView pvTime;
    /**
     * clickFlag names the date field the picker will fill: 1 and 2 are the list start and end, 3
     * and 4 the sign times, 7 and 8 the gross times, and 9 and 10 the weight times. It is set just
     * before the picker is shown and read when a date comes back.
     */
    private int type = 0, clickFlag = 0;
    /**
     * Parallel lists: page i shows fragmentList entry i under title i, with index 0 the sales list
     * and 1 the purchase list.
     */
    private List<Fragment> fragmentList;
    private List<String> mTitleList;
    private CarGoFragment carGoFragment;
    private CarGoRequestFragment carGoRequestFragment;
    /**
     * Index of the selected tab. It chooses the labels, the visible filter rows, the map keys that
     * get written and the target of the filter post. It starts at the page the pager opens on,
     * and a tab selection changes it.
     */
    private int position = 0;
    /**
     * Filter map shared by confirm, reset and the drawer close. Entries are overwritten but never
     * removed, so keys written under one tab stay in the map while the other tab is active.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Dictionary codes chosen for bill and queue status. The map takes these codes, while the text
     * views show the matching display keys.
     */
    private String stateCode = "", queueStatusCode = "";
    /**
     * Page to open, taken from the intentFlag argument or from resetView. With no arguments it
     * stays 0.
     */
    private int intentFlagMain = 0;
    /**
     * Names which code field the next dictionary choice fills: 1 bill status, 2 queue status, 3
     * prediction status, 4 direct flag.
     */
    private int onClickFlag = 0;
    /**
     * The most recent dictionary dialog. Its cancel and item handlers dismiss whatever this field
     * holds at the moment they run.
     */
    private Dialog dialog;
    private String predictionCode = "", directFlag = "";
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it lives as long as the
     * fragment's view.
     */
    private RefreshPayReceiver refreshPayReceiver;
    private String userCode;
    /**
     * Kept so that setSearchView can remove the previous listener before adding a new one.
     */
    private DrawerLayout.DrawerListener drawerListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), com.pelbevia.monitor.logistics.R.layout.fragment_freight_transport, null);
        // Runs the generated injector, which fills every annotated field and click listener.
        // Nothing below may touch a view before this call.
        ButterKnife.inject(this, view);
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        refreshPayReceiver = new RefreshPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_freightTransportFragment");
        // The receiver rebuilds the screen through resetView on the refresh action. It must be
        // unregistered against the same activity in onDestroyView.
        getActivity().registerReceiver(refreshPayReceiver, intentFilter);

        actionbarText.setText("货运单");
        onclickLayoutLeft.setVisibility(View.INVISIBLE);
        onclickLayoutRight.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so the sales tab is the default.
            intentFlagMain = bundle.getInt("intentFlag");
        }
        // The screen is built only when the stored isLogin flag is set. Otherwise the login
        // activity starts, and the pager, date picker and drawer listener stay unset.
        if (PreforenceUtils.getBooleanData("loginInfo", "isLogin")) {
            initData();
            initView();
            initViewPager();
        } else {
            CommonUtils.launchActivity(getActivity(), LoginActivity.class);
        }
        return view;
    }

    /**
     * Builds new titles and child fragments on every call, including each rebuild from resetView.
     * Both lists are filled in the same order, so index 0 is sales and 1 is purchase.
     */
    private void initData() {
        mTitleList = new ArrayList<>();
        mTitleList.add("销售运单");
        mTitleList.add("采购运单");

        fragmentList = new ArrayList<>();
        carGoFragment = new CarGoFragment();
        carGoRequestFragment = new CarGoRequestFragment();

        fragmentList.add(carGoFragment);
        fragmentList.add(carGoRequestFragment);
    }

    private void initView() {
        // The right action-bar button, hidden in onCreateView, reappears here as the filter button
        // that opens the drawer.
        onclickLayoutRight.setText("筛选");
        onclickLayoutRight.setVisibility(View.VISIBLE);
        mainTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab listener added in initViewPager does not fire for the initial page, so the
        // starting tab's filter layout is applied here directly.
        position = intentFlagMain;
        setSearchView(position);
        initTimePicker();
    }

    private void initViewPager() {
        // A limit equal to the page count keeps both child fragments alive while the other page is
        // shown.
        vpTransport.setOffscreenPageLimit(fragmentList.size());
        vpTransport.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Returns the instances built in initData rather than creating new ones, so the
                // stored references stay the shown pages.
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // The start page is selected before setupWithViewPager so that the tab layout takes that
        // page as its selected tab.
        vpTransport.setCurrentItem(intentFlagMain);
        mainTabLayout.setupWithViewPager(vpTransport);
        // Each tab change updates position and swaps the visible filter rows and labels. That in
        // turn decides which keys confirm writes and which list receives the map.
        mainTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                position = tab.getPosition();
                setSearchView(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Index 0 gets the sales layout. Any other index gets the purchase layout: the warehouse row
     * is hidden, the purchase place, sign time and stock rows are shown, and the order, bill and
     * material labels switch.
     */
    private void setSearchView(int position) {
        if (position == 0) {
            llWarehouse.setVisibility(View.VISIBLE);
            llPurchasePlace.setVisibility(View.GONE);
            llSingTime.setVisibility(View.GONE);
            llStock.setVisibility(View.GONE);
            tvChildNo.setText("销售计划号");
            tvBillNo.setText("销售运单号");
            tvMateriel.setText("物料名称");
        } else {
            llWarehouse.setVisibility(View.GONE);
            llPurchasePlace.setVisibility(View.VISIBLE);
            llSingTime.setVisibility(View.VISIBLE);
            llStock.setVisibility(View.VISIBLE);
            tvChildNo.setText("采购订单号");
            tvBillNo.setText("采购运单号");
            tvMateriel.setText("采购物料");
        }
        // The drawer listener is replaced on every call, on each tab change and each rebuild, so
        // one close posts the map once.
        if (drawerListener != null) {
            drawerLayout.removeDrawerListener(drawerListener);
        }
        drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Marking the drawer clickable makes it consume taps on its empty areas, so they
                // do not reach the page underneath.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // The index is stored as a string, for example "1" on the purchase tab, so the
                // posted map carries the tab it was built under.
                hashMap.put("position", "" + FreightTransportFragment.this.position);
                // Runs on every close, whether the drawer was closed by confirm, a swipe or a tap
                // outside. It posts the same map object that confirm and reset write into.
                EventBus.getDefault().post(hashMap);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        drawerLayout.addDrawerListener(drawerListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field after the base class has torn the view down. Any later
        // access to those fields finds null.
        ButterKnife.reset(this);
        // Pairs with the registration in onCreateView. The same activity is used for both calls.
        getActivity().unregisterReceiver(refreshPayReceiver);
    }

    @OnClick({R.id.onclick_layout_right, com.pelbevia.monitor.logistics.R.id.tvStartTime, com.pelbevia.monitor.logistics.R.id.tvEndTime, R.id.tvBillStatus, R.id.resetButton, R.id.confirmButton, com.pelbevia.monitor.logistics.R.id.tvQueueStatus, com.pelbevia.monitor.logistics.R.id.tvSingStartTime, com.pelbevia.monitor.logistics.R.id.tvSingEndTime, com.pelbevia.monitor.logistics.R.id.tvGrossStartTime, com.pelbevia.monitor.logistics.R.id.tvGrossEndTime, com.pelbevia.monitor.logistics.R.id.tvPredictionStatus, com.pelbevia.monitor.logistics.R.id.tvDirectFlag, com.pelbevia.monitor.logistics.R.id.tvWeightTimeBegin, com.pelbevia.monitor.logistics.R.id.tvWeightTimeEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onclick_layout_right:
                // menu_right is passed as the drawer to open.
                drawerLayout.openDrawer(menu_right);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvWeightTimeBegin:
                // Date fields only record their clickFlag and show the shared picker. The picked
                // date is written in the picker's callback in initTimePicker.
                clickFlag = 9;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvWeightTimeEnd:
                clickFlag = 10;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvDirectFlag:
                onClickFlag = 4;
                // Dictionary fields record onClickFlag and ask DictApi for the named list, passing
                // this fragment and the text view that should show the choice.
                DictApi.sendResqus(getActivity(), FreightTransportFragment.this, "t_outer_request_bill_direct_fl", tvDirectFlag);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvPredictionStatus:
                onClickFlag = 3;
                DictApi.sendResqus(getActivity(), FreightTransportFragment.this, "anticipation_status", tvPredictionStatus);
                break;
            case com.pelbevia.monitor.logistics.R.id.tvGrossStartTime:
                clickFlag = 7;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvGrossEndTime:
                clickFlag = 8;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvSingStartTime:
                clickFlag = 3;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvSingEndTime:
                clickFlag = 4;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvStartTime:
                clickFlag = 1;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case R.id.tvBillStatus:
                onClickFlag = 1;
                // Bill status draws from a different dictionary on each tab, so the offered
                // choices follow the tab that was selected when the field was tapped.
                if (position == 0) {
                    DictApi.sendResqus(getActivity(), FreightTransportFragment.this, "delivery_status", tvBillStatus);
                } else {
                    DictApi.sendResqus(getActivity(), FreightTransportFragment.this, "request_status", tvBillStatus);
                }
                break;
            case com.pelbevia.monitor.logistics.R.id.tvQueueStatus:
                onClickFlag = 2;
                DictApi.sendResqus(getActivity(), FreightTransportFragment.this, "queue_status", tvQueueStatus);
                break;
            case R.id.resetButton:
                //重置查询条件
                resetSearchView();
                break;
            case R.id.confirmButton:
                // The common keys are written on both tabs. The status keys take the stored
                // dictionary codes; the rest take trimmed field text.
                hashMap.put("billCode", etBillNo.getText().toString().trim());
                hashMap.put("billStatus", stateCode);
                hashMap.put("queueStatus", queueStatusCode);
                hashMap.put("materiel", etMateriel.getText().toString().trim());
                hashMap.put("carNo", etCarNo.getText().toString().trim());
                hashMap.put("carrier", etCarrierName.getText().toString().trim());
                hashMap.put("beginTime", tvStartTime.getText().toString().trim());
                hashMap.put("endTime", tvEndTime.getText().toString().trim());
                // Tab 0 writes the sales keys. Any other index writes the purchase keys, and
                // etChildNo is read there under a different key.
                if (position == 0) {
                    hashMap.put("billOfLadingNo", etChildNo.getText().toString().trim());
                    hashMap.put("stockName", etWarehouse.getText().toString().trim());
                    hashMap.put("balanceUerCname", etCustomerName.getText().toString().trim());
                } else {
                    hashMap.put("purchaseOrder", etChildNo.getText().toString().trim());
                    hashMap.put("supplier", etDischargePlace.getText().toString().trim());
                    hashMap.put("purchasePlace", etPurchasePlace.getText().toString().trim());
                    hashMap.put("checkBeginTime", tvSingStartTime.getText().toString().trim());
                    hashMap.put("checkEndTime", tvSingEndTime.getText().toString().trim());
                    hashMap.put("checkUser", etSignPerson.getText().toString().trim());
                    hashMap.put("directFlag", directFlag);
                    hashMap.put("anticipationStatus", predictionCode);
                    hashMap.put("dirLocaWeightTimeBegin", tvGrossStartTime.getText().toString().trim());
                    hashMap.put("dirLocaWeightTimeEnd", tvGrossEndTime.getText().toString().trim());
                    hashMap.put("dirLocationCode", etStockCode.getText().toString().trim());
                    hashMap.put("dirLocationName", etStockrName.getText().toString().trim());
                    hashMap.put("materielCode", etMaterialCode.getText().toString().trim());
                    hashMap.put("warehouseCode", etDischargeGoods.getText().toString().trim());
                    hashMap.put("weightTimeBegin", tvWeightTimeBegin.getText().toString().trim());
                    hashMap.put("weightTimeEnd", tvWeightTimeEnd.getText().toString().trim());
                }
                // Closing starts the drawer animation. The LiveDataBus hand-off below runs first,
                // and the EventBus post from onDrawerClosed follows once the drawer has closed.
                drawerLayout.closeDrawer(menu_right);
                subMitCommonNum();
                break;
            default:
                break;
        }
    }

    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        showBottomDialog(list, textView);
    }

    /**
     * Sends the shared map to the list of the selected tab under that list's own LiveDataBus key.
     * An index other than 0 or 1 sends nothing.
     */
    private void subMitCommonNum() {
        if (position == 0) {
            LiveDataBus.get().with("refresh_carGoFragment").setValue(hashMap);
        } else if (position == 1) {
            LiveDataBus.get().with("refresh_carGoRequestFragment").setValue(hashMap);
        }
    }

    /**
     * Empties every filter field and stored code, then rewrites the map's keys for the current tab
     * from those empty values, so each such key ends up as an empty string. It neither closes the
     * drawer nor sends the map; the next drawer close posts it through EventBus.
     */
    private void resetSearchView() {
        tvStartTime.setText("");
        tvEndTime.setText("");
        etChildNo.setText("");
        etCarNo.setText("");
        tvBillStatus.setText("");
        tvQueueStatus.setText("");
        etMateriel.setText("");
        etWarehouse.setText("");
        etBillNo.setText("");
        etCustomerName.setText("");
        etDischargePlace.setText("");
        etPurchasePlace.setText("");
        etCarrierName.setText("");
        tvSingStartTime.setText("");
        tvSingEndTime.setText("");
        tvWeightTimeBegin.setText("");
        tvWeightTimeEnd.setText("");
        etSignPerson.setText("");
        tvGrossStartTime.setText("");
        tvGrossEndTime.setText("");
        tvPredictionStatus.setText("");
        tvDirectFlag.setText("");
        etStockrName.setText("");
        etStockCode.setText("");
        etMaterialCode.setText("");
        etDischargeGoods.setText("");

        // The dictionary codes are cleared along with their text views because the map reads the
        // codes, not the displayed text.
        predictionCode = "";
        directFlag = "";
        stateCode = "";
        queueStatusCode = "";

        //重置查询条件
        hashMap.put("billCode", etBillNo.getText().toString().trim());
        hashMap.put("billStatus", stateCode);
        hashMap.put("queueStatus", queueStatusCode);
        hashMap.put("materiel", etMateriel.getText().toString().trim());
        hashMap.put("carNo", etCarNo.getText().toString().trim());
        hashMap.put("carrier", etCarrierName.getText().toString().trim());
        hashMap.put("beginTime", tvStartTime.getText().toString().trim());
        hashMap.put("endTime", tvEndTime.getText().toString().trim());
        // Keys that only the other tab writes are left as they were.
        if (position == 0) {
            hashMap.put("billOfLadingNo", etChildNo.getText().toString().trim());
            hashMap.put("stockName", etWarehouse.getText().toString().trim());
            hashMap.put("balanceUerCname", etCustomerName.getText().toString().trim());
        } else {
            hashMap.put("purchaseOrder", etChildNo.getText().toString().trim());
            hashMap.put("supplier", etDischargePlace.getText().toString().trim());
            hashMap.put("purchasePlace", etPurchasePlace.getText().toString().trim());
            hashMap.put("checkBeginTime", tvSingStartTime.getText().toString().trim());
            hashMap.put("checkEndTime", tvSingEndTime.getText().toString().trim());
            hashMap.put("weightTimeBegin", tvWeightTimeBegin.getText().toString().trim());
            hashMap.put("weightTimeEnd", tvWeightTimeEnd.getText().toString().trim());
            hashMap.put("directFlag", directFlag);
            hashMap.put("anticipationStatus", predictionCode);
            hashMap.put("dirLocaWeightTimeBegin", tvGrossStartTime.getText().toString().trim());
            hashMap.put("dirLocaWeightTimeEnd", tvGrossEndTime.getText().toString().trim());
            hashMap.put("dirLocationCode", etStockCode.getText().toString().trim());
            hashMap.put("dirLocationName", etStockrName.getText().toString().trim());
            hashMap.put("materielCode", etMaterialCode.getText().toString().trim());
            hashMap.put("warehouseCode", etDischargeGoods.getText().toString().trim());
        }
    }

    /**
     * Builds the single date picker. setType enables year, month and day and leaves hours, minutes
     * and seconds off, matching the day-only format of getTime.
     */
    private void initTimePicker() {
        //init time picker dialog
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date goes to the field that clickFlag names. A flag with no branch
                // leaves every field unchanged.
                if (clickFlag == 1) {
                    tvStartTime.setText(getTime(date));
                } else if (clickFlag == 2) {
                    tvEndTime.setText(getTime(date));
                } else if (clickFlag == 3) {
                    tvSingStartTime.setText(getTime(date));
                } else if (clickFlag == 4) {
                    tvSingEndTime.setText(getTime(date));
                } else if (clickFlag == 7) {
                    tvGrossStartTime.setText(getTime(date));
                } else if (clickFlag == 8) {
                    tvGrossEndTime.setText(getTime(date));
                } else if (clickFlag == 9) {
                    tvWeightTimeBegin.setText(getTime(date));
                } else if (clickFlag == 10) {
                    tvWeightTimeEnd.setText(getTime(date));
                }
            }

            @Override
            public void onTimeempty(View v) {
                // On an empty choice, the same flag selects which field to clear.
                if (clickFlag == 1) {
                    tvStartTime.setText("");
                } else if (clickFlag == 2) {
                    tvEndTime.setText("");
                } else if (clickFlag == 3) {
                    tvSingStartTime.setText("");
                } else if (clickFlag == 4) {
                    tvSingEndTime.setText("");
                } else if (clickFlag == 7) {
                    tvGrossStartTime.setText("");
                } else if (clickFlag == 8) {
                    tvGrossEndTime.setText("");
                } else if (clickFlag == 9) {
                    tvWeightTimeBegin.setText("");
                } else if (clickFlag == 10) {
                    tvWeightTimeEnd.setText("");
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // In dialog mode, the picker's content is stretched to full width and pinned to the
        // bottom. These steps are skipped if the picker returns no dialog, and the window settings
        // are skipped if the dialog has no window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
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
     * Formats with the default locale as a four-digit year, two-digit month and two-digit day
     * joined by hyphens. A new formatter is made on each call.
     */
    private String getTime(Date date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Rebuilds the screen for the given page. It re-reads the stored user code and, if it is
     * non-empty, reruns initData, initView and initViewPager; with an empty code it starts the
     * login activity instead. Unlike onCreateView, it checks the user code, not the isLogin flag.
     */
    public void resetView(int intentFlagMain) {
        userCode = PreforenceUtils.getStringData("loginInfo", "userCode");
        this.intentFlagMain = intentFlagMain;
        if (!TextUtils.isEmpty(userCode)) {
            initData();
            initView();
            initViewPager();
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebuilds on the page last requested, from the arguments or the last resetView call,
            // not on the tab currently selected.
            resetView(intentFlagMain);
        }
    }

    /**
     * Builds a new bottom dialog for each request, listing the dictionary entries. A chosen
     * entry's display key goes into textView, and its code goes into the field that onClickFlag
     * names.
     */
    private void showBottomDialog(final List<DictListBean> list, final TextView textView) {

        //1、使用Dialog、设置style
        dialog = new Dialog(getActivity(), com.pelbevia.monitor.logistics.R.style.dialog_bottom_style);
        //2、设置布局
        View view = View.inflate(getActivity(), com.pelbevia.monitor.logistics.R.layout.bottom_dialog, null);
        LinearLayout ll_type = (LinearLayout) view.findViewById(com.pelbevia.monitor.logistics.R.id.ll_type);
        // The dialog layout is shared with other uses; here its type row is hidden and its list is
        // shown.
        ll_type.setVisibility(View.GONE);
        final ListView lv_list = (ListView) view.findViewById(com.pelbevia.monitor.logistics.R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        TextView tv_cancel = (TextView) view.findViewById(com.pelbevia.monitor.logistics.R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses through the field, which by then may hold a newer dialog.
                dialog.dismiss();
            }
        });
        //设置显示内容
        DictAdapter adapter = new DictAdapter(getActivity(), list);
        lv_list.setAdapter(adapter);
        dialog.setContentView(view);
        dialog.setCancelable(true);//true：点击关闭Dialog
        dialog.setCanceledOnTouchOutside(true);

        //3.1 获取Window
        Window window = dialog.getWindow();
        //3.2 获取和Window相关的属性
        WindowManager.LayoutParams params = window.getAttributes();
        //3.3 设置占据宽度
        params.width = (int) (ScreenSizeUtil.getScreenWidth(getActivity()) * 0.93);
        // The width is 93 percent of the screen width, truncated: a 1080-pixel screen gives
        // 1004.4, so 1004 pixels.
        window.setAttributes(params);
        //3.4 设置显示位置
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.dialog_select_pic);

        // The item listener is attached after show. It is in place before any tap can reach the
        // list.
        dialog.show();
        //设置Listview条目点击事件
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the tapped row's index, not the tab index field it shadows.
                textView.setText(list.get(position).getCodeKey());
                // Only the code for the dictionary last requested is stored. The flag was set when
                // its field was tapped.
                if (onClickFlag == 1) {
                    stateCode = list.get(position).getCodeValue();
                } else if (onClickFlag == 2) {
                    queueStatusCode = list.get(position).getCodeValue();
                } else if (onClickFlag == 3) {
                    predictionCode = list.get(position).getCodeValue();
                } else if (onClickFlag == 4) {
                    directFlag = list.get(position).getCodeValue();
                }
                dialog.dismiss();
            }
        });
    }

}
