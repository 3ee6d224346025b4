package com.pelbevia.monitor.logistics.transport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.util.ImageViewPager;

import java.util.ArrayList;

/**
 * 查看照片: pages through the photos of the "photoPaths" extra (a list of PhotoBean), starting at
 * the index given as text in "item". ImageViewPager loads each photo with Glide from the file
 * server plus the photo's filePath, with pinch zoom.
 */
public class MultigraphPhotoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multigraph_photo);
        ((TextView) findViewById(R.id.actionbarText)).setText("查看照片");
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.onclick_layout_right).setVisibility(View.GONE);

        // The caller must put an ArrayList of PhotoBean; the unchecked cast does not check its
        // elements.
        ArrayList<PhotoBean> photoPaths = (ArrayList<PhotoBean>) getIntent().getSerializableExtra("photoPaths");
        // "item" must be a decimal string such as "2"; parseInt throws NumberFormatException on
        // null or other text.
        int item = Integer.parseInt(getIntent().getStringExtra("item"));
        ((ImageViewPager) findViewById(R.id.vpPhotos)).setDatas(photoPaths, item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick_layout_left:
                finish();
                break;
        }
    }
}
