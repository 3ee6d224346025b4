/*
 * ViewPager that does not respond to swipes: both touch methods return false, so pages change only
 * through setCurrentItem.
 */
package com.pelbevia.monitor.logistics.defaultView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerDef extends ViewPager {


    private int tagOnScrollView;
    private boolean isCanScroller = true;

    public ViewPagerDef(Context context) {
        super(context);
    }

    public ViewPagerDef(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    float downX = 0;

    // 不响应滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroller) {
        }
        // Returns false whatever isCanScroller holds, so the flag does not change touch handling.
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepting leaves touch events to the child views of each page.
        return false;
    }

    float delyDistance = 0;

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    float delyMove = 0;
    int sizeDelys = 0;

    public boolean isCanScroller() {
        return isCanScroller;
    }

    /**
     * Sets isCanScroller; the int overload below writes tagOnScrollView instead, so the argument
     * type picks the field.
     */
    public void setScanScroll(boolean isCanScroller) {
        this.isCanScroller = isCanScroller;
    }

    public void setScanScroll(int tagOnScrollView) {
        this.tagOnScrollView = tagOnScrollView;
    }
}
