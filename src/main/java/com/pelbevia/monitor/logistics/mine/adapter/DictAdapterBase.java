/*
 * Lists NormalEntity items, showing each item's codeKey in a dictlist_item row with a divider view
 * below it. Rows are reused through a tagged holder, and the divider is hidden on the last
 * position only.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.NormalEntity;

import java.util.List;

public class DictAdapterBase extends BaseAdapter {
    private List<NormalEntity> list;
    private Context context;

    /**
     * Keeps the caller's list rather than copying it, so later changes to that list are visible to
     * the adapter.
     */
    public DictAdapterBase(Context context, List<NormalEntity> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are found once per new row; recycled rows reuse the cached holder from the
        // tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.dictlist_item, null);
            viewHolder.tv_item = ((TextView) convertView.findViewById(R.id.tv_item));
            viewHolder.view = ((View) convertView.findViewById(R.id.view));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // codeKey is the text shown for each entry.
        viewHolder.tv_item.setText(list.get(position).getCodeKey());
        // Both branches set visibility so a recycled last row gets its divider back when it moves
        // up. For a single-item list, position 0 hides it.
        if (position == list.size() - 1) {
            viewHolder.view.setVisibility(View.GONE);
        } else {
            viewHolder.view.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Cache of the two row views, filled manually in getView.
     */
    class ViewHolder {
        private TextView tv_item;
        private View view;
    }
}
