/*
 * Shows a paged list of member entries loaded from the server, a right-hand drawer of filters, and
 * a bulk audit action for the checked rows. onCreate binds the views, builds the helpers,
 * subscribes to a refresh event and loads page 1. Pull-to-refresh, Confirm and the refresh event
 * reset page to 1. Load-more increments it. getData then sends the page and the current filter
 * values, and its callback either replaces or extends listAll, which backs the adapter. code_flag
 * decides which filter a picker result fills. hashMap is shared by the list and audit requests.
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
import com.pelbevia.monitor.logistics.mine.adapter.MemberOfTheAuditAdapter;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonDialogUtil;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LiveDataBus;
import com.pelbevia.monitor.logistics.util.ShowBottomDialogUtil;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//社会司机管理
public class DriverManagerActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.xl_list)
    XListView xlList;
    @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
    LinearLayout menuRight;
    @InjectView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etUserName)
    EditText etUserName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etPhone)
    EditText etPhone;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarNo)
    EditText etCarNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvMemberType)
    TextView tvMemberType;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvReviewStatus)
    TextView tvReviewStatus;
    /**
     * The page number is 1-based. onLoadMore raises it before the request, and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    private List<NormalEntity> list = new ArrayList<>();
    /**
     * On page 1 listAll becomes the very list the response returned, so later pages append to that
     * same object.
     */
    private List<NormalEntity> listAll = new ArrayList<>();
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    /**
     * Both getData and handlePassAudit reuse this map, and each clears it before filling it.
     */
    private HashMap<String, String> hashMap;
    private MemberOfTheAuditAdapter adapter;
    /**
     * Holds 1 after the member type picker opens and 2 after the review status picker opens. It is
     * read when a choice comes back, so the choice fills the filter of whichever picker was tapped
     * last.
     */
    private int code_flag;
    /**
     * corpType and checkStatus start as empty strings and are sent in that form until a picker
     * sets them.
     */
    private String corpType = "";
    private String checkStatus = "";
    @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
    LinearLayout menu_right;
    private CommonDialogUtil commonDialogUtil;
    private ShowBottomDialogUtil showBottomDialogUtil;
    private String corpCodeMultiple = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_driverlist_manage);
        // Injection must come before intView, which dereferences the bound fields. intView must
        // come before getData, which needs hashMap and the manager.
        ButterKnife.inject(this);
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
                // Marking the open drawer clickable makes it consume touches, so taps on the panel
                // do not fall through to the list beneath it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                //抽屉关闭

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        hashMap = new HashMap<>();
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        commonDialogUtil = new CommonDialogUtil(this);
        showBottomDialogUtil = new ShowBottomDialogUtil(this);
    }

    /**
     * The text filters are read from the fields on every call. A value typed but never confirmed
     * still applies on the next refresh or load-more. For example, page 3 sends current=3 and
     * limits=10.
     */
    private void getData() {
        hashMap.clear();
        hashMap.put("current", page + "");
        hashMap.put("limits", "10");
        hashMap.put("userName", etUserName.getText().toString().trim());
        hashMap.put("phone", etPhone.getText().toString().trim());
        hashMap.put("carNo", etCarNo.getText().toString().trim());
        hashMap.put("corpType", corpType);
        hashMap.put("checkStatus", checkStatus);
        getNetDatasManagerNormal.memberListData(hashMap, xlList);
        // The listener is registered after the request has been issued and replaces any earlier
        // one. The picker cases in onViewClicked use managers of their own, so a late list
        // response still reaches this handler.
        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(BaseBean<NormalEntity> object) {
                BaseBean<NormalEntity> baseBean = object;
                // The code "0" means success and "2" triggers the login screen. Any other code is
                // treated as a failure.
                if ("0".equals(baseBean.getCode())) {
                    if (baseBean.getData() != null) {
                        // On a null data field, list is reset to an empty page instead.
                        list = baseBean.getData();
                        if (list.size() == 0) {
                            AppUtils.showToast(baseBean.getMsg(), DriverManagerActivity.this);
                        }
                    } else {
                        list = new ArrayList<>();
                        AppUtils.showToast(baseBean.getMsg(), DriverManagerActivity.this);
                    }
                    // Page 1 swaps in the new list and builds a fresh adapter. Later pages append
                    // in place and only notify the adapter.
                    if (1 == page) {
                        listAll = list;
                        setAdapter();
                    } else {
                        listAll.addAll(list);
                        // For page > 1 the adapter is created here if no page-1 load has set it.
                        if (adapter == null) {
                            setAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if ("2".equals(baseBean.getCode())) {//当前未登录
                    startActivity(new Intent(DriverManagerActivity.this, LoginActivity.class));
                } else {
                    // On failure only page 1 clears the screen. A failed load-more keeps the rows
                    // and steps page back.
                    if (1 == page) {
                        listAll.clear();
                        setAdapter();
                    } else {
                        // For example, on page 2 a load-more moves page to 3. If that load fails,
                        // page drops back to 2, so the next load-more asks for 3 again.
                        page--;
                    }
                    MyToastView.showToast(baseBean.getMsg(), DriverManagerActivity.this);
                }

            }
        });
    }

    /**
     * A new adapter is built over listAll on each call rather than reused.
     */
    private void setAdapter() {
        //设置适配器
        adapter = new MemberOfTheAuditAdapter(this, listAll);
        xlList.setAdapter(adapter);
    }

    //监听
    private void intLiveData() {
        // Any post on this key reloads from page 1 using the filters currently entered.
        LiveDataBus.get().with("refresh_member_audit", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                page = 1;
                getData();
            }
        });
    }

    @OnClick({R.id.onclick_layout_left, R.id.onclick_layout_right, com.pelbevia.monitor.logistics.R.id.linearMemberType, com.pelbevia.monitor.logistics.R.id.linearReviewStatus, R.id.btnReset, R.id.btnConfirm, com.pelbevia.monitor.logistics.R.id.btnAudit})
    public void onViewClicked(View view) {
        // The ids come from two different R classes, and every branch matches on the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.onclick_layout_right:
                //侧滑样式
                drawerLayout.openDrawer(menuRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.linearMemberType:
                //机构类型
                code_flag = 1;
                // A fresh manager per picker keeps the registered list callback from being
                // replaced. code_flag is set before the request so the later choice reaches the
                // right filter.
                GetNetDatasManagerNormal typeManager = new GetNetDatasManagerNormal(this);
                typeManager.getBaseMethod("corp_type");
                typeManager.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(BaseBean<NormalEntity> object) {
                        BaseBean<NormalEntity> baseBean = object;
                        // The returned options go straight to the dialog along with the label it
                        // should update.
                        showBottomDialog(baseBean.getData(), tvMemberType);
                    }
                });
                break;
            case com.pelbevia.monitor.logistics.R.id.linearReviewStatus:
                //审核状态
                code_flag = 2;
                GetNetDatasManagerNormal statusManager = new GetNetDatasManagerNormal(this);
                statusManager.getBaseMethod("member_status");
                statusManager.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(BaseBean<NormalEntity> object) {
                        BaseBean<NormalEntity> baseBean = object;
                        showBottomDialog(baseBean.getData(), tvReviewStatus);
                    }
                });
                break;
            case R.id.btnReset:
                //每份状态设置为初始状态
                resetDatas();
                break;
            case R.id.btnConfirm:
                //点击进行筛选
                page = 1;
                getData();
                drawerLayout.closeDrawer(menu_right);//关闭掉
                break;
            case com.pelbevia.monitor.logistics.R.id.btnAudit:
                //点击审核成员
                checkMethod();
                break;
        }
    }


    /**
     * Clears the inputs and the picked codes but sends no request. The cleared filters take effect
     * on the next Confirm or refresh.
     */
    private void resetDatas() {
        etUserName.setText("");
        etPhone.setText("");
        etCarNo.setText("");
        corpType = "";
        tvMemberType.setText("");
        checkStatus = "";
        tvReviewStatus.setText("");
    }

    private void showBottomDialog(List<NormalEntity> basebean, TextView textView) {
        showBottomDialogUtil.showBottomDialog(basebean, textView);
        // The callback only stores the code, and code_flag routes it to corpType or checkStatus.
        // The label itself is passed to the dialog.
        showBottomDialogUtil.setMyData(new ShowBottomDialogUtil.GetMyData() {
            @Override
            public void getData(String code) {
                if (code_flag == 1) {
                    corpType = code;
                } else if (code_flag == 2) {
                    checkStatus = code;
                }
            }
        });
    }

    /**
     * Joins the corpCode of each checked row with commas. For example, checked rows with codes A
     * and C give "A,C".
     */
    private void checkMethod() {
        corpCodeMultiple="";
        for (int i = 0; i < listAll.size(); i++) {
            NormalEntity entity=listAll.get(i);
            //就是选择的那个
            if (entity.isChecked()){
                String corpCode=entity.getCorpCode();
                // The first checked code starts the string, and each further code is added after a
                // comma.
                if (CommonUtils.isNull(corpCodeMultiple)){
                    corpCodeMultiple=corpCode;
                }else {
                    corpCodeMultiple=corpCodeMultiple+","+corpCode;
                }
            }
        }

        // If no rows are checked, a toast is shown and the method returns before the dialog opens.
        if (CommonUtils.isNull(corpCodeMultiple)) {//为空
            MyToastView.showToast("请至少选择一条数据进行审核",DriverManagerActivity.this);
            return;
        }
        commonDialogUtil.showDialog("提示", "确定审核吗？", "不通过", "通过", "text");
        // confirm sends "1" and cancle sends "0", both with the joined codes built above.
        commonDialogUtil.setMyData(new CommonDialogUtil.GetMyData() {
            @Override
            public void confirm(String data) {
                //通过
                handlePassAudit("1",corpCodeMultiple);
            }

            @Override
            public void cancle() {
                //不通过
                handlePassAudit("0",corpCodeMultiple);

            }
        });
    }

    /**
     * Clearing the shared map keeps list filter keys out of the audit request. getData rebuilds
     * the map on its next call.
     */
    private void handlePassAudit(String constants,String corpCode) {
        hashMap.clear();
        hashMap.put("corpCode", corpCode);
        hashMap.put("constants", constants);
        getNetDatasManagerNormal.handlePassAudit(hashMap);
    }

    /**
     * A pull-to-refresh restarts from page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        //初始化界面数据
        page = 1;
        getData();
    }

    /**
     * The page is raised before the request, and the failure branch in getData lowers it again.
     */
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }
}
