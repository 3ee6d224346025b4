// Stand-in for Android-PickerView's shared picker frame (library not served): a bar with cancel, title,
// empty and confirm above a row of wheels (android.widget.NumberPicker), shown in a Dialog at the bottom of
// the screen or, when not a dialog, laid over the activity's content.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

abstract class BasePickerView {

    final Context context;
    /** the wheels go here */
    final LinearLayout wheelsLayout;
    /** 0: the NumberPicker's own look */
    int dividerColor;
    int textColorCenter;
    /** sp */
    int contentTextSize;

    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final Dialog dialog;

    BasePickerView(Context context, boolean isDialog, String title, String emptyText) {
        this.context = context;
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = addButton(bar, "取消");
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button empty = addButton(bar, emptyText);
        empty.setVisibility(emptyText.isEmpty() ? View.GONE : View.VISIBLE);
        Button confirm = addButton(bar, "确定");
        contentContainer.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setGravity(Gravity.CENTER);
        contentContainer.addView(wheelsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onEmpty(v);
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirm(v);
            }
        });

        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        } else {
            dialog = null;
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    abstract void onConfirm(View v);

    void onEmpty(View v) {
    }

    /**
     * Shows at once, with no slide-in animation, and as an overlay goes into the content view;
     * Android-PickerView animates it and adds it to the window's decor view.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (rootView.getParent() == null) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(rootView);
        }
    }

    void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** The Dialog the picker is shown in; null when it is not a dialog. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's panel (bar and wheels); it sits in a FrameLayout, so it takes FrameLayout.LayoutParams. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** Adds a wheel to the row, with a label after it when label is not null. */
    NumberPicker addWheel(String label) {
        final Paint dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(2);
        NumberPicker wheel = new NumberPicker(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (dividerColor != 0) {
                    // lines above and below the middle row, where the picker's text field sits
                    View middle = getChildAt(0);
                    canvas.drawLine(0, middle.getTop(), getWidth(), middle.getTop(), dividerPaint);
                    canvas.drawLine(0, middle.getBottom(), getWidth(), middle.getBottom(), dividerPaint);
                }
            }
        };
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below Android 10 the text colour and size are ignored here; Android-PickerView's own
        // wheels apply them on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (dividerColor != 0) {
                wheel.setSelectionDividerHeight(0);
            }
            if (textColorCenter != 0) {
                wheel.setTextColor(textColorCenter);
            }
            if (contentTextSize != 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentTextSize,
                        context.getResources().getDisplayMetrics()));
            }
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null) {
            TextView labelView = new TextView(context);
            labelView.setText(label);
            wheelsLayout.addView(labelView);
        }
        return wheel;
    }

    private Button addButton(LinearLayout bar, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(button);
        return button;
    }
}
