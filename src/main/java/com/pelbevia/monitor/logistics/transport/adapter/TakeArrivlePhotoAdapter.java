/*
 * Drives a RecyclerView of photo tiles for PhotoBean items in one of three modes, chosen by the
 * type string. In mode "1" each item is one tile that only opens MultigraphPhotoActivity. In the
 * other modes getItemCount adds one trailing tile that asks the ToAddPhoto listener for a new
 * photo, and delete buttons remove items from the shared list. The add tile is hidden once ten
 * photos are held. The listener must be set through AddPhoto before an add tile is tapped, and
 * returnPathStr reads the same list to build a comma-separated path string.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.PhotoBean;
import com.pelbevia.monitor.logistics.transport.activity.MultigraphPhotoActivity;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TakeArrivlePhotoAdapter extends RecyclerView.Adapter<TakeArrivlePhotoAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared by reference with the caller, so delete taps remove items from the caller's own list.
     */
    private List<PhotoBean> list;
    private String type;
    /**
     * Set through AddPhoto and called when the trailing add tile is tapped.
     */
    private ToAddPhoto toAddPhoto;

    //type1    单纯的查看  2.修改   3添加
    public TakeArrivlePhotoAdapter(Context context, List<PhotoBean> list, String type) {
        this.context = context;
        this.type = type;
        this.list = list;
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, because RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Mode "1" has no add tile, so every position maps straight to a list item.
        if ("1".equals(type)) {
            holder.ivDeletePhoto.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, MultigraphPhotoActivity.class);
                    // The cast requires the list object to implement Serializable. The viewer gets
                    // the whole list plus the tapped index as a string, for example "3".
                    intent.putExtra("photoPaths", (Serializable) list);
                    intent.putExtra("item", "" + position);
                    context.startActivity(intent);
                }
            });
            String path = list.get(position).getFilePath();
            // Both memory and disk caches are skipped, so each bind loads the image again.
            Glide.with(context).load(path).apply(new RequestOptions().placeholder(R.mipmap.load_error)
                    .error(R.mipmap.load_error).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.ivPhoto);
        } else {
            holder.ivDeletePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the position of this bind. notifyDataSetChanged
                    // rebinds every tile, so the remaining tiles get listeners with their new
                    // positions.
                    if (list.size() > 0) {
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                }
            });
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last slot is the add tile only while the count is at most 10, which
                    // means at most nine photos. For example, with 4 photos the count is 5, so a
                    // tap on position 4 asks for a photo and a tap anywhere else opens the viewer
                    // at that index.
                    if (position == getItemCount() - 1 && getItemCount() <= 10) {
                        toAddPhoto.AddPhoto();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, MultigraphPhotoActivity.class);
                        intent.putExtra("photoPaths", (Serializable) list);
                        intent.putExtra("item", "" + position);
                        context.startActivity(intent);
                    }
                }
            });
            // With 10 photos the count is 11, so the trailing slot is hidden and no more photos
            // can be added. Below that, it shows the add icon with no delete button.
            if (position == getItemCount() - 1) {
                if (getItemCount() > 10) {
                    holder.ivPhoto.setVisibility(View.GONE);
                    holder.ivDeletePhoto.setVisibility(View.GONE);
                } else {
                    holder.ivPhoto.setVisibility(View.VISIBLE);
                    holder.ivDeletePhoto.setVisibility(View.GONE);
                    // The add icon comes from the placeholder and error drawables of this request.
                    Glide.with(context).load("").apply(new RequestOptions()
                            .error(R.mipmap.add)
                            .placeholder(R.mipmap.add)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.ivPhoto);
                }
            } else {
                // Mode "3" shows a delete button on every photo. Otherwise the item's own type
                // decides: for "1" the button is hidden but still takes space, and for "2" it is
                // shown.
                if ("3".equals(type)) {
                    holder.ivDeletePhoto.setVisibility(View.VISIBLE);
                } else {
                    if ("1".equals(list.get(position).getType())) {
                        holder.ivDeletePhoto.setVisibility(View.INVISIBLE);
                    } else if ("2".equals(list.get(position).getType())) {
                        holder.ivDeletePhoto.setVisibility(View.VISIBLE);
                    }

                }

                // Needed because a recycled holder may have been the hidden trailing slot.
                holder.ivPhoto.setVisibility(View.VISIBLE);
                if ("1".equals(list.get(position).getType())) {
                    String path = list.get(position).getFilePath();
                    // Items of type "1" hold a path that is appended to a fixed server base. Items
                    // of type "2" are loaded from their file path as given.
                    String url = "http://203.0.113.40:8000/lgwl/" + path;
                    Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.load_error)
                            .error(R.mipmap.load_error).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.ivPhoto);

                }
                if ("2".equals(list.get(position).getType())) {
                    Glide.with(context).load(list.get(position).getFilePath())
                            .apply(new RequestOptions().placeholder(R.mipmap.load_error)
                                    .error(R.mipmap.load_error)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.ivPhoto);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Mode "1" has one tile per item. The other modes add one tile for adding, so an empty
        // list still yields one tile.
        if ("1".equals(type)) {
            return list.size();
        } else
            return list.size() + 1;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ivPhoto)
        ImageView ivPhoto;
        @InjectView(R.id.ivDeletePhoto)
        ImageView ivDeletePhoto;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Registers the callback used by the add tile, replacing any earlier one.
     */
    public void AddPhoto(ToAddPhoto toAddPhoto) {
        this.toAddPhoto = toAddPhoto;
    }

    /**
     * Implemented by the host; its AddPhoto is called when the add tile is tapped.
     */
    public interface ToAddPhoto {
        public void AddPhoto();
    }

    /**
     * Joins the file paths of items whose type is "1" with commas and skips all other items. For
     * example, types 1, 2, 1 with paths a, b, c give "a,c". The comma is left out only after the
     * item at the last list index.
     */
    public String returnPathStr() {
        // An empty list, or a list with no type "1" items, returns this empty string.
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).getType())) {
                if (i == list.size() - 1) {
                    str += list.get(i).getFilePath();
                } else {
                    str += list.get(i).getFilePath() + ",";
                }

            }
        }
        return str;
    }
}
