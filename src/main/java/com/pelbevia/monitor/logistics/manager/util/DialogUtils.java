/*
 * Static helpers that each build a non-cancelable AlertDialog from a layout resource, fill in its
 * title and text, and wire its buttons to a DialogClickInterface or DialogClickInterface_3choose
 * callback. Every button closes the dialog, and any callback runs after that. Typed input is not
 * passed to the callback; it is copied into the static fields msg, name and idCard just before
 * onClick, so callers read those fields inside onClick. These fields are shared by all dialogs, so
 * each confirm overwrites the value left by the previous one.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface_3choose;

public class DialogUtils {
    /**
     * Set from the remark or cargo input when a confirm button is pressed; it keeps its old value
     * when another button closes the dialog.
     */
    public static String msg;
    /**
     * name and idCard are set only by showDriverDialog's confirm button.
     */
    public static String idCard;
    public static String name;

    public static void showDialog(Activity activity, String title, String info, boolean hasEdit, boolean dismiss, final DialogClickInterface dialogClickInterface) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // The back key and outside taps cannot close it, so the buttons wired below are the only
        // way out.
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        // Shown before setContentView, because AlertDialog installs its own layout on first show
        // and would replace the custom one.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_normal);
        LinearLayout ll_doublebutton = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
        LinearLayout ll_singbtn = (LinearLayout) window.findViewById(R.id.ll_singbtn);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2 = (TextView) window.findViewById(R.id.bt2_queding);
        TextView btn_ok = (TextView) window.findViewById(R.id.bt_queding);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        tv_title.setText(title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(info);
        // hasEdit swaps the message for an empty remark box; info is then set only on the hidden
        // text view.
        if (hasEdit) {
            et_content.setHint("备注");
            // With hasEdit the edit box is shown so the user can type a remark, and the keyboard
            // may open for it inside the AlertDialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            et_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        } else {
            et_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
        bt1_quxiao.setText("取消");
        bt2.setText("确定");
        // With dismiss false, the two-button row is hidden and only the single OK button remains;
        // that button calls onClick without updating msg.
        if (!dismiss) {
            ll_doublebutton.setVisibility(View.GONE);
            ll_singbtn.setVisibility(View.VISIBLE);
        }
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.nagtiveOnClick();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Set before onClick so the callback can read it; without hasEdit it holds the
                // hidden box's text.
                msg = et_content.getText().toString().trim();
                dialogClickInterface.onClick();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Unlike the confirm button, this leaves msg as it was.
                dialogClickInterface.onClick();
            }
        });
    }


    /**
     * Shows a message with a single close button on the dialog_lineup layout; pressing it only
     * cancels the dialog.
     */
    public static void lineUpDialog(Activity activity, String title, String info,  final DialogClickInterface dialogClickInterface) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_lineup);
        TextView btn_ok = (TextView) window.findViewById(R.id.btn_close);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        tv_title.setText(title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(info);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
    }
    /**
     * 描述:  selection 为 "0" 时显示输入框，否则显示文本
     */

    public static void showCargoDialog(Activity activity, String selection, String title, String info, final DialogClickInterface dialogClickInterface) {
        // The info string serves as both the input hint and the message, so whichever view
        // selection shows carries it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_cargo);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input box get the keyboard inside the dialog,
        // while the activity's hidden state keeps the keyboard from opening by itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2 = (TextView) window.findViewById(R.id.bt2_queding);
        final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        et_content.setHint(info);
        tv_content.setText(info);
        et_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is requested on tap so the keyboard comes up for the box.
                et_content.setFocusable(true);
                et_content.requestFocus();
            }
        });
        if ("0".equals(selection)) {
            et_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        } else {
            et_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        bt1_quxiao.setText("取消");
        bt2.setText("确定");
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.nagtiveOnClick();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // When selection is not "0" the box is hidden, so msg holds whatever that hidden
                // box contains.
                msg = et_content.getText().toString().trim();
                dialogClickInterface.onClick();
            }
        });
    }

    /**
     * A message-only confirm dialog; the buttons keep their labels from dialog_check_bill and no
     * input is stored.
     */
    public static void showCheckBillDialog(Activity activity, String selection, String title, String info, final DialogClickInterface dialogClickInterface) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_check_bill);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2 = (TextView) window.findViewById(R.id.bt2_queding);
        final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        tv_content.setText(info);
        tv_title.setText(title);
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.nagtiveOnClick();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.onClick();
            }
        });
    }

    public static void showDriverDialog(Activity activity, int selection, String title, String info, final DialogClickInterface dialogClickInterface) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_driver);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2 = (TextView) window.findViewById(R.id.bt2_queding);
        final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        TextView tv_name = (TextView) window.findViewById(R.id.tv_name);
        TextView tv_idCard = (TextView) window.findViewById(R.id.tv_idCard);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        final EditText et_name = (EditText) window.findViewById(R.id.name);
        final EditText et_idCard = (EditText) window.findViewById(R.id.idCard);
        tv_content.setText(info);
        tv_content.setVisibility(View.VISIBLE);
        // Any positive selection shows the name and ID inputs; zero or a negative value hides them
        // and their labels, leaving only the message.
        if (selection > 0) {
            et_name.setVisibility(View.VISIBLE);
            et_idCard.setVisibility(View.VISIBLE);
        } else {
            et_name.setVisibility(View.GONE);
            et_idCard.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            tv_idCard.setVisibility(View.GONE);
        }
        tv_title.setText(title);
        bt1_quxiao.setText("取消");
        bt2.setText("确定");
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.nagtiveOnClick();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // Both values are stored even when the inputs were hidden, in which case they hold
                // the hidden fields' text.
                name = et_name.getText().toString().trim();
                idCard = et_idCard.getText().toString().trim();
                dialogClickInterface.onClick();
            }
        });
    }

    /**
     * Same layout as lineUpDialog, but the button text comes from ok and pressing it calls
     * onClick.
     */
    public static void showNoticeDialog(Activity activity, String title, String info, String ok, final DialogClickInterface dialogClickInterface) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.dialog_lineup);
        TextView btn_ok = (TextView) window.findViewById(R.id.btn_close);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        tv_title.setText(title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(info);
        btn_ok.setText(ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.onClick();
            }
        });
    }

    /**
     * 描述:  开闸关闸选择
     */

    public static void showDoorDialog(Activity activity, String title, String info, final DialogClickInterface_3choose dialogClickInterface) {
        // A three-way choice: the first button calls nagtiveOnClick, the second onClick and the
        // third onClick2, each after closing the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setCancelable(false);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //      设置窗口的内容页面
        window.setContentView(R.layout.dialog_door);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2_kaizha = (TextView) window.findViewById(R.id.bt2_kaizha);
        TextView bt3_guanzha = (TextView) window.findViewById(R.id.bt3_guanzha);
        final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) window.findViewById(R.id.title);

        tv_content.setText(info);
        tv_title.setText(title);
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.nagtiveOnClick();
            }
        });
        bt2_kaizha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.onClick();
            }
        });
        bt3_guanzha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                dialogClickInterface.onClick2();
            }
        });
    }
}
