package com.pelbevia.monitor.logistics.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NormalEntity;
import com.pelbevia.monitor.logistics.mine.adapter.DictAdapterBase;

import java.util.List;

/**
 * Bottom sheet for picking one dictionary entry: the rows show codeKey; a pick writes the codeKey
 * into the given TextView and reports the codeValue to the GetMyData set last.
 */
public class ShowBottomDialogUtil {

    private final Activity activity;
    /**
     * Must be set with setMyData before a row is picked; the click handler calls it without a null
     * check.
     */
    private GetMyData getMyData;

    public ShowBottomDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void showBottomDialog(final List<NormalEntity> list, final TextView textView) {
        final Dialog dialog = new Dialog(activity, R.style.dialog_bottom_style);
        View contentView = View.inflate(activity, R.layout.bottom_dialog, null);
        // The shared bottom_dialog layout also has a type section; only the list is used here.
        contentView.findViewById(R.id.ll_type).setVisibility(View.GONE);
        ListView lv_list = (ListView) contentView.findViewById(R.id.lv_list);
        lv_list.setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lv_list.setAdapter(new DictAdapterBase(activity, list));
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                textView.setText(list.get(position).getCodeKey());
                // The row shows codeKey, but the listener receives codeValue.
                getMyData.getData(list.get(position).getCodeValue());
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        // A tap outside closes the sheet without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 93% of the screen width: 1004px on a 1080px screen.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(activity) * 0.93);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_select_pic);
        dialog.show();
    }

    public void setMyData(GetMyData getMyData) {
        this.getMyData = getMyData;
    }

    public interface GetMyData {
        void getData(String code);
    }
}
