/*
 * Backs a ListView of vehicle violation records. getView reuses or inflates a row, fills eight
 * text fields from the record at that position, and builds the row's buttons from the record's
 * comma-separated button names. A review button passes the record id to the DealLisener given in
 * the constructor. A view-photos button opens the photo activity with the record's error images.
 * Rows are reused through a holder kept in the view's tag.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.ViolationCarRecordBean;
import com.pelbevia.monitor.logistics.home.activity.ViolationSeePhotoActivity;
import com.pelbevia.monitor.logistics.mine.adapter.ButtonListRecycleAdapter;
import com.pelbevia.monitor.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章车辆列表
 */
public class ViolationCarRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ViolationCarRecordBean> list;
    /**
     * Filled with the button names of the row being bound. It is replaced by a new list on every
     * getView call.
     */
    private List<String> buttonNameList;

    /**
     * Called without a null check when a review button is tapped, so it must be non-null by then.
     */
    private DealLisener dealLisener;

    public ViolationCarRecordAdapter(Context context, List<ViolationCarRecordBean> list, DealLisener dealLisener) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // When there is no row to reuse, a new one is inflated and its holder is stored as the
        // tag, so a later reuse skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_violationcar_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvCarNo.setText(list.get(position).getCarNo());//车牌号
        holder.tvCarNoColor.setText(list.get(position).getCarNoColorName());//车牌颜色
        holder.tvCreateUser.setText(list.get(position).getCreateUser());//登记人
        holder.tvErrorMsg.setText(list.get(position).getErrorMsg());//违章信息
        holder.tvErrorTime.setText(list.get(position).getErrorTime());//违章时间

        holder.tvCheckUser.setText(list.get(position).getCheckUser());//审核人
        holder.tvCheckTime.setText(list.get(position).getCheckTime());//审核时间
        holder.tvCheckStatus.setText(list.get(position).getCheckStatusName());//审核状态

        // Clears the child views of a reused row's button grid before this row's own button
        // adapter is set.
        holder.recycle.removeAllViews();

        // A new list per row, since the row's button adapter keeps the list it is given.
        buttonNameList = new ArrayList<>();
        // A null or empty button string leaves the list empty, so the row shows no buttons.
        if (!TextUtils.isEmpty(list.get(position).getButtons())) {
            // split drops trailing empty parts, so "审核," gives one entry. Any entries that remain
            // are filtered by AppUtils.isNull.
            String[] button = list.get(position).getButtons().split(",");
            for (int i = 0; i < button.length; i++) {
                if (!AppUtils.isNull(button[i])) { // 是否按钮名字name为空
                    buttonNameList.add(button[i]);
                }
            }
        }

        // The list passed on is this row's own, so binding the next row does not change it.
        createButtonMethod(holder, position, buttonNameList);//生成button方法

        return convertView;
    }

    /**
     * Lays out the button grid for the names and attaches a new button adapter. Its taps are
     * matched by exact label text, and any other label is ignored. postion is captured so that
     * each tap acts on the record bound at this position.
     */
    private void createButtonMethod(ViewHolder holder, final int postion, List<String> btName) {
        AppUtils.gridButton(btName, holder.recycle, context);
        // 将数据加载到adapter
        ButtonListRecycleAdapter recycleAdapter = new ButtonListRecycleAdapter(context, btName);
        holder.recycle.setAdapter(recycleAdapter);
        recycleAdapter.setMyData(new ButtonListRecycleAdapter.GetMyData() {
            @Override
            public void getData(String text) {

                // Only the record id goes to the listener for review.
                if ("审核".equals(text)) {//审核
                    dealLisener.deal(list.get(postion).getId());
                } else if ("查看照片".equals(text)) {//查看照片
                    // The photo activity receives the record's error image value under the key
                    // photoList, so that activity has to read the same key.
                    Intent s = new Intent(context, ViolationSeePhotoActivity.class);
                    s.putExtra("photoList", list.get(postion).getErrorImg());
                    context.startActivity(s);
                }
            }
        });
    }

    /**
     * Holds one row's views, bound once through ButterKnife when the row is inflated.
     */
    class ViewHolder {
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvCarNoColor)
        TextView tvCarNoColor;
        @InjectView(R.id.tvCreateUser)
        TextView tvCreateUser;
        @InjectView(R.id.tvErrorMsg)
        TextView tvErrorMsg;
        @InjectView(R.id.tvErrorTime)
        TextView tvErrorTime;
        @InjectView(R.id.tvCheckUser)
        TextView tvCheckUser;
        @InjectView(R.id.tvCheckTime)
        TextView tvCheckTime;
        @InjectView(R.id.tvCheckStatus)
        TextView tvCheckStatus;
        @InjectView(R.id.recycle)
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    //处理（审核）的接口（回调）
    public interface DealLisener {
        void deal(String id);//审核
    }

}
