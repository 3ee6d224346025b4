package com.pelbevia.monitor.logistics.myview;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/**
 * ImageView that the user can zoom with two fingers or a double tap and drag while zoomed; the
 * gestures come from PhotoView.
 */
public class SwZoomDragImageView extends PhotoView {

    /**
     * Only the layout-inflation constructor exists, so the view cannot be built from code with a
     * Context alone.
     */
    public SwZoomDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
