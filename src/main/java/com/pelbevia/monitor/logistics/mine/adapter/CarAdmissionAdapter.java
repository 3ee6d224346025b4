/*
 * Shows one row per CarAdmissionListBean in a list view and lets the user release a car's dispatch
 * from the row's button. getView reuses rows through the ViewHolder tag, fills the texts from the
 * bean at that position and wires the button to relieveDate with that bean's car code. relieveDate
 * sends the car code to HttpUtils.unbindDriver. On success it broadcasts the action
 * carAdmissionRefresh so the screen holding the list can reload it; the adapter itself never
 * changes its list.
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
import com.pelbevia.monitor.logistics.bean.AdmissionDriverBean;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarAdmissionListBean;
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
 * 车辆入厂适配器
 */

public class CarAdmissionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and getCount and getView read it live, so a caller that changes it must
     * call notifyDataSetChanged itself.
     */
    private List<CarAdmissionListBean> list;
    /**
     * Static, so every adapter instance shares this one map. relieveDate clears it before each
     * request, so parameters from an earlier call never carry into the next one.
     */
    private static HashMap<String, String> map = new HashMap<>();
    //加载对话框
    private LoadingDialog mLoadingDialog;
    public CarAdmissionAdapter(Context context, List<CarAdmissionListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row, which is inflated and given its holder as the tag;
        // otherwise the recycled row already carries its holder.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_car_admission, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCarNo.setText(list.get(position).getCarNo());
        holder.tvCarWeight.setText(list.get(position).getCarWeight());
        holder.tvCarType.setText(list.get(position).getCarKindName());
        holder.tvCarLength.setText(list.get(position).getCarLengthName());
        holder.tvCarAxle.setText(list.get(position).getCarAxle());
        holder.tvTransportNo.setText(list.get(position).getCarTransportNo());
        holder.tvCompany.setText(list.get(position).getCompanyName());
        //状态为0时显示调度栏
        if ("0".equals(list.get(position).getStatus())) {
            holder.lldiaodu.setVisibility(View.VISIBLE);
        } else {
            // The GONE branch is needed because a recycled row may still show the bar from an
            // earlier row whose status was 0.
            holder.lldiaodu.setVisibility(View.GONE);
        }
        //解除调度
        holder.tvRelieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so the captured position is always the
                // row currently shown, not the one the recycled view first held.
                relieveDate(list.get(position).getCarCode());
            }
        });
        //设置linealayout的padding
        AppUtils.listLinePadding(list.size(), holder.llAll, position);

        return convertView;
    }


    /**
     * Holds the row's widgets, bound by ButterKnife.inject in the constructor, so getView looks
     * them up only once per inflated row.
     */
    static class ViewHolder {
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvCarWeight)
        TextView tvCarWeight;
        @InjectView(R.id.tvCarType)
        TextView tvCarType;
        @InjectView(R.id.tvCarLength)
        TextView tvCarLength;
        @InjectView(R.id.tvCarAxle)
        TextView tvCarAxle;
        @InjectView(R.id.tvTransportNo)
        TextView tvTransportNo;
        @InjectView(R.id.tvCompany)
        TextView tvCompany;
        @InjectView(R.id.tvRelieve)
        Button tvRelieve;
        @InjectView(R.id.lldiaodu)
        LinearLayout lldiaodu;
        @InjectView(R.id.llAll)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 解除调度
     *
     * @param carCode 车辆编号
     */
    private void relieveDate(String carCode) {
        // When CommonUtils.getNetworkRequest returns false the method does nothing at all: no
        // dialog and no request.
        if (CommonUtils.getNetworkRequest(context)) {
            if (mLoadingDialog == null) {
                // The dialog is built on the first call and reused by later calls; both callbacks
                // below dismiss it.
                mLoadingDialog = LoginUtils.setDialog_wait(context, "10");
            }
            map.clear();
            map.put("carCode", carCode);
            //网络请求
            HttpUtils.unbindDriver(map, new Consumer<BaseBean<AdmissionDriverBean>>() {
                @Override
                public void accept(BaseBean<AdmissionDriverBean> bean) throws Exception {
                    mLoadingDialog.dismiss();
                    // Result codes: 0 means success and triggers the refresh broadcast, 2 opens
                    // LoginActivity, and any other code shows the server's msg as a toast.
                    if ("0".equals(bean.getCode())) {
                        //发送刷新通知给列表
                        Intent intent = new Intent();
                        intent.setAction("carAdmissionRefresh");
                        context.sendBroadcast(intent, null);
                    } else if ("2".equals(bean.getCode())) {
                        //重新登录
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(bean.getMsg(), context);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a transport error a generic network-exception string from resources is
                    // shown instead of a server message.
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    mLoadingDialog.dismiss();
                }
            });

        }
    }
}
