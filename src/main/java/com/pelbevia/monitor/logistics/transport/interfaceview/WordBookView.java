/*
 * Callback contract that delivers a list of DictListBean entries together with a TextView.
 */
package com.pelbevia.monitor.logistics.transport.interfaceview;

import android.widget.TextView;

import com.pelbevia.monitor.logistics.bean.DictListBean;

import java.util.List;

public interface WordBookView {

    void getData(List<DictListBean> list, TextView view);
}
