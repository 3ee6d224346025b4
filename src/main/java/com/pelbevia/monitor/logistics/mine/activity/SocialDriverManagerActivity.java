/*
 * Lists drivers page by page in an XListView, with filters in a right-hand drawer. getData
 * rebuilds the request map from page, the four text filters and the two picked codes, then asks
 * GetNetDatasManagerNormal for the driver list; its callback replaces the shown rows on page 1 and
 * appends them on later pages. Pull-to-refresh, applying filters through closeDrawerLayout and a
 * "refresh_member_audit" LiveDataBus event each reset page to 1 and reload, while load-more
 * increments page. Carrier and status picks fetch option lists with managers of their own, show
 * them in a bottom dialog, and store the chosen code in carriersCode or statusCode according to
 * code_flag.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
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

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.manager.GetNetDatasManagerNormal;
import com.pelbevia.monitor.logistics.mine.adapter.SocialDriverManagerAdapter;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.ShowBottomDialogUtil;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 社会司机管理
 */
public class SocialDriverManagerActivity extends BaseActivity implements XListView.IXListViewListener {
  @InjectView(R.id.actionbarText)
  TextView actionbarText;
  @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
  RelativeLayout onclickLayoutLeft;
  @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
  Button onclickLayoutRight;
  @InjectView(com.pelbevia.monitor.logistics.R.id.xl_list)
  XListView xlList;
  /**
   * Page number, starting at 1, sent as "current". Refresh and filter apply set it to 1,
   * onLoadMore increments it, and a failed later page steps it back.
   */
  private int page = 1;
  @InjectView(com.pelbevia.monitor.logistics.R.id.drawer_layout)
  DrawerLayout drawerLayout;
  @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
  LinearLayout menuRight;
  @InjectView(com.pelbevia.monitor.logistics.R.id.etDriverName)
  EditText etDriverName;
  @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
  EditText etPhone;
  @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
  EditText etCarNo;
  @InjectView(com.pelbevia.monitor.logistics.R.id.ettrailerCarNo)
  EditText ettrailerCarNo;
  @InjectView(com.pelbevia.monitor.logistics.R.id.tvCarriers)
  TextView tvCarriers;
  @InjectView(com.pelbevia.monitor.logistics.R.id.tvStatus)
  TextView tvStatus;
  @InjectView(com.pelbevia.monitor.logistics.R.id.resetButton)
  TextView resetButton;
  /**
   * Rows of the last page received. For page 1, listAll becomes this same list object, so later
   * addAll calls append into it.
   */
  private List<NormalEntity> list = new ArrayList<>();
  private List<NormalEntity> listAll = new ArrayList<>();
  /**
   * Request parameters, cleared and refilled by each getData; every value is a String, the page
   * number included.
   */
  private HashMap<String, String> hashMap;
  private GetNetDatasManagerNormal getNetDatasManagerNormal;
  private SocialDriverManagerAdapter adapter;
  private ShowBottomDialogUtil showBottomDialogUtil;
  /**
   * Set by the carrier click (1) or the status click (2) before the option list is fetched, and
   * read when a code is picked, so it reflects the field that was opened last.
   */
  private int code_flag;//判断是哪个筛选条件
  /**
   * Both codes start empty, go back to empty in resetDatas, and are sent exactly as stored in
   * "carriers" and "status".
   */
  private String carriersCode = "";
  private String statusCode = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.pelbevia.monitor.logistics.R.layout.activity_social_driver_manage);
    ButterKnife.inject(this);
    // intView creates hashMap and the managers that getData uses, so it has to run before getData.
    intView();
    intLiveData();
    getData();
  }

  private void intView() {
    actionbarText.setText("社会司机管理");
    onclickLayoutRight.setText("筛选");
    xlList.setPullLoadEnable(true);
    xlList.setXListViewListener(this);
    drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
      @Override
      public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
      }

      @Override
      public void onDrawerOpened(@NonNull View drawerView) {
        // A clickable drawer consumes taps on its own blank space instead of letting them fall
        // through to the list behind it.
        drawerView.setClickable(true);
      }

      @Override
      public void onDrawerClosed(@NonNull View drawerView) {
      }

      @Override
      public void onDrawerStateChanged(int newState) {
      }
    });
    hashMap = new HashMap<>();
    getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
    showBottomDialogUtil = new ShowBottomDialogUtil(this);
  }

  /**
   * Filters are read from the inputs at request time, so edits only take effect on the next call.
   */
  private void getData() {
    hashMap.clear();
    hashMap.put("current", page + "");
    hashMap.put("limits", "10");//每页条数
    hashMap.put("userName", etDriverName.getText().toString().trim());
    hashMap.put("phone", etPhone.getText().toString().trim());
    hashMap.put("carNo", etCarNo.getText().toString().trim());
    hashMap.put("trailerCarNo", ettrailerCarNo.getText().toString().trim());
    hashMap.put("carriers", carriersCode);
    hashMap.put("status", statusCode);
    getNetDatasManagerNormal.driverListData(hashMap, xlList);
    // Registered after the request starts, so the callback only fires if the manager delivers the
    // response asynchronously. The filter picks use managers of their own.
    getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
      @Override
      public void getData(BaseBean<NormalEntity> baseBean) {
        // Three outcomes by code: "0" shows data, "2" starts LoginActivity and leaves the list as
        // it is, and any other code is handled as the error branch below.
        if ("0".equals(baseBean.getCode())) {
          if (baseBean.getData() != null) {
            // If data is null, list is reset to an empty page instead.
            list = baseBean.getData();
            // A page that succeeds but has no rows still shows the server message as a toast.
            if (list.size() == 0)
              AppUtils.showToast(baseBean.getMsg(), SocialDriverManagerActivity.this);
          } else {
            list = new ArrayList<>();
            AppUtils.showToast(baseBean.getMsg(), SocialDriverManagerActivity.this);
          }
          // Page 1 installs a new adapter over the fresh rows. Later pages append into listAll and
          // only notify, building an adapter if none exists yet. Two pages of 10 rows each leave
          // 20 rows shown.
          if (1 == page) {
            listAll = list;
            setAdapter();
          } else {
            listAll.addAll(list);
            if (adapter == null) {
              setAdapter();
            } else {
              adapter.notifyDataSetChanged();
            }
          }
        } else if ("2".equals(baseBean.getCode())) {
          startActivity(new Intent(SocialDriverManagerActivity.this, LoginActivity.class));
        } else {
          // On other errors only page 1 clears the list; a failed load-more keeps rows and steps
          // page back.
          if (1 == page) {
            listAll.clear();
            setAdapter();
          } else {
            page--;
          }
          MyToastView.showToast(baseBean.getMsg(), SocialDriverManagerActivity.this);
        }
      }
    });
  }


  /**
   * The adapter field always points at the latest adapter, which getData notifies when appending
   * pages.
   */
  private void setAdapter() {
    adapter = new SocialDriverManagerAdapter(SocialDriverManagerActivity.this, listAll);
    xlList.setAdapter(adapter);
  }

  private void intLiveData() {
    // Observing with this activity as owner ties the observer to the activity's lifecycle; each
    // event reloads from page 1.
    LiveDataBus.get().with("refresh_member_audit", String.class).observe(this, new Observer<String>() {
      @Override
      public void onChanged(@Nullable String s) {
        page = 1;
        getData();
      }
    });

  }


  /**
   * One handler serves six views, dispatched by the clicked view's id.
   */
  @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, com.pelbevia.monitor.logistics.R.id.linearCarriers, com.pelbevia.monitor.logistics.R.id.linearStatus, com.pelbevia.monitor.logistics.R.id.resetButton, com.pelbevia.monitor.logistics.R.id.closeDrawerLayout})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
        finish();
        break;
      case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:
        drawerLayout.openDrawer(menuRight);
        break;
      case com.pelbevia.monitor.logistics.R.id.resetButton:
        resetDatas();
        break;
      case com.pelbevia.monitor.logistics.R.id.linearCarriers://承运商
        // Set before the fetch so that the pick handler in showBottomDialog writes into
        // carriersCode.
        code_flag = 1;
        // Uses a manager of its own, so a driver-list response still pending keeps its callback.
        GetNetDatasManagerNormal carriersManager = new GetNetDatasManagerNormal(this);
        carriersManager.getBaseMethod("carriers");
        carriersManager.setMyData(new GetNetDatasManagerNormal.GetMyData() {
          @Override
          public void getData(BaseBean<NormalEntity> baseBean) {
            // The option list and tvCarriers are handed to the dialog util together; the picked
            // code comes back through showBottomDialog's callback.
            showBottomDialog(baseBean.getData(), tvCarriers);
          }
        });
        break;
      case com.pelbevia.monitor.logistics.R.id.linearStatus://状态
        // The same pattern with code 2, so a pick lands in statusCode.
        code_flag = 2;
        GetNetDatasManagerNormal statusManager = new GetNetDatasManagerNormal(this);
        statusManager.getBaseMethod("mem_status");
        statusManager.setMyData(new GetNetDatasManagerNormal.GetMyData() {
          @Override
          public void getData(BaseBean<NormalEntity> baseBean) {
            showBottomDialog(baseBean.getData(), tvStatus);
          }
        });
        break;
      case com.pelbevia.monitor.logistics.R.id.closeDrawerLayout:
        // Applying filters restarts at page 1, so the results replace the current rows rather than
        // being appended.
        page = 1;
        getData();
        drawerLayout.closeDrawer(menuRight);
        break;
    }
  }

  /**
   * Empties the four inputs, both labels and both codes without reloading; the cleared filters
   * take effect on the next getData, such as a refresh or closing the drawer through
   * closeDrawerLayout.
   */
  private void resetDatas() {
    hashMap.put("userName", etDriverName.getText().toString().trim());
    hashMap.put("phone", etPhone.getText().toString().trim());
    hashMap.put("carNo", etCarNo.getText().toString().trim());
    hashMap.put("trailerCarNo", ettrailerCarNo.getText().toString().trim());
    hashMap.put("carriers", carriersCode);
    hashMap.put("status", statusCode);
    etDriverName.setText("");
    etPhone.setText("");
    etCarNo.setText("");
    ettrailerCarNo.setText("");
    tvCarriers.setText("");
    tvStatus.setText("");
    carriersCode = "";
    statusCode = "";
  }

  /**
   * Registers a fresh pick callback on the shared ShowBottomDialogUtil each time. code_flag at the
   * moment of the pick decides which code receives the value, and any value other than 1 or 2 is
   * ignored.
   */
  private void showBottomDialog(List<NormalEntity> data,TextView textView) {
    showBottomDialogUtil.showBottomDialog(data,textView);
    showBottomDialogUtil.setMyData(new ShowBottomDialogUtil.GetMyData() {
      @Override
      public void getData(String code) {
        if (code_flag == 1) {
          carriersCode = code;
        } else if (code_flag == 2) {
          statusCode = code;
        }
      }
    });
  }

  /**
   * 刷新
   */
  @Override
  public void onRefresh() {
    // Resetting to page 1 makes the callback replace the rows instead of appending to them.
    page = 1;
    getData();
  }

  /**
   * 加载更多
   */
  @Override
  public void onLoadMore() {
    // If this page comes back with an error code, the callback steps page back: a failed page 3
    // returns page to 2, so the next load-more asks for page 3 again.
    page = page + 1;
    getData();
  }
}
