package com.pelbevia.monitor.logistics.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.bean.SWAddressItemBean;
import com.pelbevia.monitor.logistics.bean.SWMapResultBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.home.adapter.SWMapAddrAdapter;
import com.pelbevia.monitor.logistics.net.QClitent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 地址搜索：按关键字查询地点，点选一条后由 SWMapAddrAdapter 把 name、poiX、poiY 交回导航页。
 */
public class MapAddressSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText etKeyword;
    /**
     * The adapter holds this same list, so results are swapped in place with clear and addAll,
     * never by assigning a new list.
     */
    private List<SWAddressItemBean> list = new ArrayList<>();
    private SWMapAddrAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_address_search);
        ((TextView) findViewById(R.id.actionbarText)).setText("地址搜索");
        etKeyword = (EditText) findViewById(R.id.etKeyword);
        RecyclerView recycle = (RecyclerView) findViewById(R.id.recycle);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SWMapAddrAdapter(this, list);
        recycle.setAdapter(adapter);
        findViewById(R.id.onclick_layout_left).setOnClickListener(this);
        findViewById(R.id.btnSearch).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back and btnSearch use this listener, so any other id counts as a search.
        if (v.getId() == R.id.onclick_layout_left) {
            finish();
            return;
        }
        // The keyword is trimmed. Blank input shows a toast and sends no request.
        String keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            MyToastView.showToast("请输入关键字", this);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        // The request runs on the io scheduler. The result comes back on the main thread, so the
        // list and adapter are touched only there.
        QClitent.getSWInstance().getSWAddressList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SWMapResultBean>() {
                    @Override
                    public void accept(SWMapResultBean result) {
                        // Old rows are cleared first. A reply with null data then shows an empty
                        // list and the no-data toast, not the previous search's rows.
                        list.clear();
                        if (result.getData() != null) {
                            list.addAll(result.getData());
                        }
                        adapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            MyToastView.showToast(getResources().getString(R.string.nodatestring), MapAddressSearchActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the previous results stay on screen unchanged.
                        MyToastView.showToast(getResources().getString(R.string.net_exception), MapAddressSearchActivity.this);
                    }
                });
    }
}
