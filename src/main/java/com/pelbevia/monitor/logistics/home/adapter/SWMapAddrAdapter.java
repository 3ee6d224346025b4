/*
 * Shows address results in a RecyclerView. Tapping a row returns that address to the calling
 * activity as its result and closes the activity. Each bind fills the name and address text and
 * sets a click listener. The listener converts the row's latitude and longitude to a map point
 * through Tools.latLngToPoint, then puts the point and two labels into the result Intent.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.SWAddressItemBean;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.Tools;

import java.util.List;

public class SWMapAddrAdapter extends RecyclerView.Adapter<SWMapAddrAdapter.ViewHolder> {
    private List<SWAddressItemBean> list;
    /**
     * Has to be the activity that should return the result, because a row tap calls setResult and
     * finish on it.
     */
    private Activity context;

    public SWMapAddrAdapter(Activity context, List<SWAddressItemBean> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sw_mapaddress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvAddress.setText(list.get(position).getAddress());
        holder.tvName.setText(list.get(position).getName());
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LatLng is built latitude first, then longitude. The point's x and y are returned
                // as poiX and poiY, while the name extra lists longitude before latitude.
                Point point = Tools.latLngToPoint(new LatLng(list.get(position).getLat(), list.get(position).getLon()));
                Intent intent = new Intent();
                intent.putExtra("name", "经度:" + list.get(position).getLon() + ", 纬度:" + list.get(position).getLat());
                intent.putExtra("poiX", point.x);
                intent.putExtra("poiY", point.y);
                intent.putExtra("addressTextView", list.get(position).getName());
                // The result is set before finish so that the caller receives RESULT_OK along with
                // these extras.
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A non-static inner holder whose three views are bound once, in the constructor, through
     * ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvName)
        TextView tvName;
        @InjectView(R.id.tvAddress)
        TextView tvAddress;
        @InjectView(R.id.llAll)
        LinearLayout llAll;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
