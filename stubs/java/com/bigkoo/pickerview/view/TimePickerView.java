// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (library not served): one
// wheel for each of year, month, day, hour, minute, second that the type flags ask for, starting at the time
// the picker was built and keeping the last choice between shows.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type, boolean isDialog) {
        super(context, isDialog, "", "清空");
        this.listener = listener;
        this.changeListener = changeListener;
        calendar.set(Calendar.MILLISECOND, 0);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        };
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = addWheel(LABELS[i]);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(i == 2 ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i]);
            wheel.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            if (i > 0) {
                wheel.setFormatter(twoDigits);
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(index, newVal);
                }
            });
            wheels[i] = wheel;
        }
    }

    private void onWheelChanged(int index, int value) {
        // the day is parked on the 1st while the field changes, so a month change cannot roll it over
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(FIELDS[index], index == 1 ? value - 1 : value);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(index == 2 ? value : day, maxDay));
        if (wheels[2] != null) {
            wheels[2].setMaxValue(maxDay);
            wheels[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    @Override
    void onConfirm(View v) {
        listener.onTimeSelect(calendar.getTime(), v);
    }

    @Override
    void onEmpty(View v) {
        listener.onTimeempty(v);
    }
}
