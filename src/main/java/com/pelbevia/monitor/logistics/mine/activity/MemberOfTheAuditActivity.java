/*
 * Shows a paged list of members awaiting review, with a right-side drawer of filters and a button
 * that sends a pass or fail decision for the ticked rows. onCreate binds the views, builds the
 * list, drawer and helper objects, subscribes to a refresh event and loads page 1. getData sends
 * the page and filter state, and its callback either replaces listAll for page 1 or appends to it.
 * Pull-to-refresh, the refresh event and the drawer's confirm button restart at page 1, while
 * load-more moves to the next page. The member-role and review-status pickers store the chosen
 * code in corpType or checkStatus according to code_flag, and later requests send those codes.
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

/**
 * 会员审核
 */
public class MemberOfTheAuditActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclickLayoutRight)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.xl_list)
    XListView xlList;
    @InjectView(com.pelbevia.monitor.logistics.R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @InjectView(com.pelbevia.monitor.logistics.R.id.menu_right)
    LinearLayout menuRight;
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
    @InjectView(com.pelbevia.monitor.logistics.R.id.resetButton)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirmButton)
    TextView confirmButton;

    /**
     * 1-based page index sent as "current"; onLoadMore raises it before the request, and a failed
     * later page lowers it again.
     */
    private int page = 1;
    private MemberOfTheAuditAdapter adapter;

    /**
     * list holds only the rows of the latest response, while listAll is what the adapter shows;
     * after a page-1 load both name the same object.
     */
    private List<NormalEntity> list = new ArrayList<>();
    private List<NormalEntity> listAll = new ArrayList<>();
    /**
     * Shared by getData and handlePassAudit; each clears it first, so only the keys of the current
     * call are sent.
     */
    private HashMap<String, String> hashMap;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;

    private ShowBottomDialogUtil showBottomDialogUtil;

    //1 -> 会员角色;   2 -> 审核状态
    private int code_flag;

    //用户类型
    private String corpType = "";

    //审核状态
    private String checkStatus = "";

    private CommonDialogUtil commonDialogUtil;

    /**
     * Comma-joined corp codes of the ticked rows, rebuilt on each checkMethod call and read by the
     * dialog callbacks when the user chooses.
     */
    private String corpCodeMultiple = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because injection looks the views up
        // in it.
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_driverlist_manage);
        ButterKnife.inject(this);
        // intView creates hashMap and getNetDatasManagerNormal, which getData uses, so it has to
        // run before getData.
        intView();
        intLiveData();
        getData();
    }

    private void intView() {
        actionbarText.setText("会员审核");
        onclickLayoutRight.setText("筛选");
        // Enabling pull-to-load and registering this activity as listener is what routes the
        // list's gestures to onRefresh and onLoadMore.
        xlList.setPullLoadEnable(true);
        xlList.setXListViewListener(this);

        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // 抽屉滚动时调用
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // 抽屉被完全打开时调用
                drawerView.setClickable(true); // 设置后无法点击drawerLayout中除drawerView以外的区域
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // 抽屉被完全关闭时调用
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                //drawerLayout状态发生改变时调用
            }
        });

        hashMap = new HashMap<>();
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(this);
        commonDialogUtil = new CommonDialogUtil(this);
        showBottomDialogUtil = new ShowBottomDialogUtil(this);
    }

    /**
     * Sends the current page and the filter values. The callback is registered after the request;
     * the pickers use managers of their own.
     */
    private void getData() {
        hashMap.clear();
        // Page size is fixed at 10 and both numbers go as strings.
        hashMap.put("current", page + "");
        hashMap.put("limits", "10");
        // Filters are read trimmed at request time, so a blank field sends "" rather than leaving
        // the key out.
        hashMap.put("userName", etUserName.getText().toString().trim());
        hashMap.put("phone", etPhone.getText().toString().trim());
        hashMap.put("carNo", etCarNo.getText().toString().trim());
        hashMap.put("corpType", corpType);
        hashMap.put("checkStatus", checkStatus);
        getNetDatasManagerNormal.memberListData(hashMap, xlList);

        getNetDatasManagerNormal.setMyData(new GetNetDatasManagerNormal.GetMyData() {
            @Override
            public void getData(BaseBean<NormalEntity> normalEntityBaseBean) {
                // "0" is success, "2" sends the user to login, and any other code is treated as a
                // failure.
                String code = normalEntityBaseBean.getCode();
                if ("0".equals(code)) {
                    if (normalEntityBaseBean.getData() != null) {
                        list = normalEntityBaseBean.getData();
                        // An empty page still shows the server's message and still goes through
                        // the merge below, so page 1 ends up with an empty adapter.
                        if (list.size() == 0) {
                            AppUtils.showToast(normalEntityBaseBean.getMsg(), MemberOfTheAuditActivity.this);
                        }
                    } else {
                        list = new ArrayList<>();
                        AppUtils.showToast(normalEntityBaseBean.getMsg(), MemberOfTheAuditActivity.this);
                    }
                    // On page 1 a new adapter is bound to the fresh list. Later pages only notify
                    // the existing adapter, or bind one if no page 1 has been loaded.
                    if (1 == page) {
                        listAll = list;
                        setAdapter();
                    } else {
                        // Example: page 1 gave 10 rows and page 2 gives 10 more, so listAll now
                        // holds 20 and the adapter is only told that the data changed.
                        listAll.addAll(list);
                        if (adapter == null) {
                            setAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if ("2".equals(code)) {
                    // Opens LoginActivity and leaves the list and page as they are.
                    startActivity(new Intent(MemberOfTheAuditActivity.this, LoginActivity.class));
                } else {
                    // On failure, page 1 shows an empty list. A failed later page keeps the rows
                    // already shown and steps page back.
                    if (1 == page) {
                        listAll.clear();
                        setAdapter();
                    } else {
                        // Example: load-more from page 2 to 3 fails, so page goes back to 2 and
                        // the next load-more asks for page 3 again.
                        page--;
                    }
                    MyToastView.showToast(normalEntityBaseBean.getMsg(), MemberOfTheAuditActivity.this);
                }
            }
        });
    }

    /**
     * Builds a new adapter over listAll each time, which callers need after listAll was replaced;
     * after an append, notifying the existing adapter is enough.
     */
    private void setAdapter() {
        adapter = new MemberOfTheAuditAdapter(this, listAll);
        xlList.setAdapter(adapter);
    }

    private void intLiveData() {
        // Any string posted on "refresh_member_audit" reloads page 1 with the current filter
        // values; the posted value itself is ignored.
        LiveDataBus.get().with("refresh_member_audit", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                page = 1;
                getData();
            }
        });
    }

    @OnClick({com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft, com.pelbevia.monitor.logistics.R.id.onclickLayoutRight, com.pelbevia.monitor.logistics.R.id.linearMemberType, com.pelbevia.monitor.logistics.R.id.linearReviewStatus, com.pelbevia.monitor.logistics.R.id.resetButton, com.pelbevia.monitor.logistics.R.id.confirmButton, com.pelbevia.monitor.logistics.R.id.btnAudit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutLeft:    //左上角返回
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclickLayoutRight:   //顶部筛选 - 打开抽屉
                drawerLayout.openDrawer(menuRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.linearMemberType://会员角色
                // code_flag is set before the options arrive so that the picker's callback later
                // knows to store into corpType.
                code_flag = 1;
                // Loads the corp_type options through a manager of its own, so the result opens a
                // picker and the list keeps its callback.
                GetNetDatasManagerNormal typeManager = new GetNetDatasManagerNormal(this);
                typeManager.getBaseMethod("corp_type");

                typeManager.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(BaseBean<NormalEntity> normalEntityBaseBean) {
                        // The option list from the response goes straight to the picker, which is
                        // anchored to tvMemberType.
                        showBottomDialog(normalEntityBaseBean.getData(), tvMemberType);
                    }
                });
                break;
            case com.pelbevia.monitor.logistics.R.id.linearReviewStatus://审核状态
                // Same flow for review status: flag 2, the "member_status" option set, and
                // tvReviewStatus as the picker's view.
                code_flag = 2;
                GetNetDatasManagerNormal statusManager = new GetNetDatasManagerNormal(this);
                statusManager.getBaseMethod("member_status");

                statusManager.setMyData(new GetNetDatasManagerNormal.GetMyData() {
                    @Override
                    public void getData(BaseBean<NormalEntity> normalEntityBaseBean) {
                        showBottomDialog(normalEntityBaseBean.getData(), tvReviewStatus);
                    }
                });
                break;
            case com.pelbevia.monitor.logistics.R.id.resetButton://重置
                // Reset only clears the inputs and does not reload; the shown rows stay until the
                // user presses confirm.
                resetDatas();
                break;
            case com.pelbevia.monitor.logistics.R.id.confirmButton://搜索
                // Restarting at page 1 makes the callback replace the rows loaded under the old
                // filters instead of appending to them.
                page = 1;
                getData();
                drawerLayout.closeDrawer(menuRight);
                break;
            case com.pelbevia.monitor.logistics.R.id.btnAudit://审核按钮
                checkMethod();
                break;
        }
    }


    /**
     * Clears both the shown text and the stored codes, because getData reads corpType and
     * checkStatus rather than the text views.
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


    private void showBottomDialog(List<NormalEntity> list1, TextView textView) {

        showBottomDialogUtil.showBottomDialog(list1, textView);

        // The callback is set on the shared picker helper each time a picker opens; the chosen
        // code goes to corpType when code_flag is 1 and to checkStatus when it is 2.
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


    private void checkMethod() {
        corpCodeMultiple = "";
        // Walks listAll in order and joins the codes of ticked rows; for example, ticked rows with
        // codes A1 and B2 give "A1,B2".
        for (int i = 0; i < listAll.size(); i++) {
            NormalEntity entity = listAll.get(i);
            if (entity.isChecked()) {
                String corpCodes = entity.getCorpCode();
                if ("".equals(corpCodeMultiple)) {
                    corpCodeMultiple = corpCodes;
                } else {
                    corpCodeMultiple = corpCodeMultiple + "," + corpCodes;
                }
            }
        }

        if (CommonUtils.isNull(corpCodeMultiple)) {
            MyToastView.showToast("请至少选择一条数据进行审核", this);
        } else {
            // The negative button "不通过" (fail) sends flag "0" through cancle, and the positive
            // "通过" (pass) sends "1" through confirm.
            commonDialogUtil.showDialog("提示", "确定审核吗？", "不通过", "通过", "text");
            commonDialogUtil.setMyData(new CommonDialogUtil.GetMyData() {
                @Override
                public void cancle() {
                    handlePassAudit("0", corpCodeMultiple);
                }

                @Override
                public void confirm(String string) {
                    handlePassAudit("1", corpCodeMultiple);
                }
            });
        }
    }

    /**
     * Sends the joined codes as corpCode and the decision as constants; the list is not reloaded
     * here, and the next getData rebuilds the paging and filter keys.
     */
    private void handlePassAudit(String flag, String corpCodes) {
        hashMap.clear();
        hashMap.put("corpCode", corpCodes);
        hashMap.put("constants", flag);
        getNetDatasManagerNormal.handlePassAudit(hashMap);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from page 1, so the callback replaces listAll.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request; the failure branch of the callback lowers
        // it again if that page fails.
        page++;
        getData();
    }


}
