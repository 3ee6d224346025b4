package com.pelbevia.monitor.logistics.imagecycleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through a list of ADInfo images, one dot per image, and moves on by itself
 * every few seconds while it is not touched. The listener loads each image into its page and
 * hears which one was tapped.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Milliseconds between automatic moves. It is also the first wait after setImageResources or a
     * lifted finger.
     */
    private static final long CYCLE_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorLayout;
    private List<ADInfo> mInfos = new ArrayList<ADInfo>();
    private ImageCycleViewListener mListener;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last. With 3 images, page 2 goes to (2 + 1) % 3 =
            // 0.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mInfos.size(), true);
            // The task reposts itself. It stops only through removeCallbacks: touch down, detach,
            // or the next startCycle.
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Dots sit 8dp above the bottom edge, centred.
        indicatorParams.bottomMargin = dip(8);
        addView(mIndicatorLayout, indicatorParams);
        // Dots follow every page change, whether from a swipe or from the automatic cycle.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * Keeps the caller's list reference and builds one dot per entry. It sets a new adapter,
     * highlights dot 0 and restarts the cycle. The listener is called for every page that is
     * built, so it must not be null.
     */
    public void setImageResources(ArrayList<ADInfo> infoList, ImageCycleViewListener imageCycleViewListener) {
        mInfos = infoList;
        mListener = imageCycleViewListener;
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mInfos.size(); i++) {
            // Each dot is 6dp square with 3dp on either side, so each takes 12dp of the row.
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dip(6), dip(6));
            dotParams.leftMargin = dip(3);
            dotParams.rightMargin = dip(3);
            mIndicatorLayout.addView(new View(getContext()), dotParams);
        }
        // A fresh adapter makes the pager drop its old pages and build pages for the new list.
        mViewPager.setAdapter(new CyclePagerAdapter());
        showIndicator(0);
        startCycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Holds the cycling while a finger is down, and starts it again when it lifts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mCycleTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting task once the view leaves the window.
        removeCallbacks(mCycleTask);
        super.onDetachedFromWindow();
    }

    private void startCycle() {
        // Removing before posting keeps at most one pending task. Repeated calls, such as one per
        // touch up, therefore never speed up the cycle. With fewer than two images nothing is
        // posted, so the modulo in mCycleTask never divides by zero.
        removeCallbacks(mCycleTask);
        if (mInfos.size() > 1) {
            postDelayed(mCycleTask, CYCLE_DELAY);
        }
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white. The others use alpha 0x80, which is 128 of 255,
            // about half.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * The result is truncated to whole pixels. For example, 3dp at density 1.5 gives 4.5, which
     * becomes 4.
     */
    private int dip(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own ImageView, so the object returned by instantiateItem is the
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed per page, so a tap always reports that page's own ADInfo.
                    mListener.onImageClick(mInfos.get(position), position, v);
                }
            });
            container.addView(imageView);
            // Every page loads through displayImage_local; displayImage is not called in this
            // class.
            mListener.displayImage_local(mInfos.get(position).getUrl(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * The banner calls displayImage_local with each page's ADInfo url and its ImageView, and
     * onImageClick when a page is tapped.
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void displayImage_local(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int position, View imageView);
    }
}
