/*
 * Supplies list rows for purchase waybills from a caller-owned list of CarGoRequestBean. getView
 * reuses rows through a ViewHolder kept as the view tag and copies about thirty bean values into
 * its text views. It makes a tap on the row open the detail screen for that bill. It also splits
 * the bean's comma-separated buttons string into labels, which are shown as buttons in a nested
 * RecyclerView. A tapped label either starts an activity with the bill's codes as extras, or
 * passes the row position and a state code to the DealLisener the caller supplied.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.CarGoRequestBean;
import com.pelbevia.monitor.logistics.home.activity.WebViewActivity;
import com.pelbevia.monitor.logistics.mine.adapter.ButtonListRecycleAdapter;
import com.pelbevia.monitor.logistics.transport.activity.LocusActivity;
import com.pelbevia.monitor.logistics.transport.activity.PurChaseDetailActivity;
import com.pelbevia.monitor.logistics.transport.activity.PurChaseTakePhotoActivity;
import com.pelbevia.monitor.logistics.transport.activity.ScrapPredictionActivity;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购运单列表
 */
public class CargoRequestAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start activities. startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so this should be an Activity context.
     */
    private Context context;
    /**
     * The list is kept by reference, not copied. Callers must keep it non-null, and must call
     * notifyDataSetChanged after changing it so positions stay valid.
     */
    private List<CarGoRequestBean> carGoRequestBeanList;
    /**
     * Called with no null check whenever one of the five delegated labels is tapped.
     */
    private DealLisener dealLisener;
    /**
     * Replaced with a new list on every getView call. Each row's button adapter keeps the instance
     * built for that row, so replacing the field does not change rows already bound.
     */
    private List<String> buttonNameList;
    String corpType = PreforenceUtils.getStringData("loginInfo", "corpType");

    public CargoRequestAdapter(Context context, List<CarGoRequestBean> carGoRequestBeans, DealLisener dealLisener) {
        this.context = context;
        this.carGoRequestBeanList = carGoRequestBeans;
        this.dealLisener = dealLisener;
        buttonNameList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if the constructor was given a null list.
        return carGoRequestBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return carGoRequestBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated only when there is no view to reuse. A reused view already carries
        // its holder in the tag, so the injection runs once per view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cargo_request, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, because a reused view still shows the previous
        // row's text. A getter that returns null leaves the TextView empty.
        holder.tvCargoCode.setText(carGoRequestBeanList.get(position).getPurchaseOrder());//用户订单号
        holder.cgContractNo.setText(carGoRequestBeanList.get(position).getCgContractNo());//合同号
        holder.tvPurchasePlace.setText(carGoRequestBeanList.get(position).getPurchasePlace());//生产单位
        holder.tvState.setText(carGoRequestBeanList.get(position).getBillStatusShow());//运单状态
        holder.tvCarpool.setText(carGoRequestBeanList.get(position).getCarpool());//车皮
        holder.tvMineCode.setText(carGoRequestBeanList.get(position).getMineCode());//矿编号
        holder.tvPleaseCheck.setText(carGoRequestBeanList.get(position).getBillCode());//运单号
        holder.tvQueueStatus.setText(carGoRequestBeanList.get(position).getQueueStatusShow());//排队状态
        holder.tvCheckStatus.setText(carGoRequestBeanList.get(position).getCheckStatusShow());//质检状态
        holder.tvLaboratoryStatus.setText(carGoRequestBeanList.get(position).getLaboratoryStatusShow());//化验状态
        holder.tvOpType.setText(carGoRequestBeanList.get(position).getOpTypeShow());//结算方式
        holder.tvSupplier.setText(carGoRequestBeanList.get(position).getSupplier());//发货单位
        holder.tvWeight.setText(carGoRequestBeanList.get(position).getPortWeight());//港口净重
        holder.tvGrossWeight.setText(carGoRequestBeanList.get(position).getTotalWeight());//到货毛重
        holder.tvResponseTime.setText(carGoRequestBeanList.get(position).getResponseTime());//下远时间
        holder.tvCarrier.setText(carGoRequestBeanList.get(position).getCarrier());
        holder.tvDriverName.setText(carGoRequestBeanList.get(position).getDriverName());//司机
        holder.tvDriverPhone.setText(carGoRequestBeanList.get(position).getDriverMobile());//电话
        holder.tvCarNo.setText(carGoRequestBeanList.get(position).getCarNo());//车号
        holder.tvAddress.setText(carGoRequestBeanList.get(position).getAddress());//始发地
        holder.tvCarrier.setText(carGoRequestBeanList.get(position).getCarrier());
        holder.tvPurchasMaterialName.setText(carGoRequestBeanList.get(position).getPurchaseMateriel());//物料名称
        holder.tvCreattime.setText(carGoRequestBeanList.get(position).getCreateTime());//创建日期
        holder.tvIsCheck.setText(carGoRequestBeanList.get(position).getIsCheck());//是否入库
        holder.tvCheckUser.setText(carGoRequestBeanList.get(position).getCheckUser());//称重人员
        holder.tvCheckTime.setText(carGoRequestBeanList.get(position).getCheckTime());//称重时间
        holder.tvGrossWeightStatus.setText(carGoRequestBeanList.get(position).getGrossStatusName());//毛重签收状态：未签收/已签收
        holder.tvWarehouse.setText(carGoRequestBeanList.get(position).getWarehouse());
        holder.tvDirLocationName.setText(carGoRequestBeanList.get(position).getDirLocationName());//推荐卸货地点

        // The listener is replaced on every bind and captures this call's position. A tap
        // therefore opens PurChaseDetailActivity for the bill at that index when the tap happens.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PurChaseDetailActivity.class);
                intent.putExtra("billCode", carGoRequestBeanList.get(position).getBillCode());
                context.startActivity(intent);
            }
        });

        // Removes the button views left over from the row this view showed before, ahead of
        // attaching a new adapter.
        holder.recycle.removeAllViews();
        // A fresh list per row keeps labels from a previous bind from accumulating.
        buttonNameList = new ArrayList<>();
        // TextUtils.isEmpty covers both null and empty. A bean with no buttons string still gets
        // an adapter, but with zero labels.
        if (!TextUtils.isEmpty(carGoRequestBeanList.get(position).getButtons())) {
            // String.split drops trailing empty pieces. For example, "A,B," yields ["A","B"]. Any
            // remaining piece for which AppUtils.isNull is true is skipped.
            String[] names = carGoRequestBeanList.get(position).getButtons().split(",");
            for (int i = 0; i < names.length; i++) {
                if (!AppUtils.isNull(names[i])) {
                    buttonNameList.add(names[i]);
                }
            }
        }

        createButtonMethod(holder, position, buttonNameList);
        return convertView;
    }

    /**
     * Lays out the RecyclerView through AppUtils.gridButton for the given labels and attaches a
     * new ButtonListRecycleAdapter on each bind. The callback matches the tapped label against
     * fixed strings in order. A label that matches none of them does nothing.
     */
    private void createButtonMethod(ViewHolder holder, final int postion, List<String> buttonNameList) {
        AppUtils.gridButton(buttonNameList, holder.recycle, context);
        ButtonListRecycleAdapter harboredAdapter = new ButtonListRecycleAdapter(context, buttonNameList);
        holder.recycle.setAdapter(harboredAdapter);
        harboredAdapter.setMyData(new ButtonListRecycleAdapter.GetMyData() {
            @Override
            public void getData(String s) {
                // The track label opens LocusActivity with a relative URL path, and it is the only
                // branch that uses the cargo order code instead of the bill code.
                if ("查看轨迹".equals(s)) {
                    Intent intent = new Intent(context, LocusActivity.class);
                    intent.putExtra("url", "orderTrace/listPageTraceCargo?cargoOrderCode=" + carGoRequestBeanList.get(postion).getCargoOrderCode());
                    context.startActivity(intent);
                } else if ("运输照片".equals(s)) {
                    Intent intent = new Intent(context, PurChaseTakePhotoActivity.class);
                    intent.putExtra("dispatchOrderCode", carGoRequestBeanList.get(postion).getBillCode());
                    intent.putExtra("intentFlag", "1");
                    context.startActivity(intent);
                } else if ("运单二维码".equals(s)) {

                    // Builds an absolute URL from a fixed host followed by billType=2 and the bill
                    // code, then opens it in WebViewActivity with a fixed title.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "运单二维码");
                    intent.putExtra("url", "http://203.0.113.10:8000/lgwl//" + "delivery/deliveryQrCodePage?billType=2&billCode=" + carGoRequestBeanList.get(postion).getBillCode());
                    context.startActivity(intent);
                } else if ("上传装货照片".equals(s)) {
                    Intent intent = new Intent(context, PurChaseTakePhotoActivity.class);
                    intent.putExtra("dispatchOrderCode", carGoRequestBeanList.get(postion).getBillCode());
                    intent.putExtra("intentFlag", "2");
                    context.startActivity(intent);
                } else if ("申请排队".equals(s)) {
                    dealLisener.deal(postion, "1");
                } else if ("质检签收".equals(s)) {
                    dealLisener.deal(postion, "2");
                } else if ("排队解锁".equals(s)) {
                    dealLisener.deal(postion, "3");
                } else if ("毛重签收".equals(s)) {
                    dealLisener.deal(postion, "4");
                } else if ("废钢预判".equals(s)) {
                    //跳转废钢预判页面
                    Intent intent = new Intent(context, ScrapPredictionActivity.class);
                    intent.putExtra("billCode", carGoRequestBeanList.get(postion).getBillCode());
                    context.startActivity(intent);
                } else if ("实物签收".equals(s)) {
                    dealLisener.deal(postion, "5");
                }
            }
        });
    }

    /**
     * A non-static inner class, so every holder keeps a reference to this adapter. The constructor
     * throws if item_cargo_request lacks any of the thirty injected ids.
     */
    class ViewHolder {
        @InjectView(R.id.tv_please_check)
        TextView tvPleaseCheck;
        @InjectView(R.id.tv_cargo_code)//订单号
                TextView tvCargoCode;
        @InjectView(R.id.cgContractNo)//合同号
                TextView cgContractNo;
        @InjectView(R.id.tvCarpool)//车皮
                TextView tvCarpool;
        @InjectView(R.id.tvMineCode)//矿编号
                TextView tvMineCode;
        @InjectView(R.id.tvState)//运单状态
                TextView tvState;
        @InjectView(R.id.tvQueueStatus)//排队状态
                TextView tvQueueStatus;
        @InjectView(R.id.tvCheckStatus)//质检状态
                TextView tvCheckStatus;
        @InjectView(R.id.tvLaboratoryStatus)//化验状态
                TextView tvLaboratoryStatus;
        @InjectView(R.id.tvOpType)//结算方式
                TextView tvOpType;
        @InjectView(R.id.tvSupplier)//发货单位
                TextView tvSupplier;
        @InjectView(R.id.tvPurchasePlace)//生产单位
                TextView tvPurchasePlace;
        @InjectView(R.id.tv_purchas_material_name)//物料名称
                TextView tvPurchasMaterialName;
        @InjectView(R.id.tvWeight)//港口净重
                TextView tvWeight;
        @InjectView(R.id.tvResponseTime)//下远时间
                TextView tvResponseTime;
        @InjectView(R.id.tvCarNo)//车号
                TextView tvCarNo;
        @InjectView(R.id.tvAddress)//始发地
                TextView tvAddress;
        @InjectView(R.id.tvCarrier)
        TextView tvCarrier;
        @InjectView(R.id.tvDriverName)//司机
                TextView tvDriverName;
        @InjectView(R.id.tvDriverPhone)//电话
                TextView tvDriverPhone;
        @InjectView(R.id.tv_creattime)//创建日期
                TextView tvCreattime;
        @InjectView(R.id.tvGrossWeight)//到货毛重
                TextView tvGrossWeight;
        @InjectView(R.id.tvWarehouse)
        TextView tvWarehouse;
        @InjectView(R.id.tvIsCheck)//是否入库
                TextView tvIsCheck;
        @InjectView(R.id.tvCheckUser)//称重人员
                TextView tvCheckUser;
        @InjectView(R.id.tvCheckTime)//称重时间
                TextView tvCheckTime;
        @InjectView(R.id.tvGrossWeightStatus)//毛重签收状态
                TextView tvGrossWeightStatus;
        @InjectView(R.id.recycle)
        RecyclerView recycle;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.tvDirLocationName)
        TextView tvDirLocationName;//推荐卸货地点

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * The callback receives postion as an index into this adapter's list, taken at bind time, and
     * state as one of the strings "1" to "5".
     */
    public interface DealLisener {
        void deal(int postion, String state);
    }
}
