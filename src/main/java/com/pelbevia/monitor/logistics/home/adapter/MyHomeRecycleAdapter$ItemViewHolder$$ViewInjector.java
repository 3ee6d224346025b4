/*
 * Connects one home grid tile's views to an ItemViewHolder and disconnects them again. inject
 * looks up the text and image views by id through the finder and casts each into its field; reset
 * sets both fields back to null.
 */
package com.pelbevia.monitor.logistics.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class MyHomeRecycleAdapter$ItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyHomeRecycleAdapter.ItemViewHolder target, Object source) {
    View view;
    // The quoted field name is the description findRequiredView uses when it reports that the id
    // is missing from the inflated item.
    view = finder.findRequiredView(source, R.id.tv_item, "field 'tvItem'");
    target.tvItem = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = (ImageView) view;
  }

  public static void reset(MyHomeRecycleAdapter.ItemViewHolder target) {
    target.tvItem = null;
    target.ivItem = null;
  }
}
