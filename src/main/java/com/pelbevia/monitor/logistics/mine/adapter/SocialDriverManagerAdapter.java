/*
 * Shows one list row per NormalEntity, each with eight labelled text fields, a hidden check box
 * and a nested RecyclerView of buttons. getView reuses a row's ViewHolder through the view tag and
 * fills in the texts. It then splits the entity's comma-separated button names into buttonNameList
 * and hands that list to a fresh ButtonRecycleAdapter. ViewHolder is an inner class, and when it
 * is built it reads the outer buttonNameList to choose its grid column count, so a row's column
 * count depends on the list present at that moment.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.myview.SpacesItemDecorationButton;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for social driver rows. buttonNameList is replaced by a new list in each getView
 * call, so it only holds the buttons of the row bound last.
 */
public class SocialDriverManagerAdapter extends BaseAdapter{
    private Context context;
    /**
     * Backing rows, kept by reference; getCount, getItem and the check box listener all read or
     * change this same list's entities.
     */
    private List<NormalEntity> list;
    private List<String> buttonNameList;

    public SocialDriverManagerAdapter(Context context,List<NormalEntity> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an entity's id changes if the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder ;
        // A view is inflated and given a holder only when none is recycled. Storing the holder as
        // the tag lets later binds of the same view skip inflation, injection and layout-manager
        // setup.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.item_member_of_the_audit,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        final NormalEntity entity = list.get(position);
        // Hidden on every bind; INVISIBLE keeps its space, unlike the GONE used for the two unused
        // text fields below.
        holder.check_box.setVisibility(View.INVISIBLE);
        holder.item_one.setText("登录账号:"+entity.getLoginName());
        holder.item_two.setText("司机姓名: "+entity.getUserName());
        holder.item_three.setText("手机号: "+entity.getPhone());
        holder.item_four.setText("车牌号: "+entity.getCarNo());
        holder.item_five.setText("车型: "+entity.getCarKindName());
        holder.item_six.setText("车重: "+entity.getCarWeight());
        holder.item_seven.setText("挂车号: "+entity.getTrailerCarNo());
        holder.item_eight.setText("状态: "+entity.getCorpStatusName());
        holder.item_nine.setVisibility(View.GONE);
        holder.item_ten.setVisibility(View.GONE);
        String buttonNmae = entity.getButtonNames();
        // Expects a non-null comma-separated string; split drops trailing empty entries, so "A,B,"
        // gives two buttons and "A" gives one.
        String[] split = buttonNmae.split(",");
        buttonNameList = new ArrayList<>();
        for (int i=0;i<split.length;i++){
            buttonNameList.add(split[i]);
        }
        // A new button adapter is made on every bind, and it receives this row's own list.
        ButtonRecycleAdapter adapter = new ButtonRecycleAdapter(context,buttonNameList,entity,"2");
        holder.recycle.setAdapter(adapter);
        // Set on each bind so that it captures this position's entity; the checked state is stored
        // on the entity, and notifyDataSetChanged redraws every row.
        holder.check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = ((CheckBox) v).isChecked();
                entity.setChecked(checked);
                notifyDataSetChanged();
            }
        });
        return convertView;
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
        @InjectView(R.id.item_four)
        TextView item_four;
        @InjectView(R.id.item_five)
        TextView item_five;
        @InjectView(R.id.item_six)
        TextView item_six;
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
            // buttonNameList here is whatever the last getView call left, or the constructor's
            // empty list before any bind.
            int size = buttonNameList.size();
            //  列数随按钮个数而定，最多3列
            int num = 3;
            // Sizes 1 and 2 give that many columns, while 0 and 3 or more keep 3; for example, an
            // empty list gives a 3-column grid.
            if(size<3){
                if(buttonNameList.size()==2){
                    num = 2;
                }else if(buttonNameList.size()==1){
                    num = 1;
                }
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context,num);

            gridLayoutManager.setAutoMeasureEnabled(true);//自动测量
            recycle.setLayoutManager(gridLayoutManager);
            //设置RecyclerView的四周间隔
            int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.padding_size_10);
            // Added once per holder, because a recycled view keeps its holder; adding it on every
            // bind would stack the spacing.
            recycle.addItemDecoration(new SpacesItemDecorationButton(spacingInPixels));
        }
    }
}
