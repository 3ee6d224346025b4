/*
 * Adapts a single detail row for a list: getCount always reports one item. getView inflates the
 * item_purchase_detail layout when no view is passed in and wraps it in a ViewHolder, whose
 * constructor binds the row's text fields through ButterKnife. It stores that holder as the view's
 * tag, so a recycled view reuses it instead of binding again.
 */
package com.pelbevia.monitor.logistics.checkBill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;

public class CheckBillDetailAdapter extends BaseAdapter{
    private Context context;
    @Override
    public int getCount() {
        // Always one row, so getView is only ever asked for position 0.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 1 rather than a data object, so a caller casting the item to a
        // bean type would get a ClassCastException.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // A new row view gets its holder built and stored as the tag; the else branch relies
            // on every view passed back having gone through this branch first.
            convertView = View.inflate(context, R.layout.item_purchase_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }
    /**
     * A non-static inner class, so each holder also holds a reference to its adapter; its fields
     * are filled by CheckBillDetailAdapter$ViewHolder$$ViewInjector.
     */
    class ViewHolder {
        @InjectView(R.id.tvBillCode)//运单号
        TextView tvBillCode;
        @InjectView(R.id.tvPurchaseMateriel)//采购物料
        TextView tvPurchaseMateriel;
        @InjectView(R.id.tvPurchasePlace)//采购地点
        TextView tvPurchasePlace;
        @InjectView(R.id.tvSupplier)//供应商
        TextView tvSupplier;
        @InjectView(R.id.tvWarehouse)//卸货仓库
        TextView tvWarehouse;
        @InjectView(R.id.tvpPortWeight)//进厂品重
        TextView tvpPortWeight;
        @InjectView(R.id.tvCarNo)//司机
        TextView tvCarNo;
        @InjectView(R.id.tvCarrier)//承运商
        TextView tvCarrier;
        @InjectView(R.id.tvResponseTime)//响应榜时间
        TextView tvResponseTime;
        @InjectView(R.id.tvTotalWeight)//运单总重
        TextView tvTotalWeight;
        @InjectView(R.id.tvPackWeight)//运单包重
        TextView tvPackWeight;
        @InjectView(R.id.tvActualWeight)//运单实重
        TextView tvActualWeight;
        @InjectView(R.id.tvSupplierTotalWeight)//供应商报过总重
        TextView tvSupplierTotalWeight;
        @InjectView(R.id.tvSupplierPackWeight)//供应商报过包重
        TextView tvSupplierPackWeight;
        @InjectView(R.id.tvSupplierActualWeight)//供应商报过实重
        TextView tvSupplierActualWeight;
        @InjectView(R.id.tvCreateTime)//运单创建时间
        TextView tvCreateTime;
        @InjectView(R.id.tvSignPerson)//签字人
        TextView tvSignPerson;
        @InjectView(R.id.tvWeighTime)//过磅时间
        TextView tvWeighTime;
        @InjectView(R.id.tvSignTime)//签字时间
        TextView tvSignTime;
        @InjectView(R.id.tvAnticipationStatusName)//预约状态
        TextView tvAnticipationStatusName;
        @InjectView(R.id.tvScrapMaterialName)//料废明细
        TextView tvScrapMaterialName;
        @InjectView(R.id.tvDirLocaWeight)//定置库区
        TextView tvDirLocaWeight;
        @InjectView(R.id.tvDirLocaWeightTime)//定置库司磅时间
        TextView tvDirLocaWeightTime;

        /**
         * Binding happens once per inflated row; afterwards the fields stay pointed at that row's
         * views for every reuse.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
