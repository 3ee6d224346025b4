/*
 * Shows a list of photos as swipeable, zoomable pages on a black background. Nothing appears until
 * setDatas creates one PhotoView per PhotoBean, installs a new ImagePageAdapter and jumps to the
 * requested page. The adapter reads mViews and mUrlList by the same position, so both lists must
 * keep the same length. Each time a page is instantiated, Glide starts loading a fixed server
 * prefix joined with the bean's file path. The touch overrides turn an IllegalArgumentException
 * from ViewPager into an unhandled event instead of letting it propagate.
 */
package com.pelbevia.monitor.logistics.manager.util;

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
    /**
     * Raw list of PhotoView instances, one per entry of mUrlList; the adapter casts entries back
     * when it uses them.
     */
    private List mViews;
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

    public void setDatas(ArrayList<PhotoBean> urls, int curPos) {
        // Null or empty input returns early, leaving any earlier adapter and lists in place.
        if (urls == null || urls.size() == 0)
            return;
        mUrlList = urls;
        // Both branches build the same list; the Stream path runs only on API 24 and above, where
        // java.util.stream is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mViews = Stream.generate(() -> {
                PhotoView photoView = new PhotoView(getContext());
                photoView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                return photoView;
            }).limit(mUrlList.size()).collect(Collectors.toList());
        } else {
            List<PhotoView> views = new ArrayList<>();
            for (int i = 0; i < mUrlList.size(); i++) {
                PhotoView photoView = new PhotoView(getContext());
                photoView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                views.add(photoView);
            }
            mViews = views;
        }
        Log.i("TAG",mViews+"   ");
        setAdapter(new ImagePageAdapter());
        // Called after setAdapter so the pages exist; ViewPager clamps an out-of-range curPos to
        // the first or last page.
        setCurrentItem(curPos);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false reports the event as not consumed, so this event is dropped from the
            // gesture.
            return false;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    class ImagePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mUrlList == null ? 0 : mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views are created once in setDatas and reused, so a page that comes back after
            // destroyItem re-adds the same PhotoView and loads its image again.
            PhotoView photoView = (PhotoView) mViews.get(position);
            String ipConfig = "http://203.0.113.40:8000/lgwl/";
            Glide.with(getContext()).load(ipConfig+mUrlList.get(position).getFilePath()).into(photoView);
            container.addView(photoView);
            return mViews.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) mViews.get(position));
        }
    }
}
