/*
 * Creates styled text buttons for a dialog's button row and forwards each click, as the button's
 * visible text, to one GetMyData listener shared by every button this instance made. Callers must
 * call setMyData before a button can be clicked. The listener is read at click time, so calling
 * setMyData again redirects earlier buttons too.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.myview.MyTextView;

/**
 * 描述: 创建button显示
 */
public class CreateButtonViewUtil {
    private Context context;
    private GetMyData getMyData;

    public CreateButtonViewUtil(Context context) {
        this.context = context;
    }

    public View createButton(String name, int mark) {
        MyTextView btnText2 = new MyTextView(context);//动态创建一个TextView控件
        // Padding and margins are given in dp and converted to pixels by AppUtils.dip2px, so
        // spacing scales with screen density.
        btnText2.setPadding(AppUtils.dip2px(context, 15), AppUtils.dip2px(context, 5), AppUtils.dip2px(context, 15), AppUtils.dip2px(context, 5));
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.setMargins(AppUtils.dip2px(context, 5), AppUtils.dip2px(context, 15), AppUtils.dip2px(context, 10), AppUtils.dip2px(context, 15));
        btnText2.setLayoutParams(layoutparams);
        btnText2.setBackgroundResource(R.drawable.rectangle_pic);
        btnText2.setText(name);
        btnText2.setTextSize(14);
        btnText2.setTextColor(context.getResources().getColor(R.color.white));
        // The mark is stored on the MyTextView, but the click below passes only the text, so two
        // buttons with the same label report the same value.
        btnText2.setIndex(mark);
        btnText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTextView button = (MyTextView) view;
                // Looks up getMyData when the click happens, not when the button is created.
                getMyData.getData(button.getText().toString());
            }
        });
        return btnText2;
    }

    public void setMyData(GetMyData getMyData) {
        this.getMyData = getMyData;
    }


    public interface GetMyData {
        void getData(String name);
    }

}
