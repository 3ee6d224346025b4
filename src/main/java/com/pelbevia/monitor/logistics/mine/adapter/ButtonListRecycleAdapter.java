/*
 * Shows a RecyclerView of text buttons from a list of strings and reports the tapped button's text
 * to a GetMyData callback. The click listener is attached once per holder when the holder is
 * created. The text is read from the clicked view at tap time. setMyData must be called before any
 * tap, because the handler calls the stored callback directly.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelbevia.monitor.logistics.R;

import java.util.List;

public class ButtonListRecycleAdapter extends RecyclerView.Adapter<ButtonListRecycleAdapter.ItemViewHolder> {

    private Context mContext;
    private List<String> list;
    public ButtonListRecycleAdapter(Context context, List<String> buttonLists) {
        mContext = context;
        list = buttonLists;
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    @Override
    public ButtonListRecycleAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_button, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ButtonListRecycleAdapter.ItemViewHolder holder, final int position) {
        holder.button_text.setText(list.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.button_text)
        TextView button_text;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            initListener(itemView);
        }

        private void initListener(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reading the label from the view, instead of capturing a position, keeps the
                    // click correct after the holder is rebound to another row.
                    TextView textView = view.findViewById(R.id.button_text);
                   String text = textView.getText().toString();
                   getMyData.getData(text);
                }
            });
        }
    }

    /**
     * Set through setMyData. It is the single receiver for taps on all rows.
     */
    private GetMyData getMyData;

    public void setMyData(GetMyData getMyData) {
        this.getMyData = getMyData;
    }

    public interface GetMyData{
        void getData(String datastr);
    }
}
