package com.pelbevia.monitor.logistics.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;

/**
 * Bottom tab bar of the main screen. Tab indexes are those of MainActivity.onTabSelected:
 * 0 home, 2 mine, 3 goods supply (1, the waybills, is reached from the home tiles). The default
 * bar is home, supply, mine (MainActivity: "待认证（有货源）"); the layout attribute tabCount="2"
 * builds the two-tab bar, which leaves out the supply tab.
 */
public class MyTabWidget extends LinearLayout {

    /**
     * Indexed by tab index, not by position in the bar. "货运单" at index 1 never gets a tab but
     * keeps its slot.
     */
    private static final String[] TAB_TITLES = {"首页", "货运单", "我的", "货源"};

    /**
     * Sized for all four indexes. The entry for any index not built stays null.
     */
    private TextView[] mTitleViews = new TextView[TAB_TITLES.length];
    private View[] mIndicateViews = new View[TAB_TITLES.length];
    private OnTabSelectedListener mOnTabSelectedListener;

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTabWidget);
        int tabCount = a.getInt(R.styleable.MyTabWidget_tabCount, 3);
        a.recycle();
        // Left-to-right order differs from index. In the default bar, supply sits at position 1
        // but has index 3.
        for (int i : tabCount == 2 ? new int[]{0, 2} : new int[]{0, 3, 2}) {
            addTab(context, i);
        }
        // Home is highlighted when the bar is built.
        setTabsDisplay(context, 0);
    }

    private void addTab(Context context, final int index) {
        FrameLayout tab = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setText(TAB_TITLES[index]);
        title.setTextSize(14);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dip(context, 12), 0, dip(context, 12));
        tab.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Red dot at the top right of the title, hidden until setIndicateDisplay shows it.
        View dot = new View(context);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        dot.setBackground(dotShape);
        dot.setVisibility(View.GONE);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dip(context, 8), dip(context, 8),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.topMargin = dip(context, 6);
        // Shifts the dot right of the centred position, towards the title's top right corner.
        dotParams.leftMargin = dip(context, 28);
        tab.addView(dot, dotParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnTabSelectedListener must be called before the first tap, because the
                // listener is called with no null check.
                setTabsDisplay(getContext(), index);
                mOnTabSelectedListener.onTabSelected(index);
            }
        });
        // Zero width with weight 1 makes all tabs share the bar's width equally.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTitleViews[index] = title;
        mIndicateViews[index] = dot;
    }

    /**
     * Highlights the tab with this index; the bar has no tab for an index it left out, and then
     * none is highlighted.
     */
    public void setTabsDisplay(Context context, int index) {
        for (int i = 0; i < mTitleViews.length; i++) {
            if (mTitleViews[i] != null) {
                mTitleViews[i].setTextColor(context.getResources().getColor(
                        i == index ? R.color.mytabwidget_text_selected : R.color.mytabwidget_text_normal));
            }
        }
    }

    /**
     * Shows or hides the red dot of the tab with this index.
     */
    public void setIndicateDisplay(Context context, int index, boolean visible) {
        // Index must be 0 to 3, or the array access throws. An index the bar left out does
        // nothing.
        if (mIndicateViews[index] != null) {
            mIndicateViews[index].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mOnTabSelectedListener = listener;
    }

    /**
     * Converts dp to pixels, with the fraction cut off. For example, 8dp at density 2.75 gives
     * 22px.
     */
    private static int dip(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
