/*
 * Shows transport orders from a list of TranSportBean in an AdapterView, one recycled row per
 * order. getView fills the holder's text fields from the bean and decides whether the dispatch
 * section and the delivery or inspection code line are visible. It also sets two buttons that open
 * DispatchInfoActivity or DispatchActivity with the order's transport code. Rows are reused
 * through a ViewHolder kept in the row tag.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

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
import com.pelbevia.monitor.logistics.bean.TranSportBean;
import com.pelbevia.monitor.logistics.transport.activity.DispatchActivity;
import com.pelbevia.monitor.logistics.transport.activity.DispatchInfoActivity;
import com.pelbevia.monitor.logistics.util.AppUtils;

import java.util.List;

public class TransportAdapter extends BaseAdapter {
    private Context context;
    private List<TranSportBean> list;
    /**
     * Reassigned at the start of each getView call and shared across rows, so it holds only the
     * bean of the latest bound row. For that reason the click listeners read list.get(position)
     * instead.
     */
    TranSportBean bean;

    public TransportAdapter(Context context, List<TranSportBean> list) {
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        bean = list.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.teansport_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Receives the list size, the whole row layout and the position, so whatever it changes
        // can depend on where the row sits in the list.
        AppUtils.listLinePadding(list.size(), holder.llAll, position);
        holder.tvtransportcode.setText(bean.getTransOrderCode());
        holder.tvsupplycode.setText(bean.getGoodsOrderCode());
        holder.state.setText(bean.getStatusName());
        holder.tv_customer.setText(bean.getCustomerName());
        holder.tv_targetPlace.setText(bean.getTargetPlace());
        holder.tv_putGoodsPlace.setText(bean.getPutGoodsPlace());
        // Weight and count are joined with the ton and piece units, so 12 and 30 give "12吨/30件".
        // The remaining amount on the next line uses the same form.
        holder.tv_allweight.setText(bean.getTotalWeight() + "吨/" + bean.getTotalQuantity() + "件");
        holder.tv_residueweight.setText(bean.getLeftWeight() + "吨/" + bean.getLeftQuantity() + "件");
        holder.tv_transportprice.setText(bean.getItemPrice());
        holder.tv_allprice.setText(bean.getTotalFare());
        holder.tv_creattime.setText(bean.getCreateTime());
        holder.tv_privcetype.setText(bean.getItemPriceType());
        holder.tv_sendform.setText(bean.getGoodsOrderType());
        if ("1".equals(bean.getStatus())) {//状态为1且有剩余量时才显示调度
            // Compared as strings, so only an exact "0" for either the remaining weight or the
            // remaining count hides the section; "0.0" would not.
            if ("0".equals(bean.getLeftWeight()) || "0".equals(bean.getLeftQuantity())) {
                holder.lldiaodu.setVisibility(View.GONE);
            } else {
                holder.lldiaodu.setVisibility(View.VISIBLE);
            }
        } else {
            // Visibility is set in every branch, so a recycled row never keeps the previous
            // order's state.
            holder.lldiaodu.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so the whole test is: delivery code non-empty, or inspection
        // code non-empty. When both are present the delivery code is shown with its own label.
        if (bean.getDeliveryCode() != null && !"".equals(bean.getDeliveryCode()) || bean.getInspectCode() != null && !"".equals(bean.getInspectCode())) {
            if (bean.getDeliveryCode() != null && !"".equals(bean.getDeliveryCode())) {
                holder.tvCodeType.setText("交货单号：");
                holder.tvCode.setText(bean.getDeliveryCode());
                holder.llCode.setVisibility(View.VISIBLE);
            } else if (bean.getInspectCode() != null && !"".equals(bean.getInspectCode())) {
                holder.tvCodeType.setText("请检单号：");
                holder.tvCode.setText(bean.getInspectCode());
                holder.llCode.setVisibility(View.VISIBLE);
            }
        } else {
            // Hidden only when neither code has text, whether each code is null or "".
            holder.llCode.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on every bind, so a recycled row's button always
        // acts on the position it now shows.
        holder.tv_ddinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent infoIntent = new Intent(context, DispatchInfoActivity.class);
                infoIntent.putExtra("ordercode", list.get(position).getTransOrderCode());
                context.startActivity(infoIntent);
            }
        });
        holder.tv_diaodu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCallPlan = new Intent(context, DispatchActivity.class);
                // DispatchActivity also receives the item's split flag under "issplit". The two
                // screens take the same transport order code under different extra keys.
                intentCallPlan.putExtra("transOrderCode", list.get(position).getTransOrderCode());
                intentCallPlan.putExtra("issplit", list.get(position).getItemSplit());
                context.startActivity(intentCallPlan);
            }
        });
        return convertView;
    }

    /**
     * Field names and ids must match the lookups done in the injector for this holder.
     */
    static class ViewHolder {
        @InjectView(R.id.tvtransportcode)
        TextView tvtransportcode;
        @InjectView(R.id.tvsupplycode)
        TextView tvsupplycode;
        @InjectView(R.id.state)
        TextView state;//调度状态
        @InjectView(R.id.tv_customer)
        TextView tv_customer;//客户名称
        @InjectView(R.id.tv_targetPlace)
        TextView tv_targetPlace;//送货地址
        @InjectView(R.id.tv_putGoodsPlace)
        TextView tv_putGoodsPlace;//放货地址
        @InjectView(R.id.tv_allweight)
        TextView tv_allweight;//总量
        @InjectView(R.id.tv_residueweight)
        TextView tv_residueweight;//剩余量
        @InjectView(R.id.tv_sendform)
        TextView tv_sendform;//运送形式
        @InjectView(R.id.tv_privcetype)
        TextView tv_privcetype;//运费计算方式
        @InjectView(R.id.tv_transportprice)
        TextView tv_transportprice;//运输单价
        @InjectView(R.id.tv_allprice)
        TextView tv_allprice;//总运费
        @InjectView(R.id.tvCodeType)
        TextView tvCodeType;
        @InjectView(R.id.tvCode)
        TextView tvCode;
        @InjectView(R.id.tv_creattime)
        TextView tv_creattime;//创建时间
        @InjectView(R.id.tv_ddinfo)
        Button tv_ddinfo;//调单详情
        @InjectView(R.id.tv_diaodu)
        Button tv_diaodu;//调度
        @InjectView(R.id.lldiaodu)
        LinearLayout lldiaodu;//调度按钮全布局
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.llCode)
        LinearLayout llCode;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
