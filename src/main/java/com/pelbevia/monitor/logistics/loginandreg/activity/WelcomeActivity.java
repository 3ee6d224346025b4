/*
 * Shows a splash image that fades in, then picks the next screen after a fixed delay. onCreate
 * records the activity as the application's current one, clears the shared waitLocationList,
 * starts the fade and schedules the routing on the application's static handler. When the stored
 * login-check flag is set, saved credentials and a network connection lead to a login call; any
 * gap opens the login screen. When the flag is clear, the main screen opens directly.
 */
package com.pelbevia.monitor.logistics.loginandreg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

public class WelcomeActivity extends BaseActivity implements Animation.AnimationListener {
    private ImageView iv_start;
    private LoginAndRegisterImpl loginAndRegister;
    /**
     * The credentials are read once, when the route is scheduled, so the delayed runnable uses the
     * values stored at onCreate time.
     */
    private String loginName;
    private String password;
    private Button subBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        MyApplication.currentActivity=this;
        iv_start=(ImageView) findViewById(R.id.iv_start);
        // This button is not used in this class except as an argument passed to the login call.
        subBtn=(Button) findViewById(R.id.subBtn);
        loginAndRegister=new LoginAndRegisterImpl();
        MyApplication.getInstance().waitLocationList.clear();
        startAnim();
        JPushInterface.getRegistrationID(this);
        startNextActivity();
    }
    
    
    /**
     * 判断是否登录
     */
    private void startNextActivity() {
    	    loginName = PreforenceUtils.getStringData("loginInfo", "loginName");
    		password = PreforenceUtils.getStringData("loginInfo", "password");
    		// The 2500 ms delay outlasts the 2000 ms fade, so the image is fully shown before the
    		// next screen opens.
    		MyApplication.mhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                	// True means saved credentials are required. False skips login entirely and
                	// opens MainActivity.
                	if(PreforenceUtils.getchecklogin()){
	                	if (!TextUtils.isEmpty(loginName)) {
	                		if (!TextUtils.isEmpty(password)) {
	                			// With no network, the login screen is opened instead.
	                			if(CommonUtils.getNetworkRequest(WelcomeActivity.this)){
	                			// Unlike every other branch, this one does not call finish() here.
	                			LoginAndRegisterImpl.login(WelcomeActivity.this, loginName, password, "0", subBtn);
	                			} else {
	                				CommonUtils.launchActivity(WelcomeActivity.this, LoginActivity.class);
	                				finish();
	                			}
	                		} else {
	                			CommonUtils.launchActivity(WelcomeActivity.this, LoginActivity.class);
	                			 finish();
	                		}
	                	} else {
	                		CommonUtils.launchActivity(WelcomeActivity.this, LoginActivity.class);
	                		finish();
	                	}
                	}else{
                		CommonUtils.launchActivity(WelcomeActivity.this, MainActivity.class);
                   		  finish();
                	}
                }
            }, 2500); 
    }
    
    

    private void startAnim() {
        // Opacity goes from 0 to 1 over 2000 ms. setFillAfter keeps the image opaque after the end
        // instead of snapping back to transparent.
        AlphaAnimation anim = new AlphaAnimation(0, 1);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        anim.setAnimationListener(this);// 添加动画监听器
        iv_start.startAnimation(anim);
    }

    /**
     * All three callbacks are empty, because routing is driven by the delayed runnable, not by the
     * animation ending.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
