/*
 * Shows one row per driver admission record and sends freeze, unfreeze and remove requests for a
 * driver from the row's buttons. getView fills a recycled or newly inflated row from the record at
 * its position, then picks which action rows appear from the driver status and accept status
 * strings. Each button calls thawDriver or RelieveDriver. Both fill the shared static map, call
 * HttpUtils and handle the reply the same way: code "0" broadcasts "admissionRefresh", code "2"
 * opens the login screen, and any other code shows the server message.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DriverAdmissionListBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * 司机准入adapter
 */

public class DriverAdmissionListAdapter extends BaseAdapter {

    private Context context;
    private List<DriverAdmissionListBean> list;
    /**
     * Static, so every instance of this adapter shares one map; each request clears it before
     * filling it.
     */
    private static HashMap<String, String> map = new HashMap<>();
    /**
     * Created by the first request and reused by later ones; both reply callbacks dismiss it.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Keeps the caller's list itself rather than a copy, so getCount and getView read its current
     * contents; a null list makes getCount throw NullPointerException.
     */
    public DriverAdmissionListAdapter(Context context, List<DriverAdmissionListBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an id follows the slot, not the record, when the list
        // changes order.
        return i;
    }

    /**
     * Takes the holder from the tag of a recycled view, or inflates the row layout and binds a new
     * holder. Every text, visibility and both click listeners are then set again, so nothing from
     * the previous record stays on a recycled row.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_driver_admissionlist, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Gets the row count and position along with the root layout, so its adjustment is
        // reapplied on each bind, recycled rows included.
        AppUtils.listLinePadding(list.size(), holder.llAll, position);
        holder.tvCarNo.setText(list.get(position).getCarNo());
        holder.state.setText(list.get(position).getDriverStatusName());
        holder.tvDriverName.setText(list.get(position).getUserName());
        holder.tvDriverPhone.setText(list.get(position).getPhone());
        holder.tvOwnerName.setText(list.get(position).getCarOwnerName());
        holder.tvOwnerPhone.setText(list.get(position).getCarOwnerMobile());
        holder.tvCarWeight.setText(list.get(position).getCarWeight());
        holder.tvCarType.setText(list.get(position).getCarKindCode());
        holder.tvCarlength.setText(list.get(position).getCarLengthCode());
        holder.tvAverage.setText(list.get(position).getAvgScore());
        holder.tvAccount.setText(list.get(position).getAcceptDriverStatusName());
        // The label follows the accept status: "0" shows 冻结 (freeze), and any other value, null
        // included, shows 解冻 (unfreeze).
        if ("0".equals(list.get(position).getAcceptDriverStatus())) {
            holder.tvThaw.setText("   冻   结   ");
        } else {
            holder.tvThaw.setText("   解   冻   ");
        }

        //按司机状态和运单状态显示操作按钮
        if ("0".equals(list.get(position).getDriverStatus())) {
            // Reached only for driver status "0": the toggle row shows, and the remove row shows
            // only if accept status is also "0". For example, driver "0" with accept "1" shows
            // only unfreeze, and any other driver status hides both rows.
            holder.llThaw.setVisibility(View.VISIBLE);
            if ("0".equals(list.get(position).getAcceptDriverStatus())) {
                holder.llRelieve.setVisibility(View.VISIBLE);
            } else {
                holder.llRelieve.setVisibility(View.GONE);
            }
        } else {
            holder.llRelieve.setVisibility(View.GONE);
            holder.llThaw.setVisibility(View.GONE);
        }

        //解除
        holder.tvRelieve.setOnClickListener(new View.OnClickListener() {
            // Reads the record through the captured position at tap time, so it acts on the record
            // that sits at that position then.
            @Override
            public void onClick(View view) {
                RelieveDriver(list.get(position).getUserCode());
            }

        });
        //冻结、解冻
        holder.tvThaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String status;
                // Sends the opposite of the current status: accept status "0" sends "1", and
                // anything else sends "0", matching the label set above.
                if ("0".equals(list.get(position).getAcceptDriverStatus())) {
                    status = "1";
                } else {
                    status = "0";
                }
                thawDriver(list.get(position).getUserCode(), status);
            }
        });
        return view;
    }

    /**
     * Sends the new accept status for drivercode. When getNetworkRequest returns false, nothing is
     * sent and no dialog is created.
     */
    private void thawDriver(String drivercode, String status) {
        if (CommonUtils.getNetworkRequest(context)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            }
            map.clear();
            map.put("userCode", drivercode);
            map.put("status", status);
            HttpUtils.thawDriver(map, new Consumer<BaseBean<DriverAdmissionListBean>>() {
                        @Override
                        public void accept(BaseBean<DriverAdmissionListBean> stringBaseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            // The adapter does not change its own rows on success; any update
                            // depends on a receiver of the "admissionRefresh" broadcast.
                            if ("0".equals(stringBaseBean.getCode())) {
                                Intent in = new Intent();
                                in.setAction("admissionRefresh");
                                context.sendBroadcast(in, null);
                            } else if ("2".equals(stringBaseBean.getCode())) {
                                //重新登陆
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                //处理异常
                                MyToastView.showToast(stringBaseBean.getMsg(), context);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Any error delivered for the request lands here and shows the
                            // net_exception string instead of a server message.
                            MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                            mLoadingDialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * 解除司机
     *
     * @param UserCode 司机usercode
     */
    private void RelieveDriver(String UserCode) {
        // Removes the driver named by UserCode, with the same network check, dialog handling and
        // reply codes as thawDriver.
        if (CommonUtils.getNetworkRequest(context)) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            }
            // Clearing matters here: without it, a "status" left by an earlier thawDriver call
            // would be sent along with userCode to removeDriver.
            map.clear();
            map.put("userCode", UserCode);
            HttpUtils.removeDriver(map, new Consumer<BaseBean<DriverAdmissionListBean>>() {
                        @Override
                        public void accept(BaseBean<DriverAdmissionListBean> stringBaseBean) throws Exception {
                            mLoadingDialog.dismiss();
                            if ("0".equals(stringBaseBean.getCode())) {
                                Intent in = new Intent();
                                in.setAction("admissionRefresh");
                                context.sendBroadcast(in, null);
                            } else if ("2".equals(stringBaseBean.getCode())) {
                                //重新登陆
                                Intent intent = new Intent(context, LoginActivity.class);
                                context.startActivity(intent);
                            } else {
                                //处理异常
                                MyToastView.showToast(stringBaseBean.getMsg(), context);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                            mLoadingDialog.dismiss();
                        }
                    }
            );
        }
    }

    /**
     * Kept in each row view's tag. The constructor fills its fields from the row layout through
     * ButterKnife.
     */
    static class ViewHolder {
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.state)
        TextView state;
        @InjectView(R.id.tvDriverName)
        TextView tvDriverName;
        @InjectView(R.id.tvDriverPhone)
        TextView tvDriverPhone;
        @InjectView(R.id.tvOwnerName)
        TextView tvOwnerName;
        @InjectView(R.id.tvOwnerPhone)
        TextView tvOwnerPhone;
        @InjectView(R.id.tvCarWeight)
        TextView tvCarWeight;
        @InjectView(R.id.tvCarType)
        TextView tvCarType;
        @InjectView(R.id.tvCarlength)
        TextView tvCarlength;
        @InjectView(R.id.tvAverage)
        TextView tvAverage;
        @InjectView(R.id.tvThaw)
        Button tvThaw;
        @InjectView(R.id.tvAccount)
        TextView tvAccount;
        @InjectView(R.id.tvRelieve)
        Button tvRelieve;
        @InjectView(R.id.llRelieve)
        LinearLayout llRelieve;
        @InjectView(R.id.llThaw)
        LinearLayout llThaw;
        @InjectView(R.id.llAll)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
