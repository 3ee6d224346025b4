/*
 * Adapts a list of photo records to item views, giving each record a status label and an image
 * loaded with Glide. A record's type picks both the label and the image source. Type 1 is labelled
 * as uploaded and loaded from a server URL built from its file path. Type 2 is labelled in red as
 * new and loaded from its file path directly.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.annotation.SuppressLint;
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
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.PhotoBean;

import java.util.List;

public class ArrivlePhotoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount and getView read it directly on every call.
     */
    private List<PhotoBean> photoList;

    public ArrivlePhotoAdapter(Context context, List<PhotoBean> photoList) {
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
        // The position doubles as the id, so an item's id changes whenever items shift.
        return position;
    }

    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so nothing carries over
        // from a recycled row, such as the red text colour set for type 2.
        View view = View.inflate(context, R.layout.item_arrivle_photo, null);

        ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
        TextView tvTypeName = (TextView) view.findViewById(R.id.tvTypeName);

        // Types other than "1" or "2" get no label text and no image load, keeping the layout's
        // defaults.
        if ("1".equals(photoList.get(position).getType())) {
            tvTypeName.setText("已上传");
        } else if ("2".equals(photoList.get(position).getType())) {
            tvTypeName.setTextColor(Color.parseColor("#ff0000"));
            tvTypeName.setText("新   增");
        }

        // Uploaded photos are served by the file server, new ones are local paths
        if ("1".equals(photoList.get(position).getType())) {
            // Memory and disk caches are both bypassed, so every bind fetches the image again;
            // load_error shows while loading and on failure.
            Glide.with(MyApplication.context)
                    .load("http://203.0.113.10:8000/file/" + photoList.get(position).getFilePath())
                    .apply(new RequestOptions().placeholder(R.mipmap.load_error).error(R.mipmap.load_error)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivPhoto);
        }

        if ("2".equals(photoList.get(position).getType())) {
            Glide.with(MyApplication.context)
                    .load(photoList.get(position).getFilePath())
                    .apply(new RequestOptions().placeholder(R.mipmap.load_error).error(R.mipmap.load_error)
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivPhoto);
        }

        return view;
    }
}
