package com.pelbevia.monitor.logistics.home.adapter;

import android.content.Context;

import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;

import java.util.List;

/**
 * 货场分类列表: one row per "loading_type" dictionary entry, showing its code key. The rows are
 * those of DictAdapter.
 */
public class GoodTypeAdapter extends DictAdapter {

    /**
     * Adds nothing to DictAdapter; the list is handed over as given.
     */
    public GoodTypeAdapter(Context context, List<DictListBean> list) {
        super(context, list);
    }
}
