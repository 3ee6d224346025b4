package com.pelbevia.monitor.logistics.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

/**
 * 个人信息：登录时保存的账号信息（承运商 C、供应商 S、客户 M），入口“信息维护”。
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ((TextView) findViewById(R.id.actionbarText)).setText("个人信息");
        ((TextView) findViewById(R.id.tvUserName)).setText(PreforenceUtils.getStringData("loginInfo", "userName"));
        ((TextView) findViewById(R.id.tvLoginName)).setText(PreforenceUtils.getStringData("loginInfo", "loginName"));
        ((TextView) findViewById(R.id.tvCorpName)).setText(PreforenceUtils.getStringData("loginInfo", "corpName"));
        // Only C, S and M are mapped. Any other value, including a missing one, leaves the
        // layout's own text.
        String corpType = PreforenceUtils.getStringData("loginInfo", "corpType");
        TextView tvCorpType = (TextView) findViewById(R.id.tvCorpType);
        if ("C".equals(corpType)) {
            tvCorpType.setText("承运商");
        } else if ("S".equals(corpType)) {
            tvCorpType.setText("供应商");
        } else if ("M".equals(corpType)) {
            tvCorpType.setText("客户");
        }
        // Codes are 2 approved, 0 not yet reviewed, 1 rejected. Other values leave the layout's
        // own text.
        String checkStatus = PreforenceUtils.getStringData("loginInfo", "checkStatus");
        TextView tvCheckStatus = (TextView) findViewById(R.id.tvCheckStatus);
        if ("2".equals(checkStatus)) {
            tvCheckStatus.setText("已审核");
        } else if ("0".equals(checkStatus)) {
            tvCheckStatus.setText("未审核");
        } else if ("1".equals(checkStatus)) {
            tvCheckStatus.setText("审核未通过");
        }
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.tvInformation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
            case R.id.tvInformation:   //信息维护
                // loginInfo is read only in onCreate, so the fields are not re-read on coming back
                // from InformationActivity.
                CommonUtils.launchActivity(this, InformationActivity.class);
                break;
        }
    }
}
