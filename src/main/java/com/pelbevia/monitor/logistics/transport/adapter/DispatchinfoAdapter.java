/*
 * Lists dispatch orders in an Android list view and lets the user act on each row according to the
 * logged-in user type. The constructor reads driverType and corpType once from the "loginInfo"
 * preferences, so every row of one adapter takes the same labelling and button branch in getView.
 * getView binds a recycled ViewHolder, fills the texts, decides whether the code row and the
 * action button appear, and attaches click listeners that capture the row position. An action
 * click starts the revoke request, opens the car screen, or opens a remarks dialog whose confirm
 * button sends the receive request. Both requests share the map and loading-dialog fields and
 * report back through RxJava Consumer callbacks.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DispatchInfoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.activity.CarActivity;
import com.pelbevia.monitor.logistics.transport.activity.LocusActivity;
import com.pelbevia.monitor.logistics.transport.activity.TakePhotoActivity;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 调度单列表
 */
public class DispatchinfoAdapter extends BaseAdapter {
    /**
     * Serves both as the inflation context and as the Activity that the request callbacks finish
     * after a successful response, so it must be the hosting Activity.
     */
    private Activity context;
    private List<DispatchInfoBean> list;
    /**
     * Request parameter map reused by revokediaodu and receiveGoods. Each clears it first, so no
     * key from a previous request is sent again.
     */
    private HashMap<String, String> map = new HashMap<>();
    /**
     * Row currently being bound, overwritten at the start of every getView. Click listeners read
     * list.get(i) instead, because by click time this field holds whichever row was bound last.
     */
    private DispatchInfoBean bean;
    /**
     * Wait dialog of the most recent request, dismissed by both the success and the error
     * callback.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Compared against "0", "1" and "2" in getView and onClick; corpType is consulted only when
     * driverType matches none of these.
     */
    private String driverType; // 用户类型
    private String corpType;   // 公司类型

