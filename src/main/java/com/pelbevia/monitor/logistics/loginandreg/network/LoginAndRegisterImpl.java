/*
 * Runs the app's account network calls: company and personal registration, device binding, SMS
 * code requests, startup configuration, version checks, login and silent re-login, new-order
 * polling and push alias setup. Most methods put request fields into the shared static map, pass
 * it to an HttpUtils call with a success Consumer and an error Consumer, and branch on the
 * response code string. Code "0" always means success, and other codes usually toast the server
 * message. In several methods code "2" opens LoginActivity. Results go into the "loginInfo"
 * preferences through PreforenceUtils and into MyApplication fields. checkVersion compares the
 * version fields that Initialization stores, and does nothing while the server version is still
 * empty.
 */
package com.pelbevia.monitor.logistics.loginandreg.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mapapi.model.LatLng;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.BaseBean;
import com.pelbevia.monitor.logistics.bean.LocationEntity;
import com.pelbevia.monitor.logistics.bean.LoginEntity;
import com.pelbevia.monitor.logistics.bean.OrderCountBean;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.defaultView.LoadingDialog;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangePassActivity;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.service.UpdateService;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.DialogUtils;
import com.pelbevia.monitor.logistics.util.LoginUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.RSAUtil;
import com.pelbevia.monitor.logistics.util.SystemUtil;

