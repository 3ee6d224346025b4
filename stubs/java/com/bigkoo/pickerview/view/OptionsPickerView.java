// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (library not served): up to
// three linked wheels, the second listing the entries under the first's choice and the third those under the
// second's, shown in a Dialog at the bottom of the screen. An item shows its getPickerViewText() when it is
// the app's IPickerViewData, else its toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.pelbevia.monitor.logistics.bean.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, String emptyText,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        // Always a Dialog here; Android-PickerView lays an options picker over the activity unless
        // the builder's isDialog(true) is set.
        super(context, true, titleText, emptyText);
        this.listener = listener;
        this.dividerColor = dividerColor;
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
    }

    /** options2Items and options3Items may be null for fewer levels. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheelsLayout.removeAllViews();
        wheel1 = addWheel(null);
        wheel2 = options2Items == null ? null : addWheel(null);
        wheel3 = options3Items == null ? null : addWheel(null);
        fill(wheel1, options1Items);
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLevel2();
            }
        });
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshLevel3();
                }
            });
        }
        refreshLevel2();
    }

    private void refreshLevel2() {
        if (wheel2 != null) {
            fill(wheel2, at(options2Items, wheel1.getValue()));
            refreshLevel3();
        }
    }

    private void refreshLevel3() {
        if (wheel3 != null) {
            fill(wheel3, at(at(options3Items, wheel1.getValue()), wheel2.getValue()));
        }
    }

    /** The entries under position index; none when the level above has fewer entries. */
    private static List<?> at(List<?> lists, int index) {
        return index < lists.size() ? (List<?>) lists.get(index) : Collections.emptyList();
    }

    /** An empty level shows one blank entry at position 0. */
    private static void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    @Override
    void onConfirm(View v) {
        listener.onOptionsSelect(wheel1 == null ? 0 : wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), v);
    }
}
