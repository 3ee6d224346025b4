/*
 * Keeps the remembered login in the "config" SharedPreferences file and shows a loading dialog
 * whose text depends on a code string. saveUser and save_user write the login name and password,
 * and saveUser also writes the remember flag. getUser reads all three back into a map under the
 * same keys. setDialog_wait stores each dialog it creates in one static field.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginUtils {
    /**
     * Holds only the latest dialog from setDialog_wait; each call replaces it without dismissing
     * the previous one.
     */
    private static LoadingDialog mLoadingDialog;

    /**
     * 保存用户名和密码
     *
     * @param username
     * @param RNews
     * @return
     */
    public static boolean saveUser(Context context, String username, String RNews, boolean isSave_user) {
        // Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, and the method returns true
        // whatever commit reports.
        SharedPreferences.Editor editor = context.getSharedPreferences("config", 0).edit();
        editor.putString("loginName", username);
        editor.putString("password", RNews);
        editor.putBoolean("isChecked", isSave_user);
        editor.commit();
        return true;
    }

    public static boolean save_user(Context context, String username, String RNews) {
        // Unlike saveUser, this leaves the stored isChecked flag as it was.
        SharedPreferences.Editor editor = context.getSharedPreferences("config", 0).edit();
        editor.putString("loginName", username);
        editor.putString("password", RNews);
        editor.commit();
        return true;
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static Map<String, Object> getUser(Context context) {
        Map<String, Object> user = new HashMap<>();
        SharedPreferences sp = context.getSharedPreferences("config", 0);
        String username = sp.getString("loginName", "");
        String RNews = sp.getString("password", "");
        // When nothing was saved the defaults apply: empty strings for name and password, and true
        // for isChecked, so a fresh install reads as checked.
        boolean isChecked = sp.getBoolean("isChecked", true);

        user.put("loginName", username);
        user.put("password", RNews);
        user.put("isChecked", isChecked);
        return user;
    }

    /**
     * 显示加载提示
     *
     * @param context
     */
    public static LoadingDialog setDialog_wait(Context context, String method) {

        // A new dialog is built on every call. method is matched against the codes "1" to "17",
        // and a null or unknown code leaves the dialog's own default text. Codes 8, 9, 10 and 12
        // share the same generic loading text.
        mLoadingDialog = new LoadingDialog(context);
        if ("1".equals(method)) {
            mLoadingDialog.setText("正在加载车辆信息");
        }
        if ("2".equals(method)) {
            mLoadingDialog.setText("正在登陆");
        }
        if ("3".equals(method)) {
            mLoadingDialog.setText("正在加载地址信息");
        }
        if ("4".equals(method)) {
            mLoadingDialog.setText("正在加载历史运输单");
        }
        if ("5".equals(method)) {
            mLoadingDialog.setText("正在加载个人信息");
        }
        if ("6".equals(method)) {
            mLoadingDialog.setText("正在加载车长信息");
        }
        if ("7".equals(method)) {
            mLoadingDialog.setText("正在加载车型信息");
        }
        if ("8".equals(method)) {
            mLoadingDialog.setText("正在加载");
        }
        if ("9".equals(method)) {
            mLoadingDialog.setText("正在加载");
        }
        if ("10".equals(method)) {
            mLoadingDialog.setText("正在加载");
        }
        if ("11".equals(method)) {
            mLoadingDialog.setText("正在加载我的常用路线信息");
        }
        if ("12".equals(method)) {
            mLoadingDialog.setText("正在加载");
        }
        if ("13".equals(method)) {
            mLoadingDialog.setText("正在注册");
        }
        if ("14".equals(method)) {
            mLoadingDialog.setText("正在调度");
        }
        if ("15".equals(method)) {
            mLoadingDialog.setText("正在加载调度明细");
        }
        if ("16".equals(method)) {
            mLoadingDialog.setText("正在撤销调度单");
        }
        if ("17".equals(method)) {
            mLoadingDialog.setText("正在提交");
        }
        // The dialog is already showing when it is returned, so the caller only has to dismiss it.
        mLoadingDialog.setCancelEnable(true);
        mLoadingDialog.show();
        return mLoadingDialog;
    }
}
