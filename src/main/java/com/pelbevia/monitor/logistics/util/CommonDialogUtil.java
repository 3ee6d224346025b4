/*
 * Shows a custom dialog with either a message or two password fields, plus a left and a right
 * button, and reports the result to a GetMyData listener. The buttons come from a shared
 * CreateButtonViewUtil. The click handler that showDialog sets on it checks the tapped label,
 * validates the passwords in edit mode, and calls confirm or cancle on the listener given to
 * setMyData. That listener must be set before any tap.
 */
package com.pelbevia.monitor.logistics.util;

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

    private GetMyData getMyData;
    private Context context;
    private CreateButtonViewUtil createButtonViewUtil;

    public CommonDialogUtil(Context context){
        this.context=context;
        createButtonViewUtil=new CreateButtonViewUtil(context);
    }

    public void showDialog(String title,String content,String leftText,String rightText,String textOrEdit){

        final AlertDialog dialog=new AlertDialog.Builder(context,R.style.styletest).create();
        // show() runs before the window is filled, because showing an AlertDialog installs its
        // default layout, which would replace content set earlier.
        dialog.show();
        Window window=dialog.getWindow();
        // Clearing this flag lets the dialog's fields take keyboard input, and the keyboard is
        // asked to appear with the dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        window.setContentView(R.layout.dialog_common_normal);
        TextView tv_title= (TextView) window.findViewById(R.id.title);
        tv_title.setText(title);
        final TextView et_password= (TextView) window.findViewById(R.id.et_password);
        final TextView et_confrim_password= (TextView) window.findViewById(R.id.et_confrim_password);
        // A textOrEdit value other than text or edit, null included, leaves both blocks at their
        // layout visibility.
        if("text".equals(textOrEdit)){
            TextView tv_content= (TextView) window.findViewById(R.id.tv_content);
            tv_content.setText(content);
            tv_content.setVisibility(View.VISIBLE);
        } else if("edit".equals(textOrEdit)){
            LinearLayout linear_edit= (LinearLayout) window.findViewById(R.id.linear_edit);
            linear_edit.setVisibility(View.VISIBLE);
        }

        LinearLayout linear_botton= (LinearLayout) window.findViewById(R.id.linear_button);
        linear_botton.removeAllViews();
        linear_botton.setOrientation(LinearLayout.HORIZONTAL);
        linear_botton.addView(createButtonViewUtil.createButton(leftText,1));
        // The middle placeholder is INVISIBLE rather than GONE, so it keeps its width as a spacer
        // between the index 1 and index 2 buttons.
        linear_botton.addView(createButtonViewUtil.createButton("站位",0));
        linear_botton.addView(createButtonViewUtil.createButton(rightText,2));
        linear_botton.getChildAt(1).setVisibility(View.INVISIBLE);

        createButtonViewUtil.setMyData(new CreateButtonViewUtil.GetMyData() {
            @Override
            public void getData(String text) {
                // Buttons are matched by label, so a leftText or rightText outside these four
                // texts only dismisses the dialog.
                if("取消".equals(text)||"不通过".equals(text)){
                    getMyData.cancle();
                } else if("确定".equals(text)||"通过".equals(text)){
                    // Each failed check shows a toast and returns before dismiss, which keeps the
                    // dialog open; a seven-character password, for example, stops at the length
                    // check.
                    if("edit".equals(textOrEdit)){
                        String pwd=et_password.getText().toString().trim();
                        String confirm=et_confrim_password.getText().toString().trim();
                        if(TextUtils.isEmpty(pwd)){
                            MyToastView.showToast("请输入密码",context);
                            return;
                        }
                        if(pwd.length()<8){
                            MyToastView.showToast("请输入8-20位的密码",context);
                            return;
                        }
                        if(!AppUtils.isStrength(pwd)){
                            MyToastView.showToast("密码必须包含字母数字和特殊字符",context);
                            return;
                        }
                        if(TextUtils.isEmpty(confirm)){
                            MyToastView.showToast("请输入确认密码",context);
                            return;
                        }
                        if(!pwd.equals(confirm)){
                            MyToastView.showToast("密码和确认密码不一致",context);
                            return;
                        }
                    }
                    // In text mode the hidden password field's text is passed on unchecked.
                    getMyData.confirm(et_password.getText().toString().trim());
                }
                dialog.dismiss();
            }
        });
    }

    public void setMyData(GetMyData getMyData){
        this.getMyData=getMyData;
    }

    public interface GetMyData{
        void confirm(String str);
        void cancle();
    }
}
