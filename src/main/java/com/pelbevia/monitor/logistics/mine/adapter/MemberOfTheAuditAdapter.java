/*
 * Lists member accounts awaiting audit, one NormalEntity per row with account, contact and vehicle
 * fields, a checkbox kept in the entity, and a nested grid of action buttons. getView splits the
 * entity's comma-separated button names into the shared buttonNameList and gives each row a fresh
 * ButtonRecycleAdapter over a copy of them. The holder's constructor sizes the grid from that same
 * shared list, so when a new row is inflated its column count depends on what the most recent bind
 * left there.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.myview.SpacesItemDecorationButton;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberOfTheAuditAdapter extends BaseAdapter {

    private List<NormalEntity> list;
    private Context context;
    /**
     * One list shared by all rows and cleared on each bind; every row's button adapter is given
     * its own copy of it.
     */
    private List<String> buttonNameList;
    /**
     * Read once at construction from the loginInfo preference store under the key driverType.
     */
    private String driverType;

    public MemberOfTheAuditAdapter(Context context, List<NormalEntity> list) {
        this.context = context;
        this.list = list;
        buttonNameList = new ArrayList<>();
        driverType = PreforenceUtils.getStringData("loginInfo", "driverType");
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_member_of_the_audit, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final NormalEntity entity = list.get(i);
        holder.item_one.setText("会员帐号:" + entity.getLoginName());
        holder.item_two.setText("会员名称: " + entity.getUserName());
        holder.item_three.setText("会员类型: " + entity.getCodeKey());
        holder.item_four.setText("联系人: " + entity.getLinkman());
        holder.item_five.setText("联系人电话: " + entity.getLinkmanMobile());
        holder.item_six.setText("车号: " + entity.getCarNo());
        holder.item_seven.setText("车型: " + entity.getCarKindName());
        holder.item_eight.setText("车重: " + entity.getCarWeight());
        holder.item_nine.setText("挂车号: " + entity.getTrailerCarNo());
        holder.item_ten.setText("注册时间: " + entity.getCreateTime());

        // Corp types C and S hide the linear_isvisible group; any other value, null included,
        // shows it.
        if("C".equals(entity.getCorpType()) || "S".equals(entity.getCorpType())){
            holder.linear_isvisible.setVisibility(View.GONE);
        } else {
            holder.linear_isvisible.setVisibility(View.VISIBLE);
        }

        // getButtonNames must not be null, since split is called on it. For example, "a,b," yields
        // two names because trailing empty parts are dropped, while an empty string yields one
        // empty name, so the grid still gets one button.
        String[] strings = entity.getButtonNames().split(",");
        // Cleared on each bind because the list is shared by all rows; without this, names from
        // earlier rows would pile up.
        buttonNameList.clear();
        for (int j = 0; j < strings.length; j++) {
            buttonNameList.add(strings[j]);
        }
        // The copy keeps this row's names fixed when the next bind clears buttonNameList; a new
        // adapter per bind replaces the one from the row's previous member.
        ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context,new ArrayList<>(buttonNameList),entity,"1");
        holder.recycle.setAdapter(adapter);
        // Restores the tick from the entity so a recycled row does not keep the previous member's
        // state; the click handler writes the new state back and redraws the rows.
        holder.check_box.setChecked(entity.isChecked());
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                entity.setChecked(checked);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    /**
     * An inner, non-static class because its constructor reads the adapter's context and
     * buttonNameList.
     */
    class ViewHolder {
        @InjectView(R.id.check_box)
        CheckBox check_box;
        @InjectView(R.id.item_one)
        TextView item_one;
        @InjectView(R.id.item_two)
        TextView item_two;
        @InjectView(R.id.item_three)
        TextView item_three;
        @InjectView(R.id.item_four)
        TextView item_four;
        @InjectView(R.id.item_five)
        TextView item_five;
        @InjectView(R.id.item_six)
        TextView item_six;
        @InjectView(R.id.linear_isvisible)
        LinearLayout linear_isvisible;
        @InjectView(R.id.item_seven)
        TextView item_seven;
        @InjectView(R.id.item_eight)
        TextView item_eight;
        @InjectView(R.id.item_nine)
        TextView item_nine;
        @InjectView(R.id.item_ten)
        TextView item_ten;
        @InjectView(R.id.recycle)
        RecyclerView recycle;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The span count is 2 or 1 when the shared list holds exactly that many names, and 3
            // otherwise, including when it is empty. For example, the first row ever inflated sees
            // an empty list and gets 3 columns.
            int spanCount = 3;
            if(buttonNameList.size()<3){
                if(buttonNameList.size()==2){
                    spanCount = 2;
                }else if(buttonNameList.size()==1){
                    spanCount = 1;
                }
            }
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            // Auto-measure lets the nested grid size itself to its buttons inside the list row.
            gridLayoutManager.setAutoMeasureEnabled(true);
            recycle.setLayoutManager(gridLayoutManager);
            // 设置RecyclerView间距
            int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.padding_size_10);
            recycle.addItemDecoration(new SpacesItemDecorationButton(spacingInPixels));
        }
    }
}
