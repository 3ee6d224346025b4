package com.pelbevia.monitor.logistics.myview;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView used as a dialog button; it carries the button's position index.
 */
public class MyTextView extends TextView {

    /**
     * Stays 0 until setIndex is called.
     */
    private int index;

    public MyTextView(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
