/*
 * Builds a two-button dialog on the dialog_common_normal layout that shows either a message or a
 * password and confirm-password pair, and reports the outcome through the GetMyData callback set
 * with setMyData. showDialog adds the left and right buttons through a CreateButtonViewUtil, which
 * hands back the clicked button's label. The label, not the position, decides between cancle and
 * confirm. In edit mode, confirm runs only after the password checks pass, and it passes on the
 * entered password. setMyData must be called before a button is pressed, because the click handler
 * uses the field directly.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;

public class CommonDialogUtil {
    private Context context;
    private GetMyData getMyData;
    private CreateButtonViewUtil createButtonViewUtil;

    public CommonDialogUtil(Context context) {
        this.context = context;
        createButtonViewUtil = new CreateButtonViewUtil(context);
    }

    public void showDialog(String title, String info, String left, String right, String textOrEdit) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.styletest).create();
        // The window's content is set after show, because AlertDialog installs its own layout on
        // first show and would replace the custom one.
        dialog.show();
        Window window = dialog.getWindow();
        // 允许弹窗内的输入框弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Keeps the keyboard open while the dialog is up, for the password fields of edit mode.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        window.setContentView(R.layout.dialog_common_normal);
        //标题
        TextView tv_title = (TextView) window.findViewById(R.id.title);
        tv_title.setText(title);
        //密码
        final TextView et_password = (TextView) window.findViewById(R.id.et_password);
        //确认密码
        final TextView et_confrim_password = (TextView) window.findViewById(R.id.et_confrim_password);
        // Any textOrEdit value other than "text" or "edit" leaves both the message and the edit
        // fields in their layout default state.
        if ("text".equals(textOrEdit)) {
            TextView et_content = (TextView) window.findViewById(R.id.tv_content);
            et_content.setText(info);
            et_content.setVisibility(View.VISIBLE);
        } else if ("edit".equals(textOrEdit)) {
            LinearLayout linear_edit = (LinearLayout) window.findViewById(R.id.linear_edit);
            linear_edit.setVisibility(View.VISIBLE);
        }
        LinearLayout ll_button = (LinearLayout) window.findViewById(R.id.linear_button);
        // Clears the row so it holds exactly left, spacer, right; the spacer at index 1 is the
        // child made invisible below.
        ll_button.removeAllViews();
        ll_button.setOrientation(LinearLayout.HORIZONTAL);
        ll_button.addView(createButtonViewUtil.createButton(left, 1));
        ll_button.addView(createButtonViewUtil.createButton("站位", 0));
        ll_button.addView(createButtonViewUtil.createButton(right, 2));
        // INVISIBLE, unlike GONE, keeps the spacer's width, so the two real buttons stay apart.
        ll_button.getChildAt(1).setVisibility(View.INVISIBLE);
        // Button text drives the outcome: "取消" or "不通过" cancels, "确定" or "通过" confirms, and any
        // other label only dismisses.
        createButtonViewUtil.setMyData(new CreateButtonViewUtil.GetMyData() {
            @Override
            public void getData(String name) {
                if ("取消".equals(name)||"不通过".equals(name)) {//取消
                    getMyData.cancle();
                }else if ("确定".equals(name)||"通过".equals(name)){
                    // Checks run in order and stop at the first failure with a toast and a return,
                    // which also skips dismiss so the user can correct the input; e.g. "abc" fails
                    // the length check (3 < 8) and the dialog stays open.
                    if ("edit".equals(textOrEdit)){
                    String password = et_password.getText().toString().trim();
                    String confrimPassword = et_confrim_password.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        MyToastView.showToast("请输入密码", context);
                        return;
                    }
                    if (password.length() < 8) {
                        MyToastView.showToast("请输入8-20位的密码", context);
                        return;
                    }
                    if (!AppUtils.isStrength(password)) {
                        MyToastView.showToast("密码必须包含字母数字和特殊字符", context);
                        return;
                    }
                    if (TextUtils.isEmpty(confrimPassword)) {
                        MyToastView.showToast("请输入确认密码", context);
                        return;
                    }
                    if (!password.equals(confrimPassword)) {
                        MyToastView.showToast("密码和确认密码不一致", context);
                        return;
                    }
                }
                    // Reads the field again rather than reusing the checked value; in text mode no
                    // check runs and whatever the hidden field holds is passed.
                    getMyData.confirm(et_password.getText().toString().trim());
                }
                // Reached after cancel, after a passed confirm and for unmatched labels; failed
                // checks returned earlier, so the dialog stays open for them.
                dialog.dismiss();
            }
        });
    }

    /**
     * Must be called before any button is pressed; the click handler reads this field at click
     * time.
     */
    public void setMyData(GetMyData getMyData) {
        this.getMyData = getMyData;
    }


    /**
     * confirm receives the trimmed password text, cancle takes nothing.
     */
    public interface GetMyData {
        void confirm(String name);

        void cancle();
    }
}
