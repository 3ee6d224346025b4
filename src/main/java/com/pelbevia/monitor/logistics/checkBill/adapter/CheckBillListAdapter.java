/*
 * Fills a list with one row per CheckBillBean: plate number, bill type and code, stock, product
 * and material figures, gate times and gate location. Each row also has pass and refuse buttons,
 * shown according to the bean's status. Rows are recycled, so getView inflates a view and binds
 * its ViewHolder only when none is passed in, then rewrites every value and button state. Button
 * taps are forwarded as the row position to the DealLisener given at construction.
 */
package com.pelbevia.monitor.logistics.checkBill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.CheckBillBean;

import java.util.ArrayList;
import java.util.List;

public class CheckBillListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<CheckBillBean> list;
    private List<String> buttonNameList;
    private DealLisener dealLisener;

    public CheckBillListAdapter(Context context, List<CheckBillBean> list, DealLisener dealLisener) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_bill_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation turns a null plate number into the text "null" rather than an empty
        // label.
        holder.carNo.setText("车牌号：  "+list.get(position).getCarNo());
        holder.billType.setText(list.get(position).getBillType()+"    运单号："+list.get(position).getBillCode());
        holder.stockNo.setText(list.get(position).getStockNo());
        // Product code and thickness share one TextView separated by spaces, and the matNum view
        // likewise shows count and weight together, so the separate matThick and matWt views keep
        // whatever text they had when inflated.
        holder.prodCode.setText(list.get(position).getProdCode()+"   "+list.get(position).getMatThick());
        holder.matNum.setText(list.get(position).getMatNum()+"    "+list.get(position).getMatWt());
        holder.inTime.setText(list.get(position).getInTime());
        holder.outTime.setText(list.get(position).getOutTime());
        holder.placeCode.setText("车辆所在道闸："+list.get(position).getPlaceCode());
        // Status "1" shows both buttons, "2" hides both and "3" shows only pass. Any other status
        // hides both buttons.
        if("1".equals(list.get(position).getStatus())){
            holder.btnRefuse.setVisibility(View.VISIBLE);
            holder.btnPass.setVisibility(View.VISIBLE);
            // Listeners are set again on every bind because a recycled row still carries the
            // previous row's listeners. For example, a status "1" bean at position 4 makes the
            // pass button call pass(4) and the refuse button call refuse(4).
            holder.btnPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealLisener.pass(position);
                }
            });

            holder.btnRefuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealLisener.refuse(position);
                }
            });
        }else if("2".equals(list.get(position).getStatus())){
            // INVISIBLE rather than GONE keeps the space the buttons take in the row's layout.
            holder.btnRefuse.setVisibility(View.INVISIBLE);
            holder.btnPass.setVisibility(View.INVISIBLE);
        }else if("3".equals(list.get(position).getStatus())){
            holder.btnPass.setVisibility(View.VISIBLE);
            // Status "3" allows only passing; the refuse button keeps whatever listener a recycled
            // view had, but stays invisible.
            holder.btnRefuse.setVisibility(View.INVISIBLE);
            holder.btnPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dealLisener.pass(position);
                }
            });
        }else{
            holder.btnRefuse.setVisibility(View.INVISIBLE);
            holder.btnPass.setVisibility(View.INVISIBLE);
        }
        // Clears child views that the nested RecyclerView holds from a previous row; nothing is
        // added back here.
        holder.recycle.removeAllViews();

        return convertView;
    }

    /**
     * Both methods receive the index of the tapped row within the list given to the constructor.
     */
    public interface DealLisener {
        void pass(int position);

        void refuse(int position);
    }

    static class ViewHolder {
        @InjectView(R.id.itemView)
        LinearLayout itemView;
        @InjectView(R.id.carNo)
        TextView carNo;
        @InjectView(R.id.billType)
        TextView billType;
        @InjectView(R.id.billCode)
        TextView billCode;
        @InjectView(R.id.stockNo)
        TextView stockNo;
        @InjectView(R.id.prodCode)
        TextView prodCode;
        @InjectView(R.id.matLength)
        TextView matLength;
        @InjectView(R.id.matWidth)
        TextView matWidth;
        @InjectView(R.id.matThick)
        TextView matThick;
        @InjectView(R.id.matNum)
        TextView matNum;
        @InjectView(R.id.matWt)
        TextView matWt;
        @InjectView(R.id.inTime)
        TextView inTime;
        @InjectView(R.id.outTime)
        TextView outTime;
        @InjectView(R.id.CarMessage)
        TextView carMessage;
        @InjectView(R.id.placeCode)
        TextView placeCode;
        @InjectView(R.id.dealPassLarge)
        Button btnPass;
        @InjectView(R.id.refusePassLarge)
        Button btnRefuse;
        @InjectView(R.id.recycle)
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
