/*
 * Full-screen, black-backed image pager. setDatas builds one zoomable PhotoView per PhotoBean,
 * kept in mViews at the same index as mUrlList, then installs a fresh ImagePageAdapter and jumps
 * to the requested page. The adapter never creates views itself. When the pager asks for a page,
 * it takes the prebuilt view, starts a Glide load of that bean's file path into it and attaches
 * it, then detaches it when the page is destroyed. Touch handling delegates to ViewPager but
 * absorbs IllegalArgumentException.
 */
package com.pelbevia.monitor.logistics.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelbevia.monitor.logistics.bean.PhotoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ImageViewPager extends ViewPager {
    private List<PhotoView> mViews;
    private ArrayList<PhotoBean> mUrlList;
    public ImageViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public ImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 开放给外部使用 进行数据的配置和加载
     *
     * @param urlList  图片地址列表
     * @param position 需要传递默认显示哪张图片
     */
    public void setDatas(ArrayList<PhotoBean> urlList, int position) {
        // A null or empty list returns before anything changes, so the previous images and adapter
        // stay in place.
        if (urlList == null || urlList.size() == 0)
            return;
        this.mUrlList = urlList;
        // Streams need API 24 (N). Both branches build the same list of mUrlList.size() views with
        // match-parent layout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mViews = Stream.generate(() -> {
                PhotoView iv = new PhotoView(getContext());
                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }).limit(this.mUrlList.size()).collect(Collectors.toList());
        } else {
            mViews = new ArrayList<>();
            for (int i = 0; i < this.mUrlList.size(); i++) {
                PhotoView iv = new PhotoView(getContext());
                iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mViews.add(iv);
            }
        }
        Log.i("TAG", mViews + "   ");
        setAdapter(new ImagePageAdapter());
        setCurrentItem(position);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // An IllegalArgumentException from ViewPager's touch handling is printed and the event
            // is reported as not handled instead of propagating; onInterceptTouchEvent does the
            // same.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrlList == null ? 0 : mUrlList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Because the view comes from mViews, re-instantiating a page reloads the image into
            // the same PhotoView. The returned object is the view itself, which is what
            // isViewFromObject compares by identity.
            PhotoView iv = mViews.get(position);
            Glide.with(getContext())
                    .load("http://203.0.113.40:8000/lgwl/" + mUrlList.get(position).getFilePath())
                    .into(iv);
            container.addView(iv);
            return mViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }
}
