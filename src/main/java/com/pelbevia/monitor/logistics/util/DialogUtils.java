/*
 * Static helpers that build modal AlertDialogs from fixed layouts and report the user's choice
 * through a DialogClickInterface. Each method creates a non-cancelable dialog, shows it, replaces
 * its content view, fills in texts and toggles which views are visible. It then wires buttons that
 * cancel the dialog before invoking the callback. Input typed into the dialogs comes back through
 * the static fields msg, name and idCard, which are written just before onClick runs so the
 * callback can read them. They keep their last values between dialogs and are shared by all
 * callers.
 */
package com.pelbevia.monitor.logistics.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;

public class DialogUtils {

    /**
     * Holds the trimmed text from the last confirm in showDialog or showCargoDialog; read it
     * inside onClick.
     */
    public static String msg;
    /**
     * name and idCard hold the trimmed entries from the last confirm in showDriverDialog.
     */
    public static String name;
    public static String idCard;


    /**
     * @param act     窗体
     * @param title   标题内容
     * @param content 内容
     * @param isnote  是否有备注
     * @param b       是否显示双按钮
     * @param mi      点击回调
     */
    public static void showDialog(Activity act, String title,
                                  String content, boolean isnote, boolean b,
                                  final DialogClickInterface mi) {
        AlertDialog.Builder builer = new AlertDialog.Builder(act);
        // Non-cancelable, so back presses and outside taps do not close it; only the wired buttons
        // end the dialog and fire a callback.
        builer.setCancelable(false);
        final AlertDialog dialog = builer.create();
        // show() comes before setContentView because showing an AlertDialog installs its default
        // layout, which would overwrite a content view set earlier.
        dialog.show();
        Window window1 = dialog.getWindow();
        window1.setContentView(R.layout.dialog_normal);
        LinearLayout ll_doublebtn = (LinearLayout) window1
                .findViewById(R.id.rl_doublebtn);
        LinearLayout ll_singbtn = (LinearLayout) window1
                .findViewById(R.id.ll_singbtn);
        TextView bt_cancle = (TextView) window1
                .findViewById(R.id.bt1_quxiao);
        TextView bt_confrim = (TextView) window1
                .findViewById(R.id.bt2_queding);
        TextView bt_queding = (TextView) window1.findViewById(R.id.bt_queding);
        TextView tv_title = (TextView) window1.findViewById(R.id.title);
        final EditText et_content = (EditText) window1.findViewById(R.id.et_content);
        tv_title.setText(title);
        TextView tv_content = (TextView) window1.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // isnote decides which one of the note field and the message is visible; the two are never
        // shown together.
        if (isnote) {
            et_content.setHint("备注");
            // With isnote the note field is shown so the user can enter a note, read into msg, and
            // the keyboard may open for it inside the AlertDialog.
            window1.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            et_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        } else {
            et_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
        // Button texts are set in code, so whatever labels the layout declares are replaced.
        bt_cancle.setText("取消");
        bt_confrim.setText("确定");
        // With b false, the pair of buttons is hidden and the single button is shown in its place.
        if (!b) {
            ll_doublebtn.setVisibility(View.GONE);
            ll_singbtn.setVisibility(View.VISIBLE);
        }

        // Each button cancels the dialog before calling back, so the dialog is already closing
        // when the callback runs.
        bt_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                mi.nagtiveOnClick();
            }
        });
        bt_confrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // msg is written before onClick so the callback sees this dialog's text; with
                // isnote false the field is hidden but its text is still copied.
                msg = et_content.getText().toString().trim();
                mi.onClick();
            }
        });
        bt_queding.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // msg is not written on this path, so it still holds the text from an earlier
                // confirm.
                mi.onClick();
            }
        });

    }

    //提示对话框
    public static void lineUpDialog(Activity act, String title,
                                    String content, final DialogClickInterface mi) {
        AlertDialog.Builder builer = new AlertDialog.Builder(act);
        builer.setCancelable(false);
        final AlertDialog dialog = builer.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_lineup);
        TextView bt_close = (TextView) window.findViewById(R.id.btn_close);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        tv_title.setText(title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(content);
        // Closing only cancels the dialog.
        bt_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }


    /**
     * @param act     窗体
     * @param pwdFlag 为"0"时显示输入框
     * @param title   标题内容
     * @param content 内容
     * @param mi      点击回调
     */
    public static void showCargoDialog(final Activity act, final String pwdFlag, String title,
                                       String content, final DialogClickInterface mi) {
        AlertDialog.Builder builer = new AlertDialog.Builder(act);
        builer.setCancelable(false);
        final AlertDialog dialog = builer.create();
        dialog.show();
        Window window1 = dialog.getWindow();
        window1.setContentView(R.layout.dialog_cargo);
        // Clearing this flag lets the dialog's input field receive keyboard input, while the
        // activity behind the dialog is told to keep its own keyboard hidden.
        window1.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        TextView bt_cancle = (TextView) window1
                .findViewById(R.id.bt1_quxiao);
        TextView bt_confrim = (TextView) window1
                .findViewById(R.id.bt2_queding);
        TextView tv_content = (TextView) window1.findViewById(R.id.tv_content);
        TextView tv_title = (TextView) window1.findViewById(R.id.title);
        final EditText et_content = (EditText) window1.findViewById(R.id.et_content);
        // content goes to both the hint and the message, so it shows in whichever of the two views
        // pwdFlag leaves visible.
        et_content.setHint(content);
        tv_content.setText(content);
        et_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap re-enables focus on the field and requests it, so typing goes there.
                et_content.setFocusable(true);
                et_content.requestFocus();
            }
        });
        //密码框
        if ("0".equals(pwdFlag)) {
            // Reached only for the exact string 0; any other value, null included, shows the
            // message instead, and the constant-first equals avoids a null dereference.
            et_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
        } else {
            et_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
        tv_title.setText(title);
        bt_cancle.setText("取消");
        bt_confrim.setText("确定");

        bt_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                mi.nagtiveOnClick();
            }
        });
        bt_confrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // msg receives the field's trimmed text even when pwdFlag has hidden the field.
                msg = et_content.getText().toString().trim();
                mi.onClick();
            }
        });

    }

    /**
     * @param act         窗体
     * @param driverCount 大于0时显示姓名和身份证输入框
     * @param title       标题内容
     * @param content     内容
     * @param mi          点击回调
     */
    public static void showDriverDialog(Activity act, int driverCount, String title,
                                        String content, final DialogClickInterface mi) {
        AlertDialog.Builder builer = new AlertDialog.Builder(act);
        builer.setCancelable(false);
        final AlertDialog dialog = builer.create();
        dialog.show();
        Window window1 = dialog.getWindow();
        window1.setContentView(R.layout.dialog_driver);
        window1.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // As in showCargoDialog, the dialog window accepts keyboard input while the activity's own
        // keyboard is asked to stay hidden.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        TextView bt_cancle = (TextView) window1.findViewById(R.id.bt1_quxiao);
        TextView bt_confrim = (TextView) window1.findViewById(R.id.bt2_queding);
        TextView tv_content = (TextView) window1.findViewById(R.id.tv_content);
        TextView tv_name = (TextView) window1.findViewById(R.id.tv_name);
        TextView tv_idCard = (TextView) window1.findViewById(R.id.tv_idCard);
        TextView tv_title = (TextView) window1.findViewById(R.id.title);
        final EditText et_name = (EditText) window1.findViewById(R.id.name);
        final EditText et_idCard = (EditText) window1.findViewById(R.id.idCard);
        tv_content.setText(content);
        tv_content.setVisibility(View.VISIBLE);
        // A count above zero shows the name and ID inputs; zero or a negative count hides them
        // together with their labels.
        if (driverCount > 0) {
            et_name.setVisibility(View.VISIBLE);
            et_idCard.setVisibility(View.VISIBLE);
        } else {
            et_name.setVisibility(View.GONE);
            et_idCard.setVisibility(View.GONE);
            tv_name.setVisibility(View.GONE);
            tv_idCard.setVisibility(View.GONE);
        }
        tv_title.setText(title);
        bt_cancle.setText("取消");
        bt_confrim.setText("确定");

        bt_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                mi.nagtiveOnClick();
            }
        });
        bt_confrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Both values are read on every confirm, including when the inputs were hidden.
                name = et_name.getText().toString().trim();
                idCard = et_idCard.getText().toString().trim();
                mi.onClick();
            }
        });

    }

    /**
     * Works like lineUpDialog but with a caller-chosen button label, and the button runs onClick
     * after cancelling; nagtiveOnClick is never called because there is no second button.
     */
    public static void showNoticeDialog(Activity act, String title, String content, String buttonText,
                                        final DialogClickInterface dialogClickInterface) {
        AlertDialog.Builder builer = new AlertDialog.Builder(act);
        builer.setCancelable(false);
        final AlertDialog dialog = builer.create();
        dialog.show();
        Window window = dialog.getWindow();
        // Reuses the lineUpDialog layout, so the two dialogs differ only in the button text and
        // the callback.
        window.setContentView(R.layout.dialog_lineup);
        TextView bt_close = (TextView) window.findViewById(R.id.btn_close);
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        final EditText et_content = (EditText) window.findViewById(R.id.et_content);
        tv_title.setText(title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        tv_content.setText(content);
        bt_close.setText(buttonText);
        bt_close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialogClickInterface.onClick();
            }
        });
    }
}
