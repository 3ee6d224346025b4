/*
 * Shows one row per vehicle bean in a ListView and turns each bean's comma-separated button string
 * into a strip of clickable labels. getView reuses rows through a tagged holder and fills every
 * text field. It then hands the parsed labels to createButtonMethod. That method gives the row's
 * RecyclerView a fresh button adapter whose callback switches on the clicked label. Depending on
 * the label, the callback opens a photo viewer on a server file path, opens the driver-change or
 * traffic-sign screen, or shows a password dialog. Confirming the dialog sends a modifyPassword
 * request. The dialog helper, request manager and parameter map are created once and shared by all
 * rows.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.content.Intent;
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

public class CarManageListAdapter extends BaseAdapter {
    private Context context;
    private List<CarManageItemBean> list;
    /**
     * Parameter map reused for every password reset; it is cleared before each request is built.
     */
    private HashMap<String, String> hashMap;
    private CommonDialogUtil commonDialogUtil;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;

    public CarManageListAdapter(Context context, List<CarManageItemBean> list) {
        this.context = context;
        this.list = list;
        hashMap = new HashMap<>();
        commonDialogUtil = new CommonDialogUtil(context);
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(context);
    }

    @Override
    public int getCount() {
        // The list passed in must not be null, since every count and lookup reads it directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so they are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a missing convertView triggers inflation and holder creation; recycled rows get
        // their holder back from the tag and skip the view lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_carlist_manage, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field is written on each call, because a recycled row still shows the previous
        // bean's values.
        viewHolder.tvCarNo.setText(list.get(position).getCarNo());//车牌号
        viewHolder.tvCarType.setText(list.get(position).getCarType());//车辆类型
        viewHolder.tvCarWeight.setText(list.get(position).getCarWeight());//核定载重
        viewHolder.tvBindTime.setText(list.get(position).getCreateTime());//绑定时间
        viewHolder.tvBindDriverName.setText(list.get(position).getDriverName());//绑定司机姓名
        viewHolder.tvBindPhone.setText(list.get(position).getDriverMobile());//联系方式
        viewHolder.tvStatus.setText(list.get(position).getStatusName());
        viewHolder.tvCarrierName.setText(list.get(position).getCarriers());//承运商
        viewHolder.tvCarColor.setText(list.get(position).getCarNoColorName());//车牌颜色
        List<String> butList = new ArrayList<>();
        // A null or empty buttons string leaves butList empty. Otherwise it is split on commas:
        // "A,B" gives A and B, and a trailing comma adds nothing because String.split drops
        // trailing empty strings. Entries that AppUtils.isNull flags are skipped.
        if (!TextUtils.isEmpty(list.get(position).getButtons())) {
            String carbutton = list.get(position).getButtons();
            String buttonString[] = carbutton.split(",");
            for (int i = 0; i < buttonString.length; i++) {
                if (!AppUtils.isNull(buttonString[i])) {
                    butList.add(buttonString[i]);
                }
            }
        }
        // Called even with an empty list, so a recycled row's old buttons are replaced.
        createButtonMethod(viewHolder, position, butList);
        return convertView;
    }


    /**
     * 按钮显现隐藏
     *
     * @param viewHolder
     * @param postion
     * @param list
     */
    private void createButtonMethod(ViewHolder viewHolder, final int postion, List<String> list) {
        AppUtils.gridButton(list, viewHolder.Btnrecycle, context);
        // A new adapter is built on every getView, so the click callback captures this call's
        // position rather than the one the recycled row last showed.
        ButtonListRecycleAdapter buttonListRecycle = new ButtonListRecycleAdapter(context, list);
        viewHolder.Btnrecycle.setAdapter(buttonListRecycle);
        buttonListRecycle.setMyData(new ButtonListRecycleAdapter.GetMyData() {
            @Override
            public void getData(final String value) {
                // Guard needed because a switch on a null String throws NullPointerException.
                if (value == null) {
                    return;
                }
                // Labels matching no case are ignored.
                switch (value) {
                    case "行驶证":
                        // The viewer path is a fixed server prefix followed by the bean's
                        // registration file name, so a file name "a.jpg" yields prefix + "a.jpg".
                        // It is sent under the "path" extra.
                        String path = "http://203.0.113.1:8000/lgwl/file/"
                                + CarManageListAdapter.this.list.get(postion).getCarRegistration();
                        Intent intent = new Intent(context, PhotoActivity.class);
                        intent.putExtra("path", path);
                        context.startActivity(intent);
                        break;
                    case "车辆照片":
                        String pathcar = "http://203.0.113.1:8000/lgwl/file/"
                                + CarManageListAdapter.this.list.get(postion).getCarPhoto();
                        Intent intentcar = new Intent(context, PhotoActivity.class);
                        intentcar.putExtra("path", pathcar);
                        context.startActivity(intentcar);
                        break;
                    case "更换司机":
                        Intent intentdriver = new Intent(context, ChangeDriverActivity.class);
                        // Only the car code is passed; the driver-change screen works from that
                        // key.
                        intentdriver.putExtra("carCode", CarManageListAdapter.this.list.get(postion).getCarCode());
                        context.startActivity(intentdriver);
                        break;
                    case "重置密码":
                        // The listener is attached to the shared dialog helper after showing it.
                        // The text passed to confirm becomes the new password.
                        commonDialogUtil.showDialog("提示", "确定重置密码吗？", "取消", "确定", "edit");
                        commonDialogUtil.setMyData(new CommonDialogUtil.GetMyData() {
                            @Override
                            public void cancle() {

                            }

                            @Override
                            public void confirm(String etdata) {
                                // Clearing first keeps keys from an earlier request out of this
                                // one.
                                hashMap.clear();
                                hashMap.put("corpCode", CarManageListAdapter.this.list.get(postion).getCorpCode());
                                hashMap.put("password", etdata);
                                getNetDatasManagerNormal.modifyPassword(hashMap);
                            }
                        });
                        break;
                    case "车辆标志":
                        Intent intent1 = new Intent(context, TrafficSignActivity.class);
                        // The cast fails at runtime if the bean type is not Serializable.
                        intent1.putExtra("entity", (Serializable) CarManageListAdapter.this.list.get(postion));
                        context.startActivity(intent1);
                        break;
                }
            }
        });

    }


    /**
     * Holds the row's views once found, so getView avoids repeated lookups.
     */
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


        ViewHolder(View view) {
            // Fills the annotated fields from the inflated row via the matching injector's inject.
            ButterKnife.inject(this, view);
        }

    }

}
