/*
 * Shows equipment binding records, one NormalEntity per row with phone, device number and
 * operation time, plus a checkbox whose state lives in the entity. Rows are recycled through a
 * tagged ViewHolder. The checked flag is read from the entity on bind and written back to it on
 * click, so the state survives recycling.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NormalEntity;

import java.util.List;

public class EquipmentManagerAdapter extends BaseAdapter {

    private List<NormalEntity> list;
    private Context context;

    public EquipmentManagerAdapter(Context context,List<NormalEntity> list){
        this.context = context;
        this.list = list;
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
        if(view==null){
            view = View.inflate(context, R.layout.item_equipment_manager, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Final so the listener can capture the entity bound in this call; rebinding the row sets
        // a new listener for the new entity.
        final NormalEntity entity = list.get(i);
        holder.item_one.setText("手机号:"+entity.getPhone());
        holder.item_two.setText("绑定设备号: "+entity.getEquipmentNo());
        holder.item_three.setText("操作时间: "+entity.getCreateTime());
        // The checkbox is set from the entity's checked flag so a recycled row shows this item's tick.
        holder.check_box.setChecked(entity.isChecked());
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so its new state is copied into the
                // entity. notifyDataSetChanged then rebinds the visible rows from the entities.
                boolean checked = ((CheckBox) v).isChecked();
                entity.setChecked(checked);
                notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        @InjectView(R.id.check_box)
        CheckBox check_box;
        @InjectView(R.id.item_one)
        TextView item_one;
        @InjectView(R.id.item_two)
        TextView item_two;
        @InjectView(R.id.item_three)
        TextView item_three;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
