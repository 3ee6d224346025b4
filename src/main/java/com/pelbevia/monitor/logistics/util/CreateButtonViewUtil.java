/*
 * Builds styled text-view buttons for dialog rows and reports each click, as the tapped button's
 * text, to the single GetMyData listener held by the instance.
 */
package com.pelbevia.monitor.logistics.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.myview.MyTextView;

public class CreateButtonViewUtil {

    private Context context;
    private GetMyData getMyData;

    public CreateButtonViewUtil(Context context){
        this.context=context;
    }

    public View createButton(String str,int index){
        MyTextView view=new MyTextView(context);
        // Padding and margins are given in dp and converted to pixels, so buttons keep the same
        // physical size at any screen density.
        view.setPadding(AppUtils.dip2px(context,15),AppUtils.dip2px(context,5),AppUtils.dip2px(context,15),AppUtils.dip2px(context,5));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(AppUtils.dip2px(context,5),AppUtils.dip2px(context,15),AppUtils.dip2px(context,10),AppUtils.dip2px(context,15));
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.rectangle_pic);
        view.setText(str);
        view.setTextSize(14);
        view.setTextColor(context.getResources().getColor(R.color.white));
        // The index is stored on the view, but a click passes only the label text, so listeners
        // tell buttons apart by their text.
        view.setIndex(index);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyTextView view1= (MyTextView) v;
                // The listener is read at click time, so setMyData may be called after the buttons
                // are created but must come before the first tap.
                getMyData.getData(view1.getText().toString());
            }
        });
        return view;
    }

    public void setMyData(GetMyData getMyData){
        this.getMyData=getMyData;
    }

    public interface GetMyData{
        public void getData(String str);
    }


}
