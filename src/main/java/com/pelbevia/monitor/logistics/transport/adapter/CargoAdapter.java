/*
 * Supplies the rows of a list of cargo bills: each CarGoBean in the caller's list becomes one
 * item_cargo row whose text fields are filled from the bean. getView reuses rows through a
 * ViewHolder kept in the view's tag, splits the bean's comma-separated button string into labels,
 * and builds a RecyclerView strip of buttons from them. A tapped label either opens a screen with
 * the bill code, hands a code to the DealLisener, or, for the signature-viewing label, queries the
 * server through seeImage. Tapping anywhere else on the row opens SaleDetailActivity for that
 * bill.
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
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.CarGoBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.activity.WebViewActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;
import com.pelbevia.monitor.logistics.mine.adapter.ButtonListRecycleAdapter;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.activity.AutographPaintActivity;
import com.pelbevia.monitor.logistics.transport.activity.LoadSheetActivity;
import com.pelbevia.monitor.logistics.transport.activity.LocusActivity;
import com.pelbevia.monitor.logistics.transport.activity.PostingInfoActivity;
import com.pelbevia.monitor.logistics.transport.activity.SaleDetailActivity;
import com.pelbevia.monitor.logistics.transport.activity.SaleTakePhotoActivity;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  钢贸货运货源单信息列表适配器
 */

