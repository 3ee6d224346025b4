/*
 * Shows a list of goods categories loaded through DictApi under the key "loading_type" and opens
 * FreightCarQuantityActivity with the chosen item's code value as "typeCode". onCreate inflates
 * the layout, injects the views and calls initView, which sets the title, hides the right button
 * and sends the request. DictApi answers through the WordBookView callback getData, which builds
 * the adapter and item click listener. Tapping the left layout closes the screen.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.home.adapter.GoodTypeAdapter;
import com.pelbevia.monitor.logistics.transport.activity.FreightCarQuantityActivity;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;

import java.util.List;

public class GoodTypeActivity extends BaseActivity implements WordBookView{

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.listview)
    ListView listview;
    private GoodTypeAdapter adapter;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_left)
    RelativeLayout onclickLayoutLeft;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_goodstype);
        // Must follow setContentView, because injection looks the views up in the inflated layout;
        // before it the view fields are null.
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        actionbarText.setText("货场分类");
        onclickLayoutRight.setVisibility(View.GONE);
        // This activity is passed both as context and as the WordBookView that receives the list;
        // the title view passed here comes back as getData's textView argument.
        DictApi.sendResqus(this, this, "loading_type", actionbarText);
    }

    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        setAdapter(list);
    }

    /**
     * The final list is captured by the click listener, so a tapped position indexes the same list
     * the adapter displays.
     */
    private void setAdapter(final List<DictListBean> list) {

        adapter = new GoodTypeAdapter(GoodTypeActivity.this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GoodTypeActivity.this, FreightCarQuantityActivity.class);
                intent.putExtra("typeCode", list.get(position).getCodeValue());
                startActivity(intent);
            }
        });
    }


    @OnClick({com.pelbevia.monitor.logistics.R.id.onclick_layout_left})
    public void onViewClicked(View view) {
        // Only the left layout is handled; it closes this screen.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.onclick_layout_left:
                finish();
                break;
        }
    }
}
