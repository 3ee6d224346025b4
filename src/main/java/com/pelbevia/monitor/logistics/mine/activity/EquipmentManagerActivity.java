/*
 * Shows a paged, filterable list of equipment and deletes the rows the user has checked. onCreate
 * inflates the layout, binds views, prepares the request helpers, subscribes to a refresh event
 * and loads page one. getData sends the page number and the two filter fields, and its callback
 * either replaces or extends listAll, which the adapter displays. Pull-to-refresh, the drawer's
 * confirm button and the refresh event all reset page to 1, while load-more advances it. Deleting
 * gathers the checked ids from listAll into a comma-separated string, asks for confirmation, then
 * sends them.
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
import com.pelbevia.monitor.logistics.mine.adapter.EquipmentManagerAdapter;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonDialogUtil;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipmentManagerActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
    LinearLayout menuRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.xl_list)
    XListView xlList;
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    EditText etPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etEquipmentNo)
    EditText etEquipmentNo;


    /**
     * One-based page number sent as "current". A failed load-more steps it back, so the same page
     * is requested again next time.
     */
    private int page = 1;

    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    private HashMap<String, String> hashMap;
    private EquipmentManagerAdapter adapter;
    /**
     * Comma-joined ids built by checkMethod and read later by removeEquipmentData once the dialog
     * is confirmed.
     */
    private String ids;
    private CommonDialogUtil commonDialogUtil;

    /**
     * list holds only the page from the latest response. listAll holds every row shown and is what
     * the adapter displays and checkMethod scans.
     */
    private List<NormalEntity> list = new ArrayList<>();//分页
    private List<NormalEntity> listAll = new ArrayList<>();//全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_equipment_manage);
        // Injection must come before intView, which writes to the bound views. intView must come
        // before getData, which needs hashMap, the request manager and the filter fields.
        ButterKnife.inject(this);
        intView();
        intLiveData();
        getData();
    }

    private void intView() {
        actionbarText.setText("设备管理");
        onclickLayoutRight.setText("筛选");
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);

        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        hashMap = new HashMap<>();
        commonDialogUtil = new CommonDialogUtil(this);
    }

    private void intLiveData() {
        LiveDataBus.get().with("refresh_equipmen_manager", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Any value posted on this key reloads from page one with the current filter
                // fields.
                page = 1;
                getData();
            }
        });
    }

    private void getData() {
        // The map is shared with removeEquipmentData, so it is cleared and fully rebuilt on each
        // call. For example, a load-more after page 1 sends current=2, limits=10 and the trimmed
        // phone and equipment number.
        hashMap.clear();
        hashMap.put("current", page + "");
        hashMap.put("limits", "10");
        hashMap.put("phone", etPhone.getText().toString().trim());
        hashMap.put("equipmentNo", etEquipmentNo.getText().toString().trim());
        getNetDatasManagerNormal.equipmentListData(hashMap, xlList);
        // A new callback is installed on the manager each time getData runs, after the request has
        // been issued.
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(BaseBean<NormalEntity> baseBean) {
                // Code 0 with an empty page shows the server message. Code 0 with no data at all
                // makes list empty and also shows the message.
                if ("0".equals(baseBean.getCode())) {
                    if (baseBean.getData() != null) {
                        list = baseBean.getData();
                        if (list.size() == 0) {
                            AppUtils.showToast(baseBean.getMsg(), EquipmentManagerActivity.this);
                        }
                    } else {
                        list = new ArrayList<>();
                        AppUtils.showToast(baseBean.getMsg(), EquipmentManagerActivity.this);
                    }

                    // On page one, listAll takes the returned list itself and a fresh adapter is
                    // built. Later pages append to listAll and only notify, creating the adapter
                    // if none exists yet.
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
                    // Code 2 opens the login screen and leaves the list as it is.
                    startActivity(new Intent(EquipmentManagerActivity.this, LoginActivity.class));
                } else {
                    // On other failures only a first-page request clears the list. A failed
                    // load-more keeps the rows already shown and steps page back.
                    if (1 == page) {
                        listAll.clear();
                        setAdapter();
                    } else {
                        page--;
                    }
                    MyToastView.showToast(baseBean.getMsg(), EquipmentManagerActivity.this);
                }
            }
        });
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight,
            com.pelbevia.monitor.logistics.R.id.btnReset, com.pelbevia.monitor.logistics.R.id.btnConfirm,
            com.pelbevia.monitor.logistics.R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft://返回
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutRight://打开菜单
                drawerLayout.openDrawer(menuRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.btnReset://重置
                // Clears the filter fields only. Nothing reloads until confirm, refresh or
                // load-more calls getData.
                etPhone.setText("");
                etEquipmentNo.setText("");
                break;
            case com.pelbevia.monitor.logistics.R.id.btnConfirm://查询
                // Closes the drawer and reloads from page one so the results match the new
                // filters.
                drawerLayout.closeDrawer(menuRight);
                page = 1;
                getData();
                break;
            case com.pelbevia.monitor.logistics.R.id.btnDelete://删除
                checkMethod();
                break;
        }
    }

    /**
     * 获取需要进行删除的数据
     */
    private void checkMethod() {
        ids = "";
        // The first checked id is taken as is, and each later one is prefixed by a comma. For
        // example, checked ids 12 and 15 give "12,15".
        for (int i = 0; i < listAll.size(); i++) {
            NormalEntity normalEntity = listAll.get(i);
            if (normalEntity.isChecked()) {
                String id = normalEntity.getEquipmentId();
                if (ids.isEmpty()) {
                    ids = id;
                } else {
                    ids = ids + "," + id;
                }
            }
        }

        // Stops with a prompt and no dialog when CommonUtils.isNull judges that ids holds no
        // selection.
        if (CommonUtils.isNull(ids)) {
            MyToastView.showToast("请至少选择一条数据进行删除", this);
            return;
        }

        commonDialogUtil.showDialog("提示", "确定删除吗？", "取消", "确定", "text");
        // Deletion runs only from the dialog's confirm callback. Cancelling does nothing, and ids
        // is rebuilt on the next delete click.
        commonDialogUtil.setMyData(new CommonDialogUtil.GetMyData() {
            @Override
            public void confirm(String s) {
                removeEquipmentData();
            }

            @Override
            public void cancle() {
            }
        });
    }

    /**
     * 删除选中的设备
     */
    private void removeEquipmentData() {
        // Clearing drops the paging and filter entries, so only ids is sent, and the next getData
        // rebuilds them. The list itself is not reloaded here.
        hashMap.clear();
        hashMap.put("ids", ids);
        getNetDatasManagerNormal.removeEquipmentData(hashMap);
    }

    private void setAdapter() {
        // Each call replaces the old adapter with a new one over listAll, so it must follow any
        // reassignment of listAll.
        adapter = new EquipmentManagerAdapter(this, listAll);
        xlList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Advances before fetching, and the failure branch in getData steps it back. For example,
        // a failed request for page 3 leaves page at 2.
        page++;
        getData();
    }
}