public class CargoAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, start every screen and show toasts; it is held for the adapter's whole
     * lifetime.
     */
    private Context context;
    /**
     * The caller's list, held by reference, so the caller's changes show on the next redraw;
     * getCount, getItem and every click handler read it by position.
     */
    private List<CarGoBean> carGoBeanList;
    /**
     * Receives the taps this adapter does not handle itself: the three queue-related labels in
     * createButtonMethod.
     */
    private DealLisener dealLisener;
    /**
     * The button labels of the row bound last; a new list is made on each getView call.
     */
    private List<String> buttonNameList;
    //接口，标记不同的数据
    public static interface DealLisener {
        /**
         * In this adapter flag receives the row position and params receives the code "1", "2" or
         * "3", chosen by the tapped label.
         */
        public void deal(int flag, String params);
    }
    //初始化
    public CargoAdapter(Context context, List<CarGoBean> carGoBeanList, DealLisener dealLisener) {
        this.context = context;
        this.carGoBeanList = carGoBeanList;
        this.dealLisener = dealLisener;
        // Starts empty; getView replaces it before it is ever read.
        buttonNameList = new ArrayList<>();
    }
    //获取item的长度
    @Override
    public int getCount() {
        // Size of the live list; an empty list gives no rows, and a null list throws a
        // NullPointerException here.
        return carGoBeanList.size();
    }
    //获取单项值
    @Override
    public Object getItem(final int position) {
        return carGoBeanList.get(position);
    }
    //获取序号
    @Override
    public long getItemId(int position) {

        // IDs are simply positions, so an item's ID shifts when items are inserted or removed
        // before it.
        return position;
    }
    //当前页面中添加界面控件，设置参数
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CargoAdapter.ViewHolder holder;
        // A null convertView means no row can be recycled: item_cargo is inflated, its views are
        // bound once, and the holder is kept in the tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_cargo, null);
            holder = new CargoAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            // A recycled row still shows the previous bean's data, which is why every field below
            // is overwritten on each call.
            holder = (CargoAdapter.ViewHolder) convertView.getTag();
        }

        //设置不同控件的内容

        holder.tvBillCode.setText(carGoBeanList.get(position).getBillCode());
        holder.tvPinstate.setText(carGoBeanList.get(position).getCarpoolName());
        holder.tvPinCarNo.setText(carGoBeanList.get(position).getCarCode());
        holder.tvBillOfLadingNo.setText(carGoBeanList.get(position).getBillOfLadingNo());
        holder.tvBillStatus.setText(carGoBeanList.get(position).getBillStatusShow());
        holder.tvQueueStatus.setText(carGoBeanList.get(position).getQueueStatusShow());
        holder.tvCustomerName.setText(carGoBeanList.get(position).getBalanceUerCname());
        holder.tvDeliveryPlaceName.setText(carGoBeanList.get(position).getDelivyPlaceName());
        holder.tvConsignUserAddr.setText(carGoBeanList.get(position).getConsignUserAddr());
        holder.tvWarehouseName.setText(carGoBeanList.get(position).getStockName());
        holder.tvProdClassName.setText(carGoBeanList.get(position).getProdClassName());
        holder.tvWeight.setText(carGoBeanList.get(position).getPlanWt());
        holder.tvCarNo.setText(carGoBeanList.get(position).getCarNo());
        holder.tvCarrier.setText(carGoBeanList.get(position).getCarrier());
        holder.tvMineFlagShow.setText(carGoBeanList.get(position).getMineFlagShow());
        holder.tvDriverName.setText(carGoBeanList.get(position).getDriverName());
        holder.tvDriverPhone.setText(carGoBeanList.get(position).getDriverMobile());
        holder.tvCreatTime.setText(carGoBeanList.get(position).getCreateTime());

        // Drops any child views the strip still holds from the bean this row showed before, ahead
        // of attaching a new adapter.
        holder.recycle.removeAllViews();
        // A new list is made here and filled with this row's labels only.
        buttonNameList = new ArrayList<>();
        // A null or empty button string gives no labels. Otherwise the string is split on commas
        // and any piece for which AppUtils.isNull returns true is skipped; String.split also drops
        // trailing empty pieces, so "a,b," yields two pieces.
        if (!TextUtils.isEmpty(carGoBeanList.get(position).getButtons())) {
            String[] split = carGoBeanList.get(position).getButtons().split(",");
            for (int i = 0; i < split.length; i++) {
                if (!AppUtils.isNull(split[i])) {
                    buttonNameList.add(split[i]);
                }
            }
        }
        createButtonMethod(holder, position, buttonNameList);//以方法的形式为卡片动态添加按钮

        // The listener is replaced on every bind, so a recycled row's click uses the current
        // position captured by the final parameter.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SaleDetailActivity.class);
                intent.putExtra("billCode", carGoBeanList.get(position).getBillCode());
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    //以方法的形式为卡片动态添加按钮
    private void createButtonMethod(ViewHolder holder, final int position, List<String> buttonNameList) {
        // The labels and strip go to AppUtils.gridButton first, then a fresh
        // ButtonListRecycleAdapter over the same list replaces the strip's old adapter. Each row's
        // adapter keeps its own list reference, so later getView calls that reassign the
        // buttonNameList field do not change this row's buttons.
        AppUtils.gridButton(buttonNameList, holder.recycle, context);
        //创建适配器
        ButtonListRecycleAdapter buttonListRecycleAdapter = new ButtonListRecycleAdapter(context, buttonNameList);
        //为RecycleView设置适配器
        holder.recycle.setAdapter(buttonListRecycleAdapter);
        //设置回调，回调中获取按钮的标签名称
        buttonListRecycleAdapter.setMyData(new ButtonListRecycleAdapter.GetMyData() {
            @Override
            public void getData(String label) {
                // Labels are matched by exact text, so a label that matches none of these branches
                // does nothing. The bean is read from the list by position at tap time, so the
                // list must still hold that index when the button is pressed.
                if ("查看轨迹".equals(label)) {
                    Intent intent = new Intent(context, LocusActivity.class);
                    // A relative trace path carrying the bill code as cargoOrderCode, for
                    // LocusActivity to load.
                    intent.putExtra("url", "orderTrace/listPageTraceCargo?" +
                            "cargoOrderCode=" + carGoBeanList.get(position).getBillCode());
                    context.startActivity(intent);
                } else if ("运输照片".equals(label)) {
                    Intent intent = new Intent(context, SaleTakePhotoActivity.class);
                    intent.putExtra("billNo", carGoBeanList.get(position).getBillCode());
                    // The three SaleTakePhotoActivity branches differ only in intentFlag: "1" and
                    // "2" come from the two upload labels, and "3" from the transport-photo label.
                    intent.putExtra("intentFlag", "3");
                    context.startActivity(intent);
                } else if ("运单二维码".equals(label)) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "运单二维码");
                    intent.putExtra("url", "http://203.0.113.10:8000/lgwl//delivery/deliveryQrCodePage?billType=1&billCode=" +
                            carGoBeanList.get(position).getBillCode());
                    context.startActivity(intent);
                } else if ("提货单".equals(label)) {
                    // The pickup-note image path is the bean's composeUrl appended to a fixed
                    // server prefix and shown in PhotoActivity.
                    String imageUrlPath = "http://203.0.113.10:8000/lgwl/" + carGoBeanList.get(position).getComposeUrl();
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("path", imageUrlPath);
                    context.startActivity(intent);
                } else if ("装车作业单".equals(label)) {
                    String billNo = carGoBeanList.get(position).getBillCode();
                    Intent intent = new Intent(context, LoadSheetActivity.class);
                    intent.putExtra("billCode", billNo);
                    context.startActivity(intent);
                } else if ("上传装货照片".equals(label)) {
                    Intent intent = new Intent(context, SaleTakePhotoActivity.class);
                    intent.putExtra("billNo", carGoBeanList.get(position).getBillCode());
                    intent.putExtra("intentFlag", "1");
                    context.startActivity(intent);
                } else if ("上传卸货照片".equals(label)) {
                    Intent intent = new Intent(context, SaleTakePhotoActivity.class);
                    intent.putExtra("billNo", carGoBeanList.get(position).getBillCode());
                    intent.putExtra("intentFlag", "2");
                    context.startActivity(intent);
                } else if ("过账信息".equals(label)) {
                    String billCode = carGoBeanList.get(position).getBillCode();
                    Intent intent = new Intent(context, PostingInfoActivity.class);
                    intent.putExtra("billCode", billCode);
                    context.startActivity(intent);
                } else if ("申请排队".equals(label)) {
                    // These three labels do no work here; each passes the row position and its
                    // code, "1", "2" or "3", to the DealLisener, which decides what happens next.
                    dealLisener.deal(position, "1");
                } else if ("修改车号".equals(label)) {
                    dealLisener.deal(position, "2");
                } else if ("排队解锁".equals(label)) {
                    dealLisener.deal(position, "3");
                } else if ("查看签名".equals(label)) {
                    // Viewing the signature needs a server lookup first, so seeImage handles it.
                    seeImage(carGoBeanList.get(position).getBillCode());
                } else if ("在线签名".equals(label)) {
                    Intent intent = new Intent(context, AutographPaintActivity.class);
                    intent.putExtra("crop", false);
                    intent.putExtra("format", "PNG");
                    intent.putExtra("billNo", carGoBeanList.get(position).getBillCode());
                    context.startActivity(intent);
                }
            }
        });
    }
    //查看签名
    private void seeImage(String billNo) {
        // Asks the server for the bill's signature image. Both callbacks run after the request
        // ends, by which time the row may show another bean, so only the captured billNo is used
        // and no row view is touched.
        HashMap<String, String> params = new HashMap<>();
        params.put("billNo", billNo);
        HttpUtils.seeOrderImages(params, new Consumer<BaseBean<PhotoBean>>() {
            @Override
            public void accept(BaseBean<PhotoBean> bean) throws Exception {
                // Code "0" means success: a non-empty path opens the image in PhotoActivity, and
                // an empty one shows a toast that no signature exists yet. Code "2" sends the user
                // to LoginActivity, and any other code shows the server's own message.
                if ("0".equals(bean.getCode())) {
                    if (!TextUtils.isEmpty(bean.getResult().getPath())) {
                        String imageUrlPath = "http://203.0.113.10:8000/lgwl/" + bean.getResult().getPath();
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("path", imageUrlPath);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast("暂时没有签名图片", context);
                    }
                } else if ("2".equals(bean.getCode())) {
                    CommonUtils.launchActivity(context, LoginActivity.class);
                } else {
                    MyToastView.showToast(bean.getMsg(), context);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any request failure shows the generic network-error string instead of the
                // throwable's own text.
                MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
            }
        });
    }


    /**
     * Holds one row's views, filled by ButterKnife.inject through
     * CargoAdapter$ViewHolder$$ViewInjector; field names and IDs must match that class and the
     * item_cargo layout.
     */
    class ViewHolder {
        @InjectView(R.id.tvBillCode)
        TextView tvBillCode;
        @InjectView(R.id.tvPinstate)
        TextView tvPinstate;
        @InjectView(R.id.tvPinCarNo)
        TextView tvPinCarNo;
        @InjectView(R.id.tvBillOfLadingNo)
        TextView tvBillOfLadingNo;
        @InjectView(R.id.tvBillStatus)
        TextView tvBillStatus;
        @InjectView(R.id.tvQueueStatus)
        TextView tvQueueStatus;
        @InjectView(R.id.tvCustomerName)
        TextView tvCustomerName;
        @InjectView(R.id.tvDeliveryPlaceName)
        TextView tvDeliveryPlaceName;
        @InjectView(R.id.tvConsignUserAddr)
        TextView tvConsignUserAddr;
        @InjectView(R.id.tvWarehouseName)
        TextView tvWarehouseName;
        @InjectView(R.id.tvProdClassName)
        TextView tvProdClassName;
        @InjectView(R.id.tvWeight)
        TextView tvWeight;
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvCarrier)
        TextView tvCarrier;
        @InjectView(R.id.tvMineFlagShow)
        TextView tvMineFlagShow;
        @InjectView(R.id.tvDriverName)
        TextView tvDriverName;
        @InjectView(R.id.tvDriverPhone)
        TextView tvDriverPhone;
        @InjectView(R.id.tvCreatTime)
        TextView tvCreatTime;
        @InjectView(R.id.recycle)
        RecyclerView recycle;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        ViewHolder(View view) {
            // Runs once per inflated row; recycled rows get this holder back from the view tag and
            // skip the lookups.
            ButterKnife.inject(this, view);
        }
    }
}
