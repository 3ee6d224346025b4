/*
 * Shows purchase detail records in an AdapterView, one item_purchase_detail row per record.
 * getView inflates a row only when no recycled view is passed in. It binds that row's TextViews
 * once through ViewHolder and keeps the holder in the view's tag. It then copies the text getters
 * of the bean at that position into the holder's 23 fields. The adapter reads the caller's list
 * directly, so count and row contents follow that list whenever the AdapterView next asks for
 * views.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.PurChaseDetailBean;

import java.util.List;

public class PurchaseDetailAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, not a copy. A null list makes getCount throw
     * NullPointerException.
     */
    private List<PurChaseDetailBean> list;
    /**
     * Used only to inflate rows in getView.
     */
    private Context context;

    public PurchaseDetailAdapter(Context context, List<PurChaseDetailBean> list) {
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
        // The position doubles as the id, so ids are not stable across edits. For example,
        // removing item 0 makes the former item 1 report id 0.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null when the AdapterView has no scrapped row to reuse, so a fresh row
        // and holder are built only then.
        if (convertView == null) {
            // Passing a null parent means the row's root layout_ attributes from the XML are not
            // applied against the list when inflating.
            convertView = View.inflate(context, R.layout.item_purchase_detail, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled rows skip view lookup. The cast on the
            // else branch relies on every row passed back having been created here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still shows the previous position's text, so each of the 23 views must be
        // set on every call. Skipping one would leave stale text behind.
        holder.tvBillCode.setText(list.get(position).getBillCode());
        holder.tvPurchaseMateriel.setText(list.get(position).getPurchaseMateriel());
        holder.tvPurchasePlace.setText(list.get(position).getPurchasePlace());
        holder.tvSupplier.setText(list.get(position).getSupplier());
        holder.tvWarehouse.setText(list.get(position).getWarehouse());
        holder.tvpPortWeight.setText(list.get(position).getPortWeight());
        holder.tvCarNo.setText(list.get(position).getCarNo());
        // The carrier view takes the bean's user name, not a field named carrier.
        holder.tvCarrier.setText(list.get(position).getUserName());
        holder.tvResponseTime.setText(list.get(position).getResponseTime());
        holder.tvTotalWeight.setText(list.get(position).getTotalWeight());
        holder.tvPackWeight.setText(list.get(position).getPackWeight());
        holder.tvActualWeight.setText(list.get(position).getActualWeight());
        // The three supplier weight views are filled from the bean's return* getters: total, pack
        // and actual, in that order.
        holder.tvSupplierTotalWeight.setText(list.get(position).getReturnTotalWeight());
        holder.tvSupplierPackWeight.setText(list.get(position).getReturnPackWeight());
        holder.tvSupplierActualWeight.setText(list.get(position).getReturnActualWeight());
        holder.tvCreateTime.setText(list.get(position).getCreateTime());
        // The sign person and sign time views, on this line and two lines down, show the
        // gross-weight user and gross-weight time.
        holder.tvSignPerson.setText(list.get(position).getGrossWeightUser());
        holder.tvWeighTime.setText(list.get(position).getWeightTime());
        holder.tvSignTime.setText(list.get(position).getGrossWeightTime());
        holder.tvAnticipationStatusName.setText(list.get(position).getAnticipationStatusName());
        holder.tvScrapMaterialName.setText(list.get(position).getScrapMaterialName());
        holder.tvDirLocaWeight.setText(list.get(position).getDirLocaWeight());
        holder.tvDirLocaWeightTime.setText(list.get(position).getDirLocaWeightTime());



        return convertView;
    }

    /**
     * The fields are package-private, not private, because
     * PurchaseDetailAdapter$ViewHolder$$ViewInjector in the same package assigns them directly.
     */
    class ViewHolder {
        @InjectView(R.id.tvSignPerson)
        TextView tvSignPerson;
        @InjectView(R.id.tvBillCode)
        TextView tvBillCode;
        @InjectView(R.id.tvPurchaseMateriel)
        TextView tvPurchaseMateriel;
        @InjectView(R.id.tvPurchasePlace)
        TextView tvPurchasePlace;
        @InjectView(R.id.tvSupplier)
        TextView tvSupplier;
        @InjectView(R.id.tvWarehouse)
        TextView tvWarehouse;
        @InjectView(R.id.tvpPortWeight)
        TextView tvpPortWeight;
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvResponseTime)
        TextView tvResponseTime;
        @InjectView(R.id.tvTotalWeight)
        TextView tvTotalWeight;
        @InjectView(R.id.tvPackWeight)
        TextView tvPackWeight;
        @InjectView(R.id.tvActualWeight)
        TextView tvActualWeight;
        @InjectView(R.id.tvSupplierTotalWeight)
        TextView tvSupplierTotalWeight;
        @InjectView(R.id.tvSupplierPackWeight)
        TextView tvSupplierPackWeight;
        @InjectView(R.id.tvSupplierActualWeight)
        TextView tvSupplierActualWeight;
        @InjectView(R.id.tvCarrier)
        TextView tvCarrier;
        @InjectView(R.id.tvWeighTime)
        TextView tvWeighTime;
        @InjectView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @InjectView(R.id.tvSignTime)
        TextView tvSignTime;
        @InjectView(R.id.tvAnticipationStatusName)
        TextView tvAnticipationStatusName;
        @InjectView(R.id.tvScrapMaterialName)
        TextView tvScrapMaterialName;
        @InjectView(R.id.tvDirLocaWeight)
        TextView tvDirLocaWeight;
        @InjectView(R.id.tvDirLocaWeightTime)
        TextView tvDirLocaWeightTime;

        /**
         * Binds every annotated field to its view in the given row. A missing id throws here,
         * inside getView.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
