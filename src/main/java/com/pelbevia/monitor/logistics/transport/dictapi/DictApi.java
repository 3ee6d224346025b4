/*
 * Fetches dictionary-style lists from the server and hands them to a WordBookView together with
 * the TextView the caller passed. sendResqus asks for one dictionary type, and getPassPoint asks
 * for via points. Both only send when the network check passes. Both handle the reply the same
 * way: code "0" stores the data and calls getData, code "2" opens LoginActivity and shows the
 * message, and any other code only shows the message. A request failure shows a generic network
 * string. The static list and map are shared by every caller.
 */
package com.pelbevia.monitor.logistics.transport.dictapi;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.CommonUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DictApi {

    /**
     * Holds the data from the most recent successful reply of either method, replacing what was
     * there before.
     */
    private static List<DictListBean> list=new ArrayList<>();
    /**
     * One map is reused for every sendResqus call. It is cleared first, so only the current "type"
     * is sent.
     */
    private static HashMap<String, String> map = new HashMap<>();

    /**
     * textView is not touched here. It is passed through to getData so the view knows which field
     * the list belongs to.
     */
    public static void sendResqus(final Activity activity, final WordBookView view, String type, final TextView textView){
        // When the network check fails, nothing is sent and the view is not called.
        if (CommonUtils.getNetworkRequest(activity)) {
            map.clear();
            map.put("type", type);
            HttpUtils.dictDate(map, new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        view.getData(list, textView);
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), activity);
                    } else {
                        MyToastView.showToast(bean.getMsg(), activity);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure the view is not notified, so any field waiting for data stays as
                    // it was.
                    MyToastView.showToast(activity.getResources().getString(R.string.net_exception), activity);

                }
            });
        }
    }

    /**
     * Sends no parameters. The reply is handled exactly as in sendResqus.
     */
    public static void getPassPoint(final Activity activity, final WordBookView view, final TextView textView) {
        if (CommonUtils.getNetworkRequest(activity)) {
            HttpUtils.getViaPoint(new Consumer<BaseBean<DictListBean>>() {
                @Override
                public void accept(BaseBean<DictListBean> bean) throws Exception {
                    if ("0".equals(bean.getCode())) {
                        list = bean.getData();
                        view.getData(list, textView);
                    } else if ("2".equals(bean.getCode())) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                        MyToastView.showToast(bean.getMsg(), activity);
                    } else {
                        MyToastView.showToast(bean.getMsg(), activity);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(activity.getResources().getString(R.string.net_exception), activity);
                }
            });
        }
    }
    
}
