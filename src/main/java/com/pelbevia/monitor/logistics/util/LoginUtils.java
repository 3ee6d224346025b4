/*
 * Keeps login details in the private SharedPreferences file "config" and holds a single static
 * loading dialog. saveUser and save_user write the same loginName and password keys, and only
 * saveUser also writes isChecked; getUser reads all three back into a map. setDialog_wait replaces
 * the stored dialog on each call, labels it by a numeric code and shows it.
 */
package com.pelbevia.monitor.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginUtils {

    /**
     * 保存用户信息
     */
    public static boolean saveUser(Context context, String loginName, String password, boolean isChecked) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        edit.putString("loginName", loginName);
        edit.putString("password", password);
        edit.putBoolean("isChecked", isChecked);
        // commit writes synchronously on the calling thread. Its result is not checked, so true is
        // returned regardless.
        edit.commit();
        return true;
    }

    /**
     * Leaves any stored isChecked value as it was.
     */
    public static boolean save_user(Context context, String loginName, String password) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        edit.putString("loginName", loginName);
        edit.putString("password", password);

        edit.commit();
        return true;
    }

    /**
     * 读取xml存的用户信息
     */
    public static Map<String, Object> getUser(Context context) {
        Map<String, Object> map = new HashMap<>();
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String loginName = sp.getString("loginName", "");
        String password = sp.getString("password", "");
        // Before any save, loginName and password come back as empty strings and isChecked as
        // true. The map holds isChecked as a Boolean, so callers must cast.
        boolean isChecked = sp.getBoolean("isChecked", true);
        map.put("loginName", loginName);
        map.put("password", password);
        map.put("isChecked", isChecked);
        return map;
    }

    /**
     * 全局对话框
     */
    private static LoadingDialog mLoadingDialog;

    /**
     * 显示等待窗口
     */
    public static LoadingDialog setDialog_wait(Context context,String i) {
        // Each call builds a new dialog and overwrites mLoadingDialog. A null or unlisted code
        // skips every setText, and codes 8, 9, 10 and 12 share the generic text. The dialog is
        // made cancelable and returned so the caller can dismiss it.
        mLoadingDialog = new LoadingDialog(context);
       if ("1".equals(i)) mLoadingDialog.setText("正在加载车辆信息");
       if ("2".equals(i)) mLoadingDialog.setText("正在登陆");
       if ("3".equals(i)) mLoadingDialog.setText("正在加载地址信息");
        if ("4".equals(i)) mLoadingDialog.setText("正在加载历史运输单");
        if ("5".equals(i)) mLoadingDialog.setText("正在加载个人信息");
        if ("6".equals(i)) mLoadingDialog.setText("正在加载车长信息");
        if ("7".equals(i)) mLoadingDialog.setText("正在加载车型信息");
        if ("8".equals(i)) mLoadingDialog.setText("正在加载");
        if ("9".equals(i)) mLoadingDialog.setText("正在加载");
        if ("10".equals(i)) mLoadingDialog.setText("正在加载");
        if ("11".equals(i)) mLoadingDialog.setText("正在加载我的常用路线信息");
        if ("12".equals(i)) mLoadingDialog.setText("正在加载");
        if ("13".equals(i)) mLoadingDialog.setText("正在注册");
        if ("14".equals(i)) mLoadingDialog.setText("正在调度");
        if ("15".equals(i)) mLoadingDialog.setText("正在加载调度明细");
        if ("16".equals(i)) mLoadingDialog.setText("正在撤销调度单");
        if ("17".equals(i)) mLoadingDialog.setText("正在提交");
        mLoadingDialog.setCancelEnable(true);
        mLoadingDialog.show();
        return mLoadingDialog;
    }

}
