package com.pelbevia.monitor.logistics.myview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each button of a row's button grid: the full space on the left, right and
 * bottom, and on top for the first row only.
 */
public class SpacesItemDecorationButton extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecorationButton(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Needs a GridLayoutManager; any other layout manager throws ClassCastException here.
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        // Positions below spanCount are the first row. With 3 spans, positions 0 to 2 get top
        // space. Columns end up two spaces apart and rows one space apart.
        if (parent.getChildLayoutPosition(view) < spanCount) {
            outRect.top = space;
        }
    }
}
