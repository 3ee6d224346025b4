/*
 * Lists CarManageItemBean entries for checking; each row shows car and driver details, a checkbox
 * and a grid of action buttons. getView reuses rows through the ViewHolder tag and mirrors the
 * checkbox into the bean's check flag. It also parses the bean's comma-separated buttons string
 * into labels, which createButtonMethod hands to a ButtonListRecycleAdapter. A tapped label opens
 * a photo, driver-change or traffic-sign screen for that row's bean, and isSelectList later
 * collects the beans whose flag is set.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.CarManageItemBean;
import com.pelbevia.monitor.logistics.manager.GetNetDatasManagerNormal;
import com.pelbevia.monitor.logistics.mine.activity.ChangeDriverActivity;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;
import com.pelbevia.monitor.logistics.mine.activity.TrafficSignActivity;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.CommonDialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车辆审核列表
 */

public class CarCheckListAdapter extends BaseAdapter {
    /**
     * Shared with the caller by reference; the check flags written in getView live on these beans,
     * and isSelectList reads them from there.
     */
    private List<CarManageItemBean> list;
    private Context context;
    private CommonDialogUtil commonDialogUtil;
    private HashMap<String, String> hashMap;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;


    public CarCheckListAdapter(Context context, List<CarManageItemBean> carManageItemBeanList) {
        this.context = context;
        list = carManageItemBeanList;
        hashMap = new HashMap<String, String>();
        commonDialogUtil = new CommonDialogUtil(context);
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(context);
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_carlist_check, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder.cbBox.setTag(position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The tag is refreshed on both paths, so a recycled checkbox carries the position it
            // now shows.
            holder.cbBox.setTag(position);
        }
        holder.tvCarNo.setText(list.get(position).getCarNo());
        holder.tvCarType.setText(list.get(position).getCarType());
        holder.tvCarWeight.setText(list.get(position).getCarWeight());
        holder.tvBindTime.setText(list.get(position).getCreateTime());
        holder.tvBindDriverName.setText(list.get(position).getDriverName());
        holder.tvBindPhone.setText(list.get(position).getDriverMobile());
        holder.tvStatus.setText(list.get(position).getStatusName());
        holder.tvCarrierName.setText(list.get(position).getCarriers());
        holder.tvCarColor.setText(list.get(position).getCarNoColorName());
        //选择
        holder.cbBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick runs after the CheckBox has toggled, so isChecked is the new state. It
                // is stored on the bean, and notifyDataSetChanged redraws the rows from the beans.
                CheckBox cb = (CheckBox) v;
                boolean isChecked = cb.isChecked();
                list.get(position).setCheck(isChecked);
                notifyDataSetChanged();
            }
        });
        // The checkbox state is taken from the bean on every bind, so a recycled row never keeps
        // the tick of the row it showed before; setChecked does not fire the click listener.
        holder.cbBox.setChecked(list.get(position).getCheck());
        List<String> buttonList = new ArrayList<String>();
        // Example: buttons "行驶证,车辆照片" splits into two labels, and entries rejected by
        // AppUtils.isNull are dropped. A null or empty string leaves the list empty, so the row
        // gets no buttons. String.split also drops trailing empty entries, so "行驶证," yields a
        // single label.
        if (!TextUtils.isEmpty(list.get(position).getButtons())) {
            String[] str = list.get(position).getButtons().split(",");
            for (int i = 0; i < str.length; i++) {
                if (!AppUtils.isNull(str[i])) {
                    buttonList.add(str[i]);
                }
            }
        }
        //按钮集合
        createButtonMethod(holder, position, buttonList);
        return convertView;
    }

    /**
     * A new ButtonListRecycleAdapter is built on every bind, so its callback always captures the
     * current position. AppUtils.gridButton prepares the RecyclerView before the adapter is set on
     * it.
     */
    private void createButtonMethod(ViewHolder holder, final int postion, List<String> buttonList) {
        //初始化
        AppUtils.gridButton(buttonList, holder.Btnrecycle, context);
        //创建适配器
        ButtonListRecycleAdapter adapter = new ButtonListRecycleAdapter(context, buttonList);
        //设置适配器
        holder.Btnrecycle.setAdapter(adapter);
        //自定义接口，获取数据 点击button点击事件
        adapter.setMyData(new ButtonListRecycleAdapter.GetMyData() {
            @Override
            public void getData(String data) {
                // Labels are matched by exact text, and a label not listed here does nothing. The
                // driving-licence and view-documents labels both open the bean's registration
                // file, and the photo label opens its car photo. Each appends the stored file name
                // to a fixed file-server base URL and passes the result to PhotoActivity as path.
                if ("行驶证".equals(data)) {
                    String szData = "http://203.0.113.40:8000/app/file/" + list.get(postion).getCarRegistration();
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("path", szData);
                    context.startActivity(intent);
                } else if ("车辆照片".equals(data)) {
                    String szData = "http://203.0.113.40:8000/app/file/" + list.get(postion).getCarPhoto();
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("path", szData);
                    context.startActivity(intent);
                } else if ("更换司机".equals(data)) {
                    // Change driver passes only the car code.
                    Intent intent = new Intent(context, ChangeDriverActivity.class);
                    intent.putExtra("carCode", list.get(postion).getCarCode());
                    context.startActivity(intent);
                } else if ("查看证件".equals(data)) {
                    //查看证件信息
                    String szData = "http://203.0.113.40:8000/app/file/" + list.get(postion).getCarRegistration();
                    Intent intent = new Intent(context, PhotoActivity.class);
                    intent.putExtra("path", szData);
                    context.startActivity(intent);
                } else if ("车辆标志".equals(data)) {
                    //车辆标志
                    Intent intent = new Intent(context, TrafficSignActivity.class);
                    // Traffic sign passes the whole bean as the entity extra; the cast throws at
                    // runtime unless the bean is Serializable.
                    intent.putExtra("entity", (Serializable) list.get(postion));
                    context.startActivity(intent);
                }
            }
        });
    }


    class ViewHolder {
        @InjectView(R.id.tvCarNo)
        TextView tvCarNo;
        @InjectView(R.id.tvCarType)
        TextView tvCarType;
        @InjectView(R.id.tvCarWeight)
        TextView tvCarWeight;
        @InjectView(R.id.tvCarColor)
        TextView tvCarColor;
        @InjectView(R.id.tvBindTime)
        TextView tvBindTime;
        @InjectView(R.id.tvBindDriverName)
        TextView tvBindDriverName;
        @InjectView(R.id.tvBindPhone)
        TextView tvBindPhone;
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.tvCarrierName)
        TextView tvCarrierName;
        @InjectView(R.id.Btnrecycle)
        RecyclerView Btnrecycle;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        @InjectView(R.id.cbBox)
        CheckBox cbBox;
        @InjectView(R.id.llCbox)
        LinearLayout llCbox;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * 获取已勾选的车辆
     */
    public List<CarManageItemBean> isSelectList() {
        // Scans the whole list in order and returns a new list of the checked beans, or an empty
        // list when none is checked. The beans themselves are the same objects the adapter holds.
        List<CarManageItemBean> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheck()) {
                items.add(list.get(i));
            }
        }
        return items;
    }

}