    public DispatchinfoAdapter(Activity context,
                               List<DispatchInfoBean> list) {
        this.context = context;
        this.list = list;
        driverType = PreforenceUtils
                .getStringData("loginInfo", "driverType");
        corpType = PreforenceUtils
                .getStringData("loginInfo", "corpType");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        bean = list.get(i);
        ViewHolder holder;
        // A new holder is inflated and tagged only when no recycled view is offered; otherwise the
        // holder stored in the tag is reused. Any property not set on every call therefore keeps
        // the value it had for a previous row.
        if (view == null) {
            view = View.inflate(context, R.layout.dispatchinfo_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        AppUtils.listLinePadding(list.size(), holder.llAll, i);
        // User type "0" keeps the layout's own labels and shows dispatch code, car, driver, phone
        // and weights. Any other type relabels the rows and shows transport order, dispatch code,
        // car, carrier name and weight/quantity pairs.
        if ("0".equals(driverType)) {
            holder.tvdispatchcode.setText(bean.getDispatchOrderCode());
            holder.tvcarno.setText(bean.getCarNo());
            holder.tvdrivername.setText(bean.getUserName());
            holder.tvdriverphone.setText(bean.getPhone());
            holder.tvweightcount.setText(bean.getTotalData());
            holder.tvrealweightcount.setText(bean.getActualData());
            holder.tvtime.setText(bean.getCreateTime());
        } else {
            // These labels are rewritten here and never restored in the "0" branch. That stays
            // consistent because driverType is read only in the constructor, so one adapter never
            // mixes both layouts.
            holder.tvdispatchtext.setText("运输单号：");
            holder.tvCarNotext.setText("调度单号：");
            holder.tvCarNotext.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvDriverNameText.setText("车牌号：");
            holder.tvdriverphoneText.setText("承运商名称：");
            holder.tvWeightCount.setText("货物总重量/总件数：");
            holder.tvRealWeightCounttext.setText("剩余总重量/总件数：");
            holder.tvdispatchcode.setText(bean.getTransOrderCode());
            holder.tvcarno.setText(bean.getDispatchOrderCode());
            holder.tvcarno.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvdrivername.setText(bean.getCarNo());
            holder.tvdriverphone.setText(bean.getCorpName());
            // Joins weight and piece count into one string; for example, a weight of 12.5 and a
            // quantity of 30 give "12.5吨/30件" (tonnes/pieces).
            holder.tvweightcount.setText(bean.getTotalWeight() + "吨/" + bean.getTotalQuantity() + "件");
            holder.tvrealweightcount.setText(bean.getLeftWeight() + "吨/" + bean.getLeftQuantity() + "件");
        }
        //当交货单和请检单都为空的时候，不显示
        if ((bean.getDeliveryCode() != null && !"".equals(bean.getDeliveryCode()))
                ||(bean.getInspectCode() != null && !"".equals(bean.getInspectCode()))){
            // The delivery code takes precedence: when both codes are non-empty, only the delivery
            // number is shown. Once the outer test passes, one of these two branches always runs,
            // so llCode becomes visible.
            if (bean.getDeliveryCode()!= null && !"".equals(bean.getDeliveryCode())){
                holder.tvCodeType.setText("交货单号：");
                holder.tvCode.setText(bean.getDeliveryCode());
                holder.llCode.setVisibility(View.VISIBLE);
            }else if (bean.getInspectCode()!= null && !"".equals(bean.getInspectCode())){
                holder.tvCodeType.setText("请检单号：");
                holder.tvCode.setText(bean.getInspectCode());
                holder.llCode.setVisibility(View.VISIBLE);
            }
        }else {
            holder.llCode.setVisibility(View.GONE);
        }
        // Status text and creation time are set for every user type; for type "0", tvtime was
        // already set above with the same value.
        holder.state.setText(bean.getStatusName());
        holder.tvtime.setText(bean.getCreateTime());
        // Type "0" with status "1" offers revoke dispatch, and type "1" with status "1" offers
        // change vehicle. Type "2" never shows the button. Any other type shows confirm receipt
        // only for corpType "S" with status "3". For example, driverType "5" with corpType "S"
        // shows the button for status "3" and hides it for status "1".
        if ("0".equals(driverType)) {
            if ("1".equals(list.get(i).getStatus())) {
                holder.ll_revoke.setVisibility(View.VISIBLE);
                holder.tvrevoke.setText("撤销调度");
            } else {
                holder.ll_revoke.setVisibility(View.GONE);
            }
        } else if ("1".equals(driverType)){
            if ("1".equals(list.get(i).getStatus())) {
                holder.ll_revoke.setVisibility(View.VISIBLE);
                holder.tvrevoke.setText("更换车辆");
            } else {
                holder.ll_revoke.setVisibility(View.GONE);
            }
        }  else if ("2".equals(driverType)){ // 不显示按钮
            holder.ll_revoke.setVisibility(View.GONE);
        } else if (corpType.equals("S")){
            if ("3".equals(list.get(i).getStatus())) {
                holder.ll_revoke.setVisibility(View.VISIBLE);
                holder.tvrevoke.setText("确认收货");
            } else {
                holder.ll_revoke.setVisibility(View.GONE);
            }
        } else {
            holder.ll_revoke.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it captures the current position i. Its
        // branches follow the visibility rules above, with every type other than "0" and "1" going
        // to the receipt confirmation.
        holder.tvrevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(driverType)) {
                    revokediaodu(list.get(i).getDispatchOrderCode(),
                            list.get(i).getVersion());
                } else if ("1".equals(driverType)){
                    Intent intent = new Intent(context, CarActivity.class);
                    intent.putExtra("transOrderCode", list.get(i).getTransOrderCode());
                    context.startActivity(intent);
                } else { // 确认收货
                    sureReceiveGoods(list.get(i).getDispatchOrderCode(), list.get(i).getVersion());
                }
            }
        });
        holder.tvmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocusActivity.class);
                intent.putExtra("url", "orderTrace/listPageTraceCargo?cargoOrderCode=" + list.get(i).getDispatchOrderCode());
                context.startActivity(intent);
            }
        });
        holder.tv_seepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, TakePhotoActivity.class);
                intent.putExtra("dispatchOrderCode", list.get(i).getDispatchOrderCode());
                intent.putExtra("status", list.get(i).getStatus());
                context.startActivity(intent);
            }
        });
        return view;
    }


    /*撤销调度 后台请求数据*/
    private void revokediaodu(String dispatchOrderCode, String version) {
        // Nothing is sent, and no dialog is shown, unless the network check returns true.
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            map.put("dispatchOrderCode", dispatchOrderCode);
            map.put("version", version);
            // The wait dialog is created before the request is issued, so both callbacks can
            // dismiss it.
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.revokediaodu(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> dispatchInfo) throws Exception {
                    mLoadingDialog.dismiss();
                    // Response code "0" means success: a "refreshtransport" broadcast is sent and
                    // the hosting activity is finished. Code "2" opens the login screen, and any
                    // other code shows the server message.
                    if ("0".equals(dispatchInfo.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        context.sendBroadcast(intent, null);
                        context.finish();
                    } else if ("2".equals(dispatchInfo.getCode())) {//登录状态失效
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(dispatchInfo.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * 收货二次确认弹窗
     */
    private void sureReceiveGoods(final String dispatchOrderCode, final String version) {
        // Builds a modal remarks dialog. show() runs before the window is touched, so the dialog's
        // window already exists when setContentView replaces its content with dialog_normal.
        final AlertDialog dlg = new AlertDialog.Builder(context, R.style.custom_dialog).create();
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes the dialog, so the two buttons are the
        // only ways out.
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        // 允许弹窗内输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be shown when the dialog window gains focus, so the remark
        // can be typed at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        window.setContentView(R.layout.dialog_normal);
        TextView bt_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        et_content.setVisibility(View.VISIBLE);//显示输入输入框
        et_content.setHint("请输入备注");
        bt_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        bt2_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求接口
                receiveGoods(et_content.getText().toString().trim(), dispatchOrderCode, version);
                // Closes the dialog right after the request is started; only receiveGoods's
                // callbacks handle the result. The trimmed remark is sent even when it is empty.
                dlg.cancel();
            }
        });
    }

    /**
     * Follows the same flow and response handling as revokediaodu, with an added remarks
     * parameter. The remark is an empty string when the user typed nothing or only spaces.
     */
    private void receiveGoods(String reamrks, final String dispatchOrderCode, String version) {
        if (CommonUtils.getNetworkRequest(context)) {
            map.clear();
            map.put("dispatchOrderCode", dispatchOrderCode);
            map.put("version", version);
            map.put("remarks", reamrks);
            mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            HttpUtils.receiveGoods(map, new Consumer<BaseBean<DispatchInfoBean>>() {
                @Override
                public void accept(BaseBean<DispatchInfoBean> dispatchInfo) throws Exception {
                    mLoadingDialog.dismiss();
                    if ("0".equals(dispatchInfo.getCode())) {
                        Intent intent = new Intent();
                        intent.setAction("refreshtransport");
                        context.sendBroadcast(intent, null);
                        context.finish();
                    } else if ("2".equals(dispatchInfo.getCode())) {//登录状态失效
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(dispatchInfo.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * Holds the row's views so that getView does not look them up again for a recycled row. The
     * generated injector fills the fields, so each id here must exist in dispatchinfo_item.
     */
    static class ViewHolder {
        @InjectView(R.id.tvdispatchcode)
        TextView tvdispatchcode;
        @InjectView(R.id.state)
        TextView state;
        @InjectView(R.id.tvcarno)
        TextView tvcarno;
        @InjectView(R.id.tvdrivername)
        TextView tvdrivername;
        @InjectView(R.id.tvdriverphone)
        TextView tvdriverphone;
        @InjectView(R.id.tvweightcount)
        TextView tvweightcount;
        @InjectView(R.id.tvrealweightcount)
        TextView tvrealweightcount;
        @InjectView(R.id.tvtime)
        TextView tvtime;
        @InjectView(R.id.ll_revoke)
        LinearLayout ll_revoke;
        @InjectView(R.id.tvmap)
        TextView tvmap;
        @InjectView(R.id.tv_seepicture)
        TextView tv_seepicture;
        @InjectView(R.id.tvrevoke)
        TextView tvrevoke;
        @InjectView(R.id.tvCodeType)
        TextView tvCodeType;
        @InjectView(R.id.tvCode)
        TextView tvCode;
        @InjectView(R.id.tvdispatchtext)
        TextView tvdispatchtext;
        @InjectView(R.id.tvCarNotext)
        TextView tvCarNotext;
        @InjectView(R.id.tvDriverNameText)
        TextView tvDriverNameText;
        @InjectView(R.id.tvdriverphoneText)
        TextView tvdriverphoneText;
        @InjectView(R.id.tvWeightCount)
        TextView tvWeightCount;
        @InjectView(R.id.tvRealWeightCounttext)
        TextView tvRealWeightCounttext;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.llCode)
        LinearLayout llCode;

        /**
         * Binds all fields at once, so a missing id throws here while getView is inflating a new
         * row.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
