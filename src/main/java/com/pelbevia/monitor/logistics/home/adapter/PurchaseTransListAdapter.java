/*
 * Backs a ListView of purchase receipt records. getView reuses or inflates a row, fills its text
 * views from the bean at that position, and builds the row's action buttons from the bean's
 * comma-separated button names. Tapping the row opens the detail activity with the bean as a
 * Serializable extra. Tapping a button goes through createButtonMethod to the DealLisener given in
 * the constructor. The caller's list is stored by reference, so the adapter reads whatever that
 * list holds at the time of each call.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelbevia.monitor.logistics.bean.PurchaseReveiverBean;
import com.pelbevia.monitor.logistics.mine.adapter.ButtonListRecycleAdapter;
import com.pelbevia.monitor.logistics.transport.activity.PurchaseTransDeteilActivity;
import com.pelbevia.monitor.logistics.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货列表
 */
public class PurchaseTransListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by position for the count, the items, the row text and every click, so it must not be
     * null.
     */
    private List<PurchaseReveiverBean> list;
    /**
     * Scratch list for the row being bound; a new list is made and filled on every getView call.
     */
    private List<String> buttonNameList;

    /**
     * Called without a null check whenever a detail, sign or cancel-sign button is tapped, so it
     * must be non-null by then.
     */
    private DealLisener dealLisener;

    public PurchaseTransListAdapter(Context context, List<PurchaseReveiverBean> list, DealLisener dealLisener) {
        super();
        this.context = context;
        this.list = list;
        this.dealLisener = dealLisener;
        buttonNameList = new ArrayList<>();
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
        // The position is used as the id, so an id only matches its record while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse. The new holder is stored as the
        // view's tag so that a later reuse finds the views already bound.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_purchase_trans, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.orderLineId.setText(list.get(position).getOrderLineId());//购进运输号
        holder.statusName.setText(list.get(position).getStatusName());// 订单状态
        holder.buyTransportNo.setText(list.get(position).getBuyTransportNo());//运输号
        holder.warehouse.setText(list.get(position).getWarehouse());//收货仓库
        holder.matName.setText(list.get(position).getMatName());//物资名称
        // Joins four weights into one line, each followed by t. For example, gross 30.5, tare
        // 10.2, net 20.3 and slag 0.1 give 毛重:30.5t 皮重:10.2t 净重:20.3t 扣渣:0.1t.
        holder.weight.setText("毛重:" + list.get(position).getGrossWeight() + "t" + " 皮重:" + list.get(position).getTare() + "t" + " 净重:" + list.get(position).getNetWeight() + "t"
                + " 扣渣:" + list.get(position).getSlagWeight() + "t");
        holder.carNo.setText(list.get(position).getCarNo());//进场车号


        // Clears the child views of a reused row's button grid before this row's own button
        // adapter is set.
        holder.recycle.removeAllViews();

        // A new listener is set on every bind and replaces the one from the row's previous
        // position. A click therefore opens the bean at the position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PurchaseTransDeteilActivity.class);
                Bundle bundle = new Bundle();
                // The cast needs PurchaseReveiverBean to be Serializable; if it is not, the click
                // throws ClassCastException.
                bundle.putSerializable("bean", (Serializable) list.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Each row gets its own list, so buttons from the row bound just before do not pile onto
        // this one.
        buttonNameList = new ArrayList<>();
        // A null or empty button string leaves the list empty, so the row shows no buttons.
        if (!TextUtils.isEmpty(list.get(position).getButtons())) {
            // split drops trailing empty parts, so "签收," yields one entry and ",签收" yields two,
            // the first of them empty. Each entry that remains is then checked with
            // AppUtils.isNull.
            String[] button = list.get(position).getButtons().split(",");
            for (int i = 0; i < button.length; i++) {
                if (!AppUtils.isNull(button[i])) { // 是否按钮名字name为空
                    buttonNameList.add(button[i]);
                }
            }
        }

        // The button adapter is handed this row's own list, so later getView calls do not change
        // what earlier rows' button adapters hold.
        createButtonMethod(holder, position, buttonNameList);//生成button方法

        return convertView;
    }

    /**
     * Lays out the row's button grid for the given names, then attaches a new button adapter whose
     * taps are matched by exact label text. A label other than the three checked below does
     * nothing. postion is captured so that a tap acts on the bean at this row's position.
     */
    private void createButtonMethod(ViewHolder holder, final int postion, List<String> btName) {
        AppUtils.gridButton(btName, holder.recycle, context);
        // 将数据加载到adapter
        ButtonListRecycleAdapter recycleAdapter = new ButtonListRecycleAdapter(context, btName);
        holder.recycle.setAdapter(recycleAdapter);
        recycleAdapter.setMyData(new ButtonListRecycleAdapter.GetMyData() {
            @Override
            public void getData(String text) {

                // The detail action hands the listener the whole bean, while sign and cancel-sign
                // pass only the bean's id.
                if ("详细信息".equals(text)) {//详细信息
                    dealLisener.detail(list.get(postion));//跳转
                } else if ("签收".equals(text)) {//签收
                    dealLisener.confirm(list.get(postion).getId());
                } else if ("取消签收".equals(text)) {//取消签收
                    dealLisener.cancel(list.get(postion).getId());
                }
            }
        });
    }

    /**
     * Holds one row's views, looked up once through ButterKnife when the row is inflated and then
     * kept in the row's tag.
     */
    static class ViewHolder {
        @InjectView(R.id.itemView)
        LinearLayout itemView;
        @InjectView(R.id.orderLineId)
        TextView orderLineId;
        @InjectView(R.id.statusName)
        TextView statusName;
        @InjectView(R.id.buyTransportNo)
        TextView buyTransportNo;
        @InjectView(R.id.warehouse)
        TextView warehouse;
        @InjectView(R.id.matName)
        TextView matName;
        @InjectView(R.id.weight)
        TextView weight;
        @InjectView(R.id.carNo)
        TextView carNo;
        @InjectView(R.id.recycle)
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    //处理（跳转 签收 详细）的接口（回调）
    public interface DealLisener {
        void detail(PurchaseReveiverBean bean);//跳转

        void confirm(String id);//签收

        void cancel(String id);//取消签收
    }

}
