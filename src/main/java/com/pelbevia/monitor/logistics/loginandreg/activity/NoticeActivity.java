/*
 * Shows a fixed notice of rules that drivers must follow before entering a plant site, under the
 * title 条约, with a left-hand layout that closes the screen. onCreate sets the layout and then lets
 * ButterKnife fill the annotated fields before any of them is used. It then hides the right-hand
 * button with GONE, so that it takes no space.
 */
package com.pelbevia.monitor.logistics.loginandreg.activity;

import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;

public class NoticeActivity extends BaseActivity {
    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(R.id.onclick_layout_right)
    Button onclickLayoutRight;
    /**
     * The other three ids come from the imported R class, while this one comes from the app's own
     * R class, which also supplies the layout used in onCreate.
     */
    @InjectView(com.pelbevia.monitor.logistics.R.id.tvTextContext)
    TextView tvTextContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_notice);
        // Must follow setContentView, because before it the views do not exist yet. Without it,
        // the fields stay null and the setText calls below throw.
        ButterKnife.inject(this);
        actionbarText.setText("条约");
        onclickLayoutRight.setVisibility(View.GONE);
        // Line breaks come from \n and indents from \t. The long runs of spaces push the signature
        // lines toward the right edge.
        tvTextContext.setText("温馨提示\n\n" +
                "各位司机朋友：\n" +
                "\t您好!\n" +
                "\t欢迎各位为涟钢运输物资，感谢您对涟钢运输工作的支持!为规范车辆运输管理,请各位司机朋友进入涟钢厂区前，注意涟钢对汽车运输管理的以下规定：\n" +
                "\t\t1、严禁套用假车牌；\n" +
                "\t\t2、严禁设置大口径电磁排水阀门和快速放水开关；\n" +
                "\t\t3、严禁遮挡排水阀门；\n" +
                "\t\t4、严禁设置暗装水箱；\n" +
                "\t\t5、仅限汽车驾驶员一人开车进厂。\n" +
                "\t凡违反上述规定，涟钢将按弄虚作假、违背诚信经营原则进行处理。除依法依规将违法违规人员（车辆）移交公安机关和相关部门处理外，另扣除违约金10万元/车次，请司机朋友们知悉。\n" +
                "                                 涟钢纪委纪检部\n" +
                "                                  2022年*年*日\n" +
                "本人已阅读并同意上述规定。");

    }

    @OnClick(R.id.onclick_layout_left)
    public void onClick() {
        finish();
    }
}
