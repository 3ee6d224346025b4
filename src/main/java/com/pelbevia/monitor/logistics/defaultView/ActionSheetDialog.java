package com.pelbevia.monitor.logistics.defaultView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;

/**
 * Sheet of choices that slides up from the bottom of the screen, with a title, one row per
 * addSheetItem call and a cancel row. builder() must be called before anything else.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout layoutContent;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog and finds the views. Every other method uses dialog, txtTitle or
     * layoutContent, so calling any of them first throws NullPointerException.
     */
    public ActionSheetDialog builder() {
        // Inflated with a null root, so the root's layout params are dropped. The window size is
        // set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        txtTitle = (TextView) view.findViewById(R.id.action_sheet_title);
        layoutContent = (LinearLayout) view.findViewById(R.id.action_sheet_content);
        // The cancel row is the way out when the dialog is made not cancelable.
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Pins the sheet to the bottom edge, full width, as tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * textSize is in sp.
     */
    public ActionSheetDialog setTitle(String title, int textSize) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        // setTextSize(float) takes sp, so passing 16 gives 16sp.
        txtTitle.setTextSize(textSize);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The listener gets the row's number, counted from 1 in the order the rows were added; the
     * sheet closes before it runs.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        // Numbers come from the row count at the time of adding, so the first row is 1 and the
        // third is 3. This class never removes rows, so the numbers stay fixed.
        final int which = layoutContent.getChildCount() + 1;
        TextView textView = new TextView(context);
        textView.setText(strItem);
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color.getColor());
        // Converts a 45dp row height to pixels. On a screen with density 3.0 this gives 135 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                context.getResources().getDisplayMetrics());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is already closing when the listener runs, so a dialog the listener
                // opens does not sit under this sheet.
                dialog.dismiss();
                // A null listener is accepted when the row is added, but it throws when the row is
                // clicked.
                listener.onClick(which);
            }
        });
        layoutContent.addView(textView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        /**
         * Color.parseColor needs a form such as "#RRGGBB". A constant with a malformed string
         * throws IllegalArgumentException when its row is added.
         */
        Blue("#037BFF");

        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }

        public int getColor() {
            return Color.parseColor(color);
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
