/*
 * Shows a paged list of transport plans with a slide-out filter drawer. onCreate binds views, sets
 * up the list and a date-only picker, then loads the first page. Pull-to-refresh, load-more and
 * the drawer's confirm button all go back through getDatas, which sends the six filter fields with
 * the current page and a page size of 10. A page-1 response replaces the list and later pages
 * append to it; the adapter is created on the first successful response. page must be set before
 * getDatas runs, and clickFlag must be set before the picker is shown so its callbacks know which
 * field to fill.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.app.Dialog;
import android.king.signature.R;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.PlanCarBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.adapter.PlanCarAdapter;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlanCarActivity extends BaseActivity implements XListView.IXListViewListener{


    /**
     * Next page to request, starting at 1. onLoadMore raises it before fetching and stopLoading
     * lowers it on a failed load-more, so if page 2 fails it drops back to 1 and the next
     * load-more asks for 2 again.
     */
    private int page=1;

    private PlanCarAdapter adapter;


    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;


    @InjectView(com.pelbevia.monitor.logistics.R.id.lvlist)
    XListView lvlist;

    @InjectView(com.pelbevia.monitor.logistics.R.id.llRight)
    LinearLayout llRight;

    @InjectView(com.pelbevia.monitor.logistics.R.id.reset_button)
    TextView resetButton;
    @InjectView(com.pelbevia.monitor.logistics.R.id.confirm_button)
    TextView confirmButton;

    @InjectView(com.pelbevia.monitor.logistics.R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @InjectView(com.pelbevia.monitor.logistics.R.id.etPlanNo)
    EditText etPlanNo;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCustomerName)
    EditText etCustomerName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etCarrierName)
    EditText etCarrierName;
    @InjectView(com.pelbevia.monitor.logistics.R.id.etAddress)
    EditText etAddress;

    @InjectView(com.pelbevia.monitor.logistics.R.id.tvStartTime)
    TextView tvStartTime;
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvEndTime)
    TextView tvEndTime;



    private TimePickerView pvTime;


    /**
     * Backing list handed to the adapter. It is cleared on a page-1 response and appended to
     * otherwise, and the adapter learns of changes only through notifyDataSetChanged.
     */
    private List<PlanCarBean> list = new ArrayList<>();

    private int clickFlag = 0;  //0 未选中，1 开始时间选中，2 结束时间选中


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_plancar);
        // Injection must follow setContentView, because the injector looks views up in the layout
        // just set, and must precede initView, which uses the injected fields.
        ButterKnife.inject(this);

        initView();
        initTimePicker();

        getDatas();

    }


    private void initView(){

        actionbarText.setText("运输计划");

        onclickLayoutRight.setText("筛选");


        // Enables the load-more footer. With the activity as listener, the list's pull gestures
        // call onRefresh and onLoadMore.
        lvlist.setPullLoadEnable(true);
        lvlist.setXListViewListener(this);



    }


    private void getDatas(){
        // With no network nothing is sent; the spinner is stopped and a load-more page rolled
        // back.
        if (CommonUtils.getNetworkRequest(this)){


            // The address is sent before the carrier name, unlike the order of the fields. Page
            // number and size go as strings, so page 3 becomes "3" and the size "10".
            HttpUtils.listCarPlanData(etPlanNo.getText().toString().trim(),
                    etCustomerName.getText().toString().trim(),
                    etAddress.getText().toString().trim(),
                    etCarrierName.getText().toString().trim(),
                    tvStartTime.getText().toString().trim(),
                    tvEndTime.getText().toString().trim(),
                    page+"",10+"",
                    new Consumer<BaseBean<PlanCarBean>>() {
                        @Override
                        public void accept(BaseBean<PlanCarBean> baseBean) throws Exception {


                            // Code "0" fills the list, "2" opens LoginActivity, and any other code
                            // shows the server message. Both non-zero branches call
                            // stopLoading(true), so a failed load-more is rolled back just as a
                            // network error is.
                            if ("0".equals(baseBean.getCode())){

                                // A page-1 result replaces the list, so a refresh or new filter
                                // never mixes with older rows; later pages are appended.
                                if (page == 1){
                                    list.clear();
                                }
                                list.addAll(baseBean.getData());
                                if (adapter ==null){
                                    setAdapter();
                                }else {
                                    adapter.notifyDataSetChanged();
                                }

                                // Which spinner to stop is chosen from the current page. Failed
                                // responses also stop it and roll back a load-more page.
                                if (page == 1){
                                    lvlist.stopRefresh();
                                }else {
                                    lvlist.stopLoadMore();
                                }

                            }else if ("2".equals(baseBean.getCode())){
                                stopLoading(true);
                                CommonUtils.launchActivity(PlanCarActivity.this,LoginActivity.class);
                            }else {
                                stopLoading(true);
                                MyToastView.showToast(baseBean.getMsg(),PlanCarActivity.this);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {


                            // On a failed load-more, page is rolled back so the next load-more
                            // retries that page.
                            stopLoading(true);
                        }
                    });
        }else {
            stopLoading(true);
        }

    }

    /**
     * Closes whichever list indicator matches the current page. page is decremented only when it
     * is not 1 and failed is true, so this method never takes it below 1.
     */
    private void stopLoading(boolean failed){
        if (page == 1){
            lvlist.stopRefresh();
        }else {
            lvlist.stopLoadMore();
            if (failed){
                page--;
            }
        }
    }

    private void setAdapter() {

        adapter = new PlanCarAdapter(this,list);
        lvlist.setAdapter(adapter);

    }




    /**
     * Handles the six ids the injector attached listeners to, branching on the clicked view's id.
     * An id outside these cases falls through the switch with no effect.
     */
    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, com.pelbevia.monitor.logistics.R.id.tvStartTime, com.pelbevia.monitor.logistics.R.id.tvEndTime, com.pelbevia.monitor.logistics.R.id.confirm_button, com.pelbevia.monitor.logistics.R.id.reset_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_right:

                drawerLayout.openDrawer(llRight);

                break;
            case com.pelbevia.monitor.logistics.R.id.tvStartTime:
                // One picker serves both time fields, so clickFlag records which field its
                // callbacks should fill.
                clickFlag = 1;
                pvTime.show();

                break;
            case com.pelbevia.monitor.logistics.R.id.tvEndTime:
                clickFlag = 2;
                pvTime.show();
                break;
            case com.pelbevia.monitor.logistics.R.id.confirm_button:
                // Filters are applied from page 1, so results replace the list instead of being
                // appended after whatever page was loaded.
                page = 1;
                getDatas();
                drawerLayout.closeDrawer(llRight);

                break;
            case com.pelbevia.monitor.logistics.R.id.reset_button:
                // Only the filter fields are emptied. The list keeps its rows until confirm or a
                // refresh fetches again with the empty filters.
                resetView();
                break;
        }
    }

    private void resetView(){

        tvStartTime.setText("");
        tvEndTime.setText("");

        etPlanNo.setText("");
        etCustomerName.setText("");
        etCarrierName.setText("");
        etAddress.setText("");


    }

    @Override
    public void onRefresh() {

        // A refresh restarts at page 1 and drops any load-more progress, while the current filter
        // values still apply.
        page = 1;
        getDatas();

    }

    @Override
    public void onLoadMore() {

        page++;
        getDatas();

    }

    //初始化时间选择器
    private void initTimePicker() {//Dialog 模式下，在底部弹出

        // Built once and reused. The callbacks read clickFlag to choose which TextView to change,
        // and while clickFlag is 0 neither changes. Only the first three setType flags are true,
        // which matches the day-level text getTime produces.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                if (clickFlag == 1){
                    tvStartTime.setText(getTime(date));
                }else if (clickFlag == 2){
                    tvEndTime.setText(getTime(date));
                }
            }

            // Clearing the chosen field makes getDatas send an empty value for that time filter.
            @Override
            public void onTimeempty(View v) {//重置时间回调
                if (clickFlag == 1){
                    tvStartTime.setText("");
                }else if (clickFlag == 2){
                    tvEndTime.setText("");
                }
            }

        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        //滚动时回调

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // The layout and window changes are applied only when the picker has a dialog and that
        // dialog has a window; otherwise the picker keeps its default placement.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {

            // Full width, zero side margins and bottom gravity make the picker span the bottom
            // edge of the screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.pelbevia.monitor.logistics.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    private String getTime(Date date) {//可根据需要自行截取数据显示

        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens, and this text is what getDatas later sends as the time filter. A new formatter
        // is made on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);

    }
}
