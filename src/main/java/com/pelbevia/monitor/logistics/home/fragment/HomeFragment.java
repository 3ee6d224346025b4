/*
 * Builds the home tab: a banner carousel and a three-column grid of entries chosen by the
 * logged-in company type. onAttach stores the host activity before onCreateView inflates the
 * layout, injects views, registers a broadcast receiver, fills the banner list from image data
 * held by MyApplication, and then configures the views. The grid is built by isShowView, which
 * runs once at view creation and again whenever the "Refresh_MainActivity" broadcast arrives.
 * onDestroyView undoes both the injection and the receiver registration.
 */
package com.pelbevia.monitor.logistics.home.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.consts.NetURL;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.home.activity.WebViewActivity;
import com.pelbevia.monitor.logistics.home.adapter.MyHomeRecycleAdapter;
import com.pelbevia.monitor.logistics.imagecycleview.ADInfo;
import com.pelbevia.monitor.logistics.imagecycleview.ImageCycleView;
import com.pelbevia.monitor.logistics.myview.SpacesItemDecoration;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import java.util.ArrayList;

/**
 * Description：首页
 */

public class HomeFragment extends Fragment{

    @InjectView(android.king.signature.R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(R.id.adViewHome)
    ImageCycleView adViewHome;
    private View view;
    /**
     * Banner entries; the click listener indexes into this same list by position, so it must stay
     * in the order handed to the carousel.
     */
    private ArrayList<ADInfo> infos = new ArrayList<ADInfo>();
    @InjectView(R.id.myhome_recycle)
    RecyclerView myhome_recycle;
    /**
     * Set in onAttach and passed to every grid adapter and the grid layout manager.
     */
    private MainActivity mActivity;
    private String corpType;
    /**
     * Created and registered in onCreateView, unregistered in onDestroyView; the two calls must
     * stay paired.
     */
    private RefreshPayReceiver payreceiver;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.homelayout,null);
        ButterKnife.inject(this, view);
        // Registering here rather than in onCreate means each new view creation registers a fresh
        // receiver, matched by the unregister in onDestroyView.
        payreceiver = new RefreshPayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Refresh_MainActivity");
        getActivity().registerReceiver(payreceiver, intentFilter);
        // intDatas must run before initview, because initview only hands the carousel its data
        // when infos is already non-empty.
        intDatas();
        initview();
        return view;
    }

    private void initview() {
        actionbarText.setText("首页");
        onclickLayoutLeft.setVisibility(View.GONE);
        onclickLayoutRight.setVisibility(View.GONE);
        // With no stored images the carousel is never given data or the click listener.
        if(infos.size()>0){
            adViewHome.setImageResources(infos,mAdCycleViewListener);
        }
        isShowView();
    }

    private void isShowView( ) {
        // Reads the saved company type for the current login; the grid contents depend entirely on
        // this value.
        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        // Each branch passes a matching title array and image array from NetURL to the adapter;
        // they are expected to line up index by index.
        if ("O".equals(corpType) ){//平台客户
            MyHomeRecycleAdapter myRecycleAdapter = new MyHomeRecycleAdapter(NetURL.HOME_Platform_TITLES_S, NetURL.HOME_Platform_IMAGES_S,mActivity);
            myhome_recycle.setAdapter(myRecycleAdapter);
        } else if ("C".equals(corpType) ){

            MyHomeRecycleAdapter myRecycleAdapter = new MyHomeRecycleAdapter(NetURL.HOME_GRIDVIEW_TITLES_C, NetURL.HOME_GRIDVIEW_IMAGES_C,mActivity);
            myhome_recycle.setAdapter(myRecycleAdapter);

        }else if ("S".equals(corpType) ){//供应商
            MyHomeRecycleAdapter myRecycleAdapter = new MyHomeRecycleAdapter(NetURL.HOME_Supplier_TITLES_S, NetURL.HOME_Supplier_IMAGES_S,mActivity);
            myhome_recycle.setAdapter(myRecycleAdapter);

        }else if ("M".equals(corpType) ){
            MyHomeRecycleAdapter myRecycleAdapter = new MyHomeRecycleAdapter(NetURL.HOME_Customer_TITLES_S, NetURL.HOME_Customer_IMAGES_S,mActivity);
            myhome_recycle.setAdapter(myRecycleAdapter);

        }else if ("P".equals(corpType) ){
            MyHomeRecycleAdapter myRecycleAdapter = new MyHomeRecycleAdapter(NetURL.HOME_GRIDVIEW_TITLES_S, NetURL.HOME_GRIDVIEW_IMAGES_S,mActivity);
            myhome_recycle.setAdapter(myRecycleAdapter);

        }else if ("G".equals(corpType) ){//门岗用户
            MyHomeRecycleAdapter myRecycleAdapter = new MyHomeRecycleAdapter(NetURL.HOME_Guard_TITLES_S, NetURL.HOME_Guard_IMAGES_S,mActivity);
            myhome_recycle.setAdapter(myRecycleAdapter);

        }else{//来访用户
            MyHomeRecycleAdapter myRecycleAdapter = new MyHomeRecycleAdapter(NetURL.HOME_Visitor_TITLES_S, NetURL.HOME_Visitor_IMAGES_S,mActivity);
            myhome_recycle.setAdapter(myRecycleAdapter);

        }

        // A new three-column layout manager is set on every call, replacing the previous one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        myhome_recycle.setLayoutManager(gridLayoutManager);
//RecyclerView添加分隔线（SpacesItemDecoration）
        if (myhome_recycle.getItemDecorationCount() == 0) {
            int space = getResources().getDimensionPixelSize(R.dimen.padding_size_10);
            myhome_recycle.addItemDecoration(new SpacesItemDecoration(space));
        }
    }

    /**
     * Clears and rebuilds the list, so calling it again does not duplicate carousel entries.
     */
    private void intDatas() {
        infos.clear();
        //根据已保存的图片信息生成轮播数据
        if(MyApplication.getInstance().imageUrls_local.size()>0){
            for(int i=0;i<MyApplication.getInstance().imageUrls_local.size();i++){
                ADInfo info = new ADInfo();
                // Each carousel image URL is a fixed server file path followed by the stored file
                // path.
                info.setUrl("http://203.0.113.10:8000/lgwl/file/"+MyApplication.getInstance().imageUrls_local.get(i).getFilePath());
                // The content field holds the link that onImageClick later opens in
                // WebViewActivity.
                info.setContent(MyApplication.getInstance().imageUrls_local.get(i).getImageUrl());
                infos.add(info);
            }
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MainActivity; attaching to any other activity throws
        // ClassCastException.
        mActivity= (MainActivity) activity;
    }

    private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            Intent intent=new Intent(getActivity(),WebViewActivity.class);
            // Looks up the link from infos by position rather than from the info argument, relying
            // on infos matching the carousel's order.
            intent.putExtra("url",infos.get(position).getContent());
            getActivity().startActivity(intent);
        }

        @Override
        public void displayImage(String imageURL, ImageView imageView) {

        }

        @Override
        public void displayImage_local(String imageURL, ImageView imageView) {
            // Loading and failure both show the same load_error image; memory caching stays on
            // while disk caching is off, so images are fetched again once evicted from memory.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.load_error)
                    .error(R.mipmap.load_error)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getActivity())
                    .load(imageURL)
                    .apply(options)
                    .into(imageView);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references injected in onCreateView so the fragment does not keep the
        // destroyed layout alive.
        ButterKnife.reset(this);
        getActivity().unregisterReceiver(payreceiver);
    }

    /**
     * Rebuilds the grid from the currently stored corpType whenever the "Refresh_MainActivity"
     * broadcast is received while the view exists.
     */
    class RefreshPayReceiver  extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            isShowView();
        }
    }

}
