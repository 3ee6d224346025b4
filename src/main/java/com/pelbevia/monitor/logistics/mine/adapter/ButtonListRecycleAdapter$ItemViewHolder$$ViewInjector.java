/*
 * Binds and unbinds the single button_text field of ButtonListRecycleAdapter.ItemViewHolder. If
 * the id is missing, findRequiredView throws and names that field.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class ButtonListRecycleAdapter$ItemViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ButtonListRecycleAdapter.ItemViewHolder target, Object source)
  {
    target.button_text = ((TextView)finder.findRequiredView(source, R.id.button_text, "field 'button_text'"));
  }
  
  public static void reset(ButtonListRecycleAdapter.ItemViewHolder target)
  {
    target.button_text = null;
  }
}
