// Stand-in for Android-PickerView's com.bigkoo.pickerview.listener.OnTimeSelectListener (library not
// served; this is the variant with an "empty" button).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** The confirm button was pressed; v is that button. */
    void onTimeSelect(Date date, View v);

    /** The empty (清空) button was pressed; v is that button. */
    void onTimeempty(View v);
}
