/*
 * Shows a grid of photos whose paths arrive as one comma-separated string in the photoList extra.
 * onCreate sets the layout, binds the views and calls initView. initView either shows a toast and
 * stops when the extra is empty, or splits the string into PhotoBean items, gives them to the
 * grid's adapter and lets a tap open one photo in PhotoActivity. The back image closes the screen.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.content.Intent;
import android.king.signature.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.mine.activity.PhotoActivity;
import com.pelbevia.monitor.logistics.transport.adapter.ArrivlePhotoAdapter;
import com.pelbevia.monitor.logistics.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ViolationSeePhotoActivity extends BaseActivity {

    @InjectView(R.id.actionbarText)
    TextView actionbarText;
    @InjectView(com.pelbevia.monitor.logistics.R.id.onclick_layout_right)
    Button onclickLayoutRight;
    @InjectView(com.pelbevia.monitor.logistics.R.id.gv_photos)
    GridView gvPhotos;

    private String photoList = "";
    /**
     * Filled once by returnPhotolist; its order matches the grid positions that the click listener
     * indexes.
     */
    private List<PhotoBean> photoBeanList;
    private ArrivlePhotoAdapter arrivlePhotoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelbevia.monitor.logistics.R.layout.activity_violation_seephoto);
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        actionbarText.setText("查看照片");
        onclickLayoutRight.setVisibility(View.GONE);
        photoList = getIntent().getStringExtra("photoList");
        photoBeanList = new ArrayList<>();
        // isEmpty is true for both a missing (null) extra and a blank one; returning here leaves
        // the grid with no adapter and no click listener.
        if (TextUtils.isEmpty(photoList)){
            MyToastView.showToast("暂无照片", this);
            return;
        }
        returnPhotolist();

        gvPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(ViolationSeePhotoActivity.this, PhotoActivity.class);
                // The tapped position indexes photoBeanList directly, which lines up because the
                // adapter was built on this same list. The bean's stored file path is appended to
                // a fixed server prefix.
                intent.putExtra("path", "http://203.0.113.10:8000/app/file/" + photoBeanList.get(position).getFilePath());
                startActivity(intent);
            }
        });

    }

    private void returnPhotolist() {

        // String.split drops trailing empty parts, so "a.jpg,b.jpg," gives two entries. Parts for
        // which AppUtils.isNull reports true are skipped, so the list can be shorter than the
        // array.
        String[] photos = photoList.split(",");
        for (int i = 0; i < photos.length; i++) {
            if (!AppUtils.isNull(photos[i])) {
                PhotoBean photoBean = new PhotoBean();
                photoBean.setFilePath(photos[i]);
                photoBean.setType("1");
                photoBeanList.add(photoBean);
            }
        }
        // The adapter is built only after the list is complete.
        setAdapter();
    }

    private void setAdapter() {
        arrivlePhotoAdapter = new ArrivlePhotoAdapter(this, photoBeanList);
        gvPhotos.setAdapter(arrivlePhotoAdapter);
    }

    @OnClick(com.pelbevia.monitor.logistics.R.id.imgv_back)
    public void onViewClicked(View view) {
        // Only imgv_back is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case com.pelbevia.monitor.logistics.R.id.imgv_back:
                finish();
                break;
        }
    }
}
