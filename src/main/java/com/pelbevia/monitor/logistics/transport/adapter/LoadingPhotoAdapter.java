/*
 * Shows a grid or list of PhotoBean entries, each row an image with a label. getView inflates a
 * fresh item_arrivle_photo row on every call and never reuses the view it is offered. The entry's
 * type string decides both the label and where Glide loads the image from. Type "1" loads a file
 * path appended to a fixed server base URL, and type "2" loads the path directly.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.PhotoBean;

import java.util.List;

public class LoadingPhotoAdapter extends BaseAdapter {
    private List<PhotoBean> photoList;
    private Context context;

    public LoadingPhotoAdapter(Context context, List<PhotoBean> photoList) {
        this.context = context;
        this.photoList = photoList;

    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public Object getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because convertView is ignored, no row carries state from an earlier entry, which is why
        // the red colour below never needs resetting.
        View view = View.inflate(context, R.layout.item_arrivle_photo, null);
        ImageView ivPhoto = (ImageView)view.findViewById(R.id.ivPhoto);
        TextView tvTypeName = (TextView)view.findViewById(R.id.tvTypeName);
        // Types other than "1" and "2" keep the layout's default label and start no image load.
        if("1".equals(photoList.get(position).getType())){
            tvTypeName.setText("已上传");

        }else if("2".equals(photoList.get(position).getType())){
            // Only type "2" labels are coloured red; type "1" keeps the layout's text colour.
            tvTypeName.setTextColor(Color.parseColor("#ff0000"));
            tvTypeName.setText("新   增");

        }
        // type 1: already uploaded, loaded from the server; type 2: new local file
        if("1".equals(photoList.get(position).getType())) {
            // Glide shows load_error both as the placeholder and on failure. The memory cache
            // stays on, but nothing is written to the disk cache, so a remote image is fetched
            // again once it leaves memory.
            Glide.with(context).
                    load("http://203.0.113.10:8000/app/file/" + photoList.get(position).getFilePath()).
                    apply(new RequestOptions()
                            .placeholder(R.mipmap.load_error)
                            .error(R.mipmap.load_error)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivPhoto);
        }

        // The second test is independent of the first, yet only one of the two can match a given
        // type.
        if("2".equals(photoList.get(position).getType())){
            // Here getFilePath is passed to Glide as is, so for type "2" it must be a location
            // Glide can open itself.
            Glide.with(context).
                    load(photoList.get(position).getFilePath()).
                    apply(new RequestOptions()
                            .placeholder(R.mipmap.load_error)
                            .error(R.mipmap.load_error)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivPhoto);
        }

        return view;
    }

}
