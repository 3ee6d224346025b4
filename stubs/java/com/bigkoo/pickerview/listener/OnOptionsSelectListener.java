// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnOptionsSelectListener (library not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** The confirm button (v) was pressed; the positions chosen at each level (0 for a level not shown). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
