/*
 * Shows a row of action buttons for one NormalEntity record and dispatches each tap by its label
 * text. Photo labels open a banner dialog of the entity's images. Start/stop, reset password and
 * unbind first ask for confirmation through a shared CommonDialogUtil, then send a request map
 * through GetNetDatasManagerNormal. Two other labels start activities with the entity's data. All
 * rows share the entity, hashMap, dialog helper and network manager created in the constructor.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.manager.GetNetDatasManagerNormal;
import com.pelbevia.monitor.logistics.mine.activity.MemberChangeCarInfoActivity;
import com.pelbevia.monitor.logistics.mine.activity.SocialDriverManagerActivity;
import com.pelbevia.monitor.logistics.mine.activity.TrafficSignActivity;
import com.pelbevia.monitor.logistics.util.CommonDialogUtil;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ButtonRecycleAdapter extends RecyclerView.Adapter<ButtonRecycleAdapter.ItemViewHolder> {

    private Context mContext;
    private List<String> list;
    private NormalEntity entity;
    private String come_from;
    /**
     * One map is reused for every request. Each confirm callback clears it first, so keys from an
     * earlier action, such as the password from a reset, are not sent with the next request.
     */
    private HashMap<String,String> hashMap;
    private CommonDialogUtil commonDialogUtil;
    private GetNetDatasManagerNormal getNetDatasManagerNormal;
    /**
     * entity and come_from are fixed for the adapter's lifetime, so every button acts on the same
     * record. buttonLists supplies only the labels.
     */
    public ButtonRecycleAdapter(Context context, List<String> buttonLists, NormalEntity entity, String come_from) {
        mContext = context;
        this.entity = entity;
        list = buttonLists;
        this.come_from = come_from;
        hashMap = new HashMap<>();
        commonDialogUtil = new CommonDialogUtil(mContext);
        getNetDatasManagerNormal = new GetNetDatasManagerNormal(context);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    @Override
    public ButtonRecycleAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_button, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ButtonRecycleAdapter.ItemViewHolder holder, final int position) {
        holder.button_text.setText(list.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.button_text)
        TextView button_text;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            initListener(itemView);
        }

        /**
         * The listener dispatches on the displayed label, not on the position, so the action
         * follows whatever text the holder is bound to. A label that is not listed in the switch
         * does nothing.
         */
        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = view.findViewById(R.id.button_text);
                   String text = textView.getText().toString();
                   switch (text){
                       case "行驶证":
                           // The URL field holds comma-separated file names. For "a.jpg,b.jpg",
                           // split gives two entries and the banner shows two images.
                           String[] strings = entity.getCarRegistrationUrl().split(",");
                           watchPhotosMethod(strings,come_from);
                           break;
                       case "车辆照片":
                           String[] strings1 = entity.getCarPhotoUrl().split(",");
                           watchPhotosMethod(strings1,come_from);
                           break;
                       case "查看证件":
                           String[] strings2 = entity.getCertificatesPhotos().split(",");
                           watchPhotosMethod(strings2,come_from);
                           break;
                       case "启运":
                           // Start and stop differ only in the dialog text. Both send the entity's
                           // current shutMark, so the tapped label itself is never sent.
                           saveChangeStartStop("确定启运吗？");
                           break;
                       case "停运":
                           saveChangeStartStop("确定停运吗？");
                           break;
                       case "更换车辆":
                           Intent intent = new Intent(mContext,MemberChangeCarInfoActivity.class);
                           // The whole entity goes into the extra, so NormalEntity must be
                           // Serializable or Parcelable for putExtra to accept it.
                           intent.putExtra("entity",entity);
                           mContext.startActivity(intent);
                           break;
                       case "车辆标志":
                           Intent intent1 = new Intent(mContext,TrafficSignActivity.class);
                           // TrafficSignActivity receives a CarManageItemBean built from only the
                           // car id, car code and plate number, not the full entity.
                           intent1.putExtra("entity",new com.pelbevia.monitor.logistics.bean.CarManageItemBean(entity.getCarId(),entity.getCarCode(),entity.getCarNo()));
                           mContext.startActivity(intent1);
                           break;
                       case "重置密码":
                       // This dialog is shown in "edit" mode, while the others use "text". The
                       // string s passed to confirm becomes the new password. The unbind and
                       // start/stop callbacks ignore s.
                       commonDialogUtil.showDialog("提示","确定重置密码吗？","取消","确定","edit");
                       // Each action registers its own callback on the one shared
                       // CommonDialogUtil, so the callback set here decides what a later confirm
                       // sends.
                       commonDialogUtil.setMyData(new CommonDialogUtil.GetMyData() {
                           @Override
                           public void confirm(String s) {
                               hashMap.clear();
                               hashMap.put("userId",entity.getUserId());
                               hashMap.put("password",s);
                               getNetDatasManagerNormal.modifyPassword(hashMap);
                           }

                           @Override
                           public void cancle() {

                           }
                       });
                           break;
                       case "解绑":
                           commonDialogUtil.showDialog("提示","确定解绑吗？","取消","确定","text");
                           commonDialogUtil.setMyData(new CommonDialogUtil.GetMyData() {
                               @Override
                               public void confirm(String s) {
                                   hashMap.clear();
                                   hashMap.put("corpCodeName",entity.getCorpCodeName());
                                   hashMap.put("id",entity.getCarId());
                                   // Unbind identifies the record by corpCodeName and by the car
                                   // id under the key id.
                                   getNetDatasManagerNormal.removeBindData(hashMap);
                               }

                               @Override
                               public void cancle() {

                               }
                           });
                           break;
                   }
                }
            });
        }

        /**
         * carStatusName is only the confirmation message shown in the dialog. The request map is
         * built from the entity alone.
         */
        private void saveChangeStartStop(String carStatusName) {
            commonDialogUtil.showDialog("提示",carStatusName,"取消","确定","text");
            commonDialogUtil.setMyData(new CommonDialogUtil.GetMyData() {
                @Override
                public void confirm(String s) {
                    hashMap.clear();
                    hashMap.put("corpCode",entity.getCorpCode());
                    hashMap.put("shutMark",entity.getShutMark());
                    hashMap.put("carCode",entity.getCarCode());
                    hashMap.put("id",entity.getCarId());
                    getNetDatasManagerNormal.saveChangeStartStop(hashMap);
                }

                // cancle is empty, so dismissing the dialog sends no request.
                @Override
                public void cancle() {

                }
            });
        }
    }
    /**
     * Builds full image URLs by adding a fixed server file path in front of each name. It shows
     * them in a banner dialog from CommonUtils and opens a larger view of the tapped image.
     */
    private void watchPhotosMethod(String[] strings, final String come_from) {
        final ArrayList<String> imagePath = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            //存放网络图片
            imagePath.add("http://203.0.113.40:8000/lgwl/file/"+strings[i]);
        }
        Banner alertDialogBanner = CommonUtils.getAlertDialogBanner(mContext);
        CommonUtils.setBanerMethodSecond(alertDialogBanner,imagePath,titleList);
        // The banner index i is used directly on imagePath, so banner positions must match the
        // order in which the URLs were added.
        alertDialogBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                // come_from chooses which Activity type mContext is cast to: "1" (member audit,
                // driver management) any Activity, "2" SocialDriverManagerActivity. Any other value
                // makes taps do nothing.
                if ("1".equals(come_from)){
                    CommonUtils.setUrlPhotoViewDialog((Activity)mContext,imagePath.get(i));
                }else if("2".equals(come_from)){
                    CommonUtils.setUrlPhotoViewDialog((SocialDriverManagerActivity)mContext,imagePath.get(i));
                }
            }
        }).start();
    }
}
