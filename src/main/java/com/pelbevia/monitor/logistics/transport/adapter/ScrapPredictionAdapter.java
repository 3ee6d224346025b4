/*
 * Lists scrap materials, each row with a check box, and lets the user flag materials. A click on a
 * row's box runs msingCheck on the shared bean list. Checking a box clears every other flag, while
 * unchecking clears only that row's flag. notifyDataSetChanged then redraws every row from the
 * flags. selectList returns the beans whose flag is set, so callers read the choice from the
 * beans, not from the views.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.ScrapPredictionBean;

import java.util.ArrayList;
import java.util.List;

public class ScrapPredictionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list. Its beans' check flags are the only record of selection and are changed
     * in place.
     */
    private List<ScrapPredictionBean> list;

    public ScrapPredictionAdapter(Context context, List<ScrapPredictionBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied
            // against the list.
            convertView = View.inflate(context, R.layout.scrapprediction_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on each call so that it captures this call's position. A recycled
        // row would otherwise keep the listener of the position it last showed.
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // gives the new state.
                boolean checked = checkBox.isChecked();
                msingCheck(position, checked);
                // Redrawing every row is needed because checking one box may have cleared flags
                // shown in other rows.
                notifyDataSetChanged();
            }
        });
        // setChecked does not fire the OnClickListener, so syncing the box to the flag here does
        // not loop back into msingCheck.
        holder.radioButton.setChecked(list.get(position).isCheckFlag());
        holder.tvScrapName.setText(list.get(position).getMaterialName());

        return convertView;
    }

    /**
     * For example, with three beans, checking row 1 gives flags false, true, false. Unchecking row
     * 1 clears only its own flag, on each pass of the loop, and leaves the others unchanged. An
     * empty list changes nothing.
     */
    private void msingCheck(int position, boolean checked) {
        for (int i = 0; i < list.size(); i++) {
            if (checked) {
                if (position == i) {
                    list.get(i).setCheckFlag(true);
                } else {
                    list.get(i).setCheckFlag(false);
                }
            } else {
                list.get(position).setCheckFlag(false);
            }
        }
    }

    //根据选中状态 得到选中的要保存的list
    public List<ScrapPredictionBean> selectList() {
        // Holds the same bean objects as the adapter's list, so edits to them show in both. The
        // result is empty when no flag is set.
        List<ScrapPredictionBean> newlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheckFlag()) {
                newlist.add(list.get(i));
            }
        }
        return newlist;
    }


    /**
     * The fields are package-private because ScrapPredictionAdapter$ViewHolder$$ViewInjector
     * assigns them directly.
     */
    class ViewHolder {
        @InjectView(R.id.radioButton)
        CheckBox radioButton;
        @InjectView(R.id.tvScrapName)
        TextView tvScrapName;
        @InjectView(R.id.llAll)
        LinearLayout llAll;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