import io.reactivex.functions.Consumer;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LoginAndRegisterImpl {

    /**
     * Request parameter map shared by most methods here. Methods that call clear() first send only
     * the keys they add. bindDecived and getOrderCount add keys without clearing, so whatever the
     * previous call left in the map goes out with their request too.
     */
    private static HashMap<String, String> map = new HashMap<String, String>();
    /**
     * Player for the new-order sound. getOrderCount creates a new one for each alert and releases
     * it when playback completes.
     */
    private static MediaPlayer mp_mediaPlayer;
    /**
     * Loading dialog for the request in progress. Each success and error callback dismisses
     * whichever dialog is stored here when it runs.
     */
    private static LoadingDialog mLoadingDialog;



    /**
     * Registers a company account and returns silently when CommonUtils reports no network. The
     * arguments map one to one onto server field names, with type "2" and corpType "C" fixed. On
     * code "0" it toasts the server message and finishes the activity. Any other code only toasts
     * the message, so the form stays open for correction. A network error toasts the generic
     * net_exception text. The loading dialog is dismissed on both paths.
     */
    public static void registerbusiness(final Activity context, String tele, String password, String name, String code, String nameName, String relTele, String zipCode) {
        if (!CommonUtils.getNetworkRequest(context)) {
            return;
        }
        // This embedded public key string is the same one used in login and relogin. RSAUtil turns
        // it into a PublicKey, and the raw password bytes are encrypted with it, so only the
        // encrypted form is put in the map.
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB";
        PublicKey publicKey = RSAUtil.keyStrToPublicKey(key);
        String pass_str = RSAUtil.encryptDataByPublicKey(password.getBytes(), publicKey);

        // Clearing first stops keys from an earlier request, such as device_id from login, from
        // being sent with the registration.
        map.clear();
        map.put("loginName", tele);
        map.put("password", pass_str);
        map.put("corpName", name);
        map.put("corpNameAbbr", code);
        map.put("linkman", nameName);
        map.put("linkmanMobile", relTele);
        map.put("smsCode", zipCode);
        map.put("type", "2");
        map.put("corpType", "C");
        // The dialog is attached to MyApplication.currentActivity, not to the context argument.
        // "10" is passed through to setDialog_wait unchanged.
        mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.currentActivity, "10");
        HttpUtils.registerbusiness(map, new Consumer<BaseBean<LoginEntity>>() {
            @Override
            public void accept(BaseBean<LoginEntity> loginEntityBaseBean) throws Exception {
                mLoadingDialog.dismiss();
                if ("0".equals(loginEntityBaseBean.getCode())) {
                    MyToastView.showToast(loginEntityBaseBean.getMsg(), context);
                    context.finish();
                } else {
                    MyToastView.showToast(loginEntityBaseBean.getMsg(), context);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Registers a person by car number and phone, with the photo list handed straight to
     * HttpUtils. Every exit path makes subBtn clickable again: no network, any server response and
     * a network error. On code "0" the activity finishes. Otherwise the server message is shown
     * through registerPhoneDialog and the form stays open.
     */
    public static void registerperson(final Activity context, String carNo, String phone, List<PhotoBean> urls, final Button subBtn) {
        if (!CommonUtils.getNetworkRequest(context)) {
            subBtn.setClickable(true);
            return;
        }
        mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.currentActivity, "10");
        HttpUtils.registerperson(carNo, phone, urls, new Consumer<BaseBean<LoginEntity>>() {
            @Override
            public void accept(BaseBean<LoginEntity> loginEntityBaseBean) throws Exception {
                mLoadingDialog.dismiss();
                subBtn.setClickable(true);
                if ("0".equals(loginEntityBaseBean.getCode())) {
                    context.finish();
                } else {
                    registerPhoneDialog(context, loginEntityBaseBean.getMsg(), subBtn);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                mLoadingDialog.dismiss();
                subBtn.setClickable(true);
            }
        });
    }
    /**
     * Shows the message in a DialogUtils.lineUpDialog with a fixed title. Both button callbacks
     * are empty, so closing the dialog leaves the current screen unchanged.
     */
    public static void registerPhoneDialog(Activity context, String msg,Button subBtn){
        DialogUtils.lineUpDialog(context, "提示", msg, new DialogClickInterface() {
            @Override
            public void onClick() {

            }

            @Override
            public void nagtiveOnClick() {

            }
        });

    }

    /**
     * Asks whether to bind the account to this device. Confirming sends act "1", the device id and
     * the phone. Declining finishes the activity. The server message is toasted for every response
     * code. Code "0" finishes the activity, code "6" opens a second dialog whose confirm finishes
     * it, and any other code leaves the screen open. A network error only dismisses the loading
     * dialog.
     */
    public static void bindDecived(final Activity context, final String phone) {

        DialogUtils.showDialog(context, "提示", "此账号是否绑定当前设备？", false, true, new DialogClickInterface() {
            @Override
            public void onClick() {


                mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.currentActivity, "10");
                // These keys are added without clear(), so they join whatever keys the last
                // request in this class left in the shared map.
                map.put("act", "1");
                map.put("device_id", SystemUtil.getDeviceId());
                map.put("phone", phone);


                HttpUtils.bindDeviceId(map, new Consumer<BaseBean<LoginEntity>>() {
                    @Override
                    public void accept(BaseBean<LoginEntity> loginEntityBaseBean) throws Exception {


                        mLoadingDialog.dismiss();
                        MyToastView.showToast(loginEntityBaseBean.getMsg(), context);
                        if ("0".equals(loginEntityBaseBean.getCode())) {

                            context.finish();

                        } else if ("6".equals(loginEntityBaseBean.getCode())) {
                            DialogUtils.showDialog(context, "提示", loginEntityBaseBean.getMsg(), false, false, new DialogClickInterface() {
                                @Override
                                public void onClick() {
                                    context.finish();
                                }

                                @Override
                                public void nagtiveOnClick() {
                                }
                            });


                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void nagtiveOnClick() {
                context.finish();
            }
        });
    }

    /**
     * Requests an SMS code for the phone together with the device id. When time_out is true
     * nothing is sent and tv_gainmessage keeps its current clickable state. Otherwise the view is
     * made clickable again on no network, on any response and on a network error. Code "0" posts
     * runnable to handler, code "2" is ignored silently, and any other code toasts the server
     * message.
     */
    public static void gainmessage(final Activity context, String phone, final Handler handler, final Runnable
            runnable, boolean time_out, final TextView tv_gainmessage) {
        map.clear();
        map.put("phone", phone);
        map.put("deviceId", SystemUtil.getDeviceId());
        if (!time_out) {
            if (!CommonUtils.getNetworkRequest(context)) {
                tv_gainmessage.setClickable(true);
                return;
            }

            HttpUtils.gainmessage(map, new Consumer<BaseBean<LoginEntity>>() {
                @Override
                public void accept(BaseBean<LoginEntity> loginEntityBaseBean) throws Exception {
                    tv_gainmessage.setClickable(true);
                    if ("0".equals(loginEntityBaseBean.getCode())) {
                        handler.post(runnable);
                    } else if ("2".equals(loginEntityBaseBean.getCode())) {

                    } else {
                        tv_gainmessage.setClickable(true);
                        MyToastView.showToast(loginEntityBaseBean.getMsg(), context);

                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    tv_gainmessage.setClickable(true);
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);

                }
            });


        }
    }

    /**
     * Works like gainmessage, but the phone argument is sent under the key "carNo" and no device
     * id is added. When time_out is true nothing is sent and tv_gainmessage is left as it is.
     */
    public static void forgetGainmessage(final Activity context, String phone, final Handler handler, final Runnable
            runnable, boolean time_out, final TextView tv_gainmessage) {

        map.clear();
        map.put("carNo", phone);

        if (!time_out) {

            if (!CommonUtils.getNetworkRequest(context)) {
                tv_gainmessage.setClickable(true);
                return;
            }

            HttpUtils.forgetGainmessage(map, new Consumer<BaseBean<LoginEntity>>() {
                @Override
                public void accept(BaseBean<LoginEntity> loginEntityBaseBean) throws Exception {
                    tv_gainmessage.setClickable(true);

                    if ("0".equals(loginEntityBaseBean.getCode())) {
                        handler.post(runnable);

                    } else if ("2".equals(loginEntityBaseBean.getCode())) {

                    } else {


                        MyToastView.showToast(loginEntityBaseBean.getMsg(), context);

                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    tv_gainmessage.setClickable(true);
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                }
            });





        }


    }

    /**
     * Fetches the startup configuration for this device, and does nothing without a network. On
     * code "0" it copies the download URL, server version and force flag into MyApplication for
     * checkVersion. It also persists downUrl, isForce, interval and lastTime. Code "2" opens
     * LoginActivity, any other code toasts the message, and a network error toasts net_exception.
     */
    public static void Initialization(final Context context) {

        map.clear();
        map.put("deviceId", SystemUtil.getDeviceId());

        if (CommonUtils.getNetworkRequest(context)) {

            HttpUtils.initConfig(map, new Consumer<BaseBean<OrderCountBean>>() {
                @Override
                public void accept(BaseBean<OrderCountBean> orderCountBeanBaseBean) {
                    if ("0".equals(orderCountBeanBaseBean.getCode())) {

                        PreforenceUtils.getSharedPreferences("loginInfo");
                        MyApplication.getInstance().url_lange = orderCountBeanBaseBean.getResult().getDownloadUrl();
                        MyApplication.getInstance().serverVersion = orderCountBeanBaseBean.getResult().getVersion();
                        MyApplication.getInstance().isForcedUpdate = orderCountBeanBaseBean.getResult().getForceUpate();
                        PreforenceUtils.setData("downUrl", orderCountBeanBaseBean.getResult().getDownloadUrl());
                        PreforenceUtils.setData("isForce", orderCountBeanBaseBean.getResult().getForceUpate());
                        PreforenceUtils.setData("interval", orderCountBeanBaseBean.getResult().getInterval());
                        PreforenceUtils.setData("lastTime", orderCountBeanBaseBean.getResult().getLastTime());
                        // The advertisement list is cleared on every "0" response and refilled
                        // only when the server list is non-null and non-empty. A missing list
                        // therefore leaves imageUrls_local empty rather than keeping the old
                        // images.
                        MyApplication.getInstance().imageUrls_local.clear();
                        if (orderCountBeanBaseBean.getResult().getAdvertisement() != null && orderCountBeanBaseBean.getResult().getAdvertisement().size() > 0) {

                            MyApplication.getInstance().imageUrls_local.addAll(orderCountBeanBaseBean.getResult().getAdvertisement());
                        }

                    } else if ("2".equals(orderCountBeanBaseBean.getCode())) {

                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        MyToastView.showToast(orderCountBeanBaseBean.getMsg(), context);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                }
            });


        }
    }

    /**
     * Compares localVersion and serverVersion as strings and returns without action if either is
     * empty. When they differ, an isForcedUpdate of "true" shows a dialog that can only start
     * UpdateService. "false" shows a dialog that can also be cancelled, and any other value shows
     * nothing. For example, local "1.2" against server "1.3" with "true" gives the forced dialog.
     * Equal versions toast the up-to-date text only while version_Toast is set.
     */
    public static void checkVersion(final Activity context) {


        if (CommonUtils.isNull(MyApplication.getInstance().localVersion) || CommonUtils.isNull(MyApplication.getInstance().serverVersion)) {
            // nothing to compare until both versions are known
        } else if (!MyApplication.getInstance().localVersion.equals(MyApplication.getInstance().serverVersion)) {
            if ("true".equals(MyApplication.getInstance().isForcedUpdate)) {

                // show() runs before setContentView because AlertDialog installs its own layout
                // when shown. Replacing the window content afterwards lets dialog_normal take its
                // place.
                final AlertDialog dlg = new AlertDialog.Builder(context, R.style.custom_dialog).create();
                dlg.show();
                dlg.setCanceledOnTouchOutside(false);
                // Neither the back key nor an outside tap can close this dialog, so the update
                // button is the only way out of the forced prompt.
                dlg.setCancelable(false);
                Window window = dlg.getWindow();
                window.setContentView(R.layout.dialog_normal);
                LinearLayout rl_double_btn = (LinearLayout) window.findViewById(R.id.rl_doublebtn);

                LinearLayout ll_signbtn = (LinearLayout) window.findViewById(R.id.ll_singbtn);

                TextView bt_queding = (TextView) window.findViewById(R.id.bt_queding);
                TextView text1 = (TextView) window.findViewById(R.id.text1);
                TextView title = (TextView) window.findViewById(R.id.title);
                // In the forced case only the single-button row is visible, so the user cannot
                // cancel.
                rl_double_btn.setVisibility(View.GONE);
                ll_signbtn.setVisibility(View.VISIBLE);
                title.setText("软件升级");
                text1.setVisibility(View.VISIBLE);
                text1.setText("发现新版本,建议立即更新使用。");
                bt_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // upDate is cleared before the download service starts.
                        MyApplication.getInstance().upDate = false;

                        Intent intent = new Intent(context, UpdateService.class);
                        intent.putExtra("app_name", context.getResources().getString(R.string.app_name));
                        intent.putExtra("down_url", MyApplication.getInstance().url_lange);
                        Log.e("logcatservice", "强制更新========1");

                        // From API 26 the service is started with startForegroundService, which
                        // requires the service to call startForeground soon afterwards. Older
                        // versions use startService.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                            context.startForegroundService(intent);
                        } else {

                            context.startService(intent);
                        }
                        Log.e("logcatservice", "强制更新========2");

                        dlg.dismiss();
                    }
                });


            } else if ("false".equals(MyApplication.getInstance().isForcedUpdate)) {
                final AlertDialog dlg = new AlertDialog.Builder(context, R.style.custom_dialog).create();
                dlg.show();
                dlg.setCanceledOnTouchOutside(false);
                dlg.setCancelable(false);
                Window window = dlg.getWindow();
                window.setContentView(R.layout.dialog_normal);

                TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
                LinearLayout rl_double_btn = (LinearLayout) window.findViewById(R.id.rl_doublebtn);
                TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
                TextView text1 = (TextView) window.findViewById(R.id.text1);
                TextView title = (TextView) window.findViewById(R.id.title);
                // Only the two-button row is made visible here. Its cancel button closes the
                // dialog without downloading, and its confirm button starts UpdateService.
                rl_double_btn.setVisibility(View.VISIBLE);
                title.setText("软件升级");
                text1.setVisibility(View.VISIBLE);
                text1.setText("发现新版本,建议立即更新使用。");
                bt1_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling clears upDate just as the forced path does, but starts no
                        // download.
                        MyApplication.getInstance().upDate = false;


                        dlg.dismiss();
                    }
                });

                bt2_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, UpdateService.class);
                        intent.putExtra("app_name", context.getResources().getString(R.string.app_name));
                        intent.putExtra("down_url", MyApplication.getInstance().url_lange);
                        Log.e("logcatservice", "非强制更新========1");
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                            context.startForegroundService(intent);
                        } else {

                            context.startService(intent);
                        }
                        Log.e("logcatservice", "强制更新========2");


                        dlg.dismiss();


                    }
                });
            }
        } else {
            // version_Toast is cleared after the first up-to-date toast, so later checks with
            // equal versions stay silent until something sets the flag again.
            if (MyApplication.getInstance().version_Toast) {
                MyToastView.showToast("您当前版本已是最新", context);
                MyApplication.getInstance().version_Toast = false;
            }
        }

    }

    /**
     * Works like gainmessage for the car-management SMS code. The difference is that time_out true
     * re-enables tv_gainmessage at once instead of leaving it unchanged.
     */
    public static void gainCarManageMessage(final Activity context, String phone, final Handler handler, final Runnable
            runnable, boolean time_out, final TextView tv_gainmessage) {

        map.clear();
        map.put("phone", phone);
        map.put("deviceId", SystemUtil.getDeviceId());

        if (!time_out) {
            if (!CommonUtils.getNetworkRequest(context)) {
                tv_gainmessage.setClickable(true);
                return;
            }

            HttpUtils.gainCarManageMessage(map, new Consumer<BaseBean<LoginEntity>>() {
                @Override
                public void accept(BaseBean<LoginEntity> loginEntityBaseBean) throws Exception {
                    tv_gainmessage.setClickable(true);

                    if ("0".equals(loginEntityBaseBean.getCode())) {
                        handler.post(runnable);

                    } else if ("2".equals(loginEntityBaseBean.getCode())) {

                    } else {


                        MyToastView.showToast(loginEntityBaseBean.getMsg(), context);

                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                    tv_gainmessage.setClickable(true);
                }
            });
        } else {
            tv_gainmessage.setClickable(true);
        }
    }

    /**
     * Last parsed new-order count. Only getOrderCount writes and reads it.
     */
    private static int number_int = 0;

    /**
     * Polls for orders newer than lastTime, and does nothing without a network. On code "0" with a
     * non-empty num, the count is parsed and the server's lastTime is saved under the same key
     * Initialization writes. The alert sound plays once if the count is positive. For example, num
     * "3" gives number_int 3 and one playback, while num "0" still saves lastTime but plays
     * nothing. Code "2" opens LoginActivity, and network errors are ignored.
     */
    public static void getOrderCount(final Context context, String lastTime) {


        if (CommonUtils.getNetworkRequest(context)) {
            map.put("lastTime", lastTime);


            HttpUtils.getOrderCount(map, new Consumer<BaseBean<OrderCountBean>>() {
                @Override
                public void accept(BaseBean<OrderCountBean> loginEntityBaseBean) throws Exception {
                    if ("0".equals(loginEntityBaseBean.getCode())) {
                        if (!TextUtils.isEmpty(loginEntityBaseBean.getResult().getNum())) {


                            number_int = Integer.parseInt(loginEntityBaseBean.getResult().getNum());
                            Log.e("mp_mediaPlayer", number_int + "======22222========" + loginEntityBaseBean.getResult().getLastTime());
                            PreforenceUtils.getSharedPreferences("loginInfo");
                            PreforenceUtils.setData("lastTime", loginEntityBaseBean.getResult().getLastTime());
                            if (number_int > 0) {
                                // MediaPlayer.create returns a player that is already prepared, so
                                // start() can follow directly. The completion listener releases
                                // the player once the sound has finished.
                                mp_mediaPlayer = MediaPlayer.create(context, R.raw.yxhyd);

                                mp_mediaPlayer.start();

                                mp_mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        mp_mediaPlayer.release();
                                        Log.e("mp_mediaPlayer", "mp_mediaPlayer释放掉了");
                                    }
                                });
                            }
                        }

                    } else if ("2".equals(loginEntityBaseBean.getCode())) {

                        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                        context.startActivity(intent);
                    }


                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    /**
     * Logs in with the RSA-encrypted password and the device id. When type is not "1", every
     * failure path relaunches LoginActivity and finishes the current activity: no network, a
     * non-zero code or a network error. With type "1" the user stays on the current screen and
     * subBtn is re-enabled. On success it persists user, corp, auth and menu data and reloads the
     * waiting locations. It then sets the push alias to the user code, broadcasts two refresh
     * actions and navigates onward.
     */
    public static void login(final Activity context, String username, String password, final String type, final Button subBtn) {

        if (!CommonUtils.getNetworkRequest(context)) {
            subBtn.setClickable(true);
            if (!"1".equals(type)) {
                CommonUtils.launchActivity(context, LoginActivity.class);
                context.finish();

            }
            return;
        }

        // Unlike the other methods, a dialog is created only when none is stored yet, so an
        // earlier dialog object may be reused here.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoginUtils.setDialog_wait(MyApplication.currentActivity, "2");
        }
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB";
        PublicKey publicKey = RSAUtil.keyStrToPublicKey(key);
        String pass_str = RSAUtil.encryptDataByPublicKey(password.getBytes(), publicKey);
        map.clear();
        map.put("loginName", username);
        map.put("password", pass_str);
        map.put("device_id", SystemUtil.getDeviceId());
        HttpUtils.login(map, new Consumer<BaseBean<LoginEntity>>() {
            @Override
            public void accept(BaseBean<LoginEntity> loginEntityBaseBean) {
                subBtn.setClickable(true);
                mLoadingDialog.dismiss();
                if ("0".equals(loginEntityBaseBean.getCode())) {
                    MyApplication.getInstance().waitLocationList.clear();
                    LoginEntity result = loginEntityBaseBean.getResult();
                    PreforenceUtils.getSharedPreferences("loginInfo");
                    PreforenceUtils.setData("isLogin", true);
                    PreforenceUtils.setchecklogin(true);
                    // The auth name and code are read from the user object, but only when the auth
                    // list is present.
                    if (result.getAuthList() != null) {
                        PreforenceUtils.setData("authName", result.getUser().getAuthName());
                        PreforenceUtils.setData("authCode", result.getUser().getAuthCode());
                    }
                    if (result.getUser() != null) {
                        PreforenceUtils.setData("userName", result.getUser().getUserName());
                        PreforenceUtils.setData("loginName", result.getUser().getLoginName());
                        PreforenceUtils.setData("userCode", result.getUser().getUserCode());
                        PreforenceUtils.setData("checkStatus", result.getUser().getCheckStatus());
                        PreforenceUtils.setData("driverType", result.getUser().getDriverType());
                        // The stored password is the password argument, not the encrypted pass_str
                        // that goes to the server.
                        PreforenceUtils.setData("password", password);
                    }

                    if (result.getCorp() != null) {
                        PreforenceUtils.setData("corpCode", result.getCorp().getCorpCode());
                        PreforenceUtils.setData("corpName", result.getCorp().getCorpName());
                        PreforenceUtils.setData("corpType", result.getCorp().getCorpType());
                    }
                    PreforenceUtils.setData("menus",result.getMenus());
                    // waitLocationList was cleared above. This call refills it asynchronously, so
                    // it may still be empty when the next screen opens.
                    getLongitudeAndLatitude(context);

                    setAlias(context, result.getUser().getUserCode());

                    // One Intent sends both broadcasts, with its action changed between sends. It
                    // is then replaced by the navigation intent.
                    Intent intent = new Intent();
                    intent.setAction("Refresh_MainActivity");
                    context.sendBroadcast(intent);

                    intent.setAction("refresh_freightTransportFragment");
                    context.sendBroadcast(intent);
                    String checkdate = result.getCheckdate();
                    // checkdate is compared with a fixed reminder text. An exact match toasts that
                    // text and opens ChangePassActivity instead of MainActivity.
                    if (checkdate.equals("半年未修改密码,请及时修改密码")) {
                        intent = new Intent(context, ChangePassActivity.class);
                        MyToastView.showToast(checkdate, context);
                    } else {
                        intent = new Intent(context, MainActivity.class);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    }
                    context.startActivity(intent);
                    context.finish();
                } else {

                    MyToastView.showToast(loginEntityBaseBean.getMsg(), context);
                    if (!"1".equals(type)) {
                        CommonUtils.launchActivity(context, LoginActivity.class);
                        context.finish();
                    }

                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                subBtn.setClickable(true);
                mLoadingDialog.dismiss();
                MyToastView.showToast(context.getResources().getString(R.string.net_exception), context);
                if (!"1".equals(type)) {
                    CommonUtils.launchActivity(context, LoginActivity.class);
                    context.finish();

                }
            }
        });
    }

    /**
     * Loads waiting locations using a fresh empty map, not the shared one. On code "0" the list is
     * cleared and one LatLng is added per item, in server order, from the latitude and longitude
     * strings parsed as doubles. For example, "31.2" and "121.5" become LatLng(31.2, 121.5). Code
     * "2" launches LoginActivity without finishing the current one, and errors are ignored.
     */
    public static void getLongitudeAndLatitude(final Activity context) {

        HttpUtils.getLongitudeAndLatitude(new HashMap<String, String>(), new Consumer<LocationEntity>() {
            @Override
            public void accept(LocationEntity locationEntity) throws Exception {
                if ("0".equals(locationEntity.getCode())) {
                    MyApplication.getInstance().waitLocationList.clear();

                    for (int i = 0; i < locationEntity.getData().size(); i++) {
                        LatLng source = null;
                        source = new LatLng(Double.parseDouble(locationEntity.getData().get(i).getLatitude()),
                                Double.parseDouble(locationEntity.getData().get(i).getLongitude()));

                        MyApplication.getInstance().waitLocationList.add(source);
                    }
                } else if ("2".equals(locationEntity.getCode())) {
                    CommonUtils.launchActivity(context, LoginActivity.class);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    /**
     * Logs in silently in the background with the application context and returns without a
     * network. On success it stores the same user and corp fields as login, except the auth fields
     * and menus, and broadcasts only refresh_freightTransportFragment. Any non-zero code launches
     * LoginActivity, and network errors are ignored.
     */
    public static void relogin(String username, String password) {

        if (!CommonUtils.getNetworkRequest(MyApplication.getInstance())) {
            return;
        }
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDi7rF3EQk0mWbKTinTxpVOwl0WXAE6mycs+HmN1uY2CCqLMrxjJ2yNzQpTCNLVyL+REIDDOMiQ4zpt2DFGW1JB+Ih11R/qAKTSNwhy++CbpZi4zANNvEqU9lIF7ck9Xyw1mg+eV9SpARcgI6C2JpFziScJI0ePYYK7ywg9hpd4LQIDAQAB";
        PublicKey publicKey = RSAUtil.keyStrToPublicKey(key);
        String pass_str = RSAUtil.encryptDataByPublicKey(password.getBytes(), publicKey);
        map.clear();
        map.put("loginName", username);
        map.put("password", pass_str);
        map.put("device_id", SystemUtil.getDeviceId());
        HttpUtils.login(map, new Consumer<BaseBean<LoginEntity>>() {
            @Override
            public void accept(BaseBean<LoginEntity> loginEntityBaseBean) {

                if ("0".equals(loginEntityBaseBean.getCode())) {

                    LoginEntity result = loginEntityBaseBean.getResult();
                    PreforenceUtils.getSharedPreferences("loginInfo");
                    PreforenceUtils.setData("isLogin", true);
                    PreforenceUtils.setchecklogin(true);
                    if (result.getUser() != null) {
                        PreforenceUtils.setData("userName", result.getUser().getUserName());
                        PreforenceUtils.setData("loginName", result.getUser().getLoginName());
                        PreforenceUtils.setData("userCode", result.getUser().getUserCode());
                        PreforenceUtils.setData("checkStatus", result.getUser().getCheckStatus());
                        PreforenceUtils.setData("password", password);

                    }
                    if (result.getCorp() != null) {
                        PreforenceUtils.setData("corpCode", result.getCorp().getCorpCode());
                        PreforenceUtils.setData("corpName", result.getCorp().getCorpName());
                        PreforenceUtils.setData("corpType", result.getCorp().getCorpType());
                        // driverType comes from the corp and the result, not from the user object
                        // as in login. Corp type "C" first stores "0", and a non-empty trimmed
                        // result value then overrides it. For example, " 1 " gives "1", while ""
                        // keeps "0".
                        if ("C".equals(result.getCorp().getCorpType())) {
                            PreforenceUtils.setData("driverType", "0");
                        }
                    }
                    if (!TextUtils.isEmpty(loginEntityBaseBean.getResult().getDriverType().trim())) {
                        PreforenceUtils.setData("driverType", loginEntityBaseBean.getResult().getDriverType().trim());
                    }

                    Intent intent = new Intent();
                    intent.setAction("refresh_freightTransportFragment");
                    MyApplication.getInstance().sendBroadcast(intent);


                } else {
                    CommonUtils.launchActivity(MyApplication.getInstance(), LoginActivity.class);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    /**
     * The callback body is empty, so the result code and the returned alias and tags are not acted
     * on.
     */
    private static TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

        }
    };

    /**
     * Registers the given alias, which login passes as the user code, with the push SDK. Tags are
     * passed as null, and the result goes to mAliasCallback.
     */
    public static void setAlias(Context context, String alias) {
        JPushInterface.setAliasAndTags(context, alias, null, mAliasCallback);

    }

}
