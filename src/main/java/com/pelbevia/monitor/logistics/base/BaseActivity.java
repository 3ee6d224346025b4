/*
 * Base activity that adds each instance to MyApplication's shared list on creation and removes it
 * on destruction, so MyApplication.exit can finish every open screen; it also keeps the
 * application singleton in a public field.
 */
package com.pelbevia.monitor.logistics.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
    public MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        application = MyApplication.getInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().activitys.remove(this);
    }

    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
}
