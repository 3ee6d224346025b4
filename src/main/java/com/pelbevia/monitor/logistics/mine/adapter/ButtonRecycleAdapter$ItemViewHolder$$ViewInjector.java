/*
 * Binds and unbinds the button_text field of ButtonRecycleAdapter.ItemViewHolder. A missing id
 * makes findRequiredView throw, with that field name in its message.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class ButtonRecycleAdapter$ItemViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ButtonRecycleAdapter.ItemViewHolder target, Object source)
  {
    target.button_text = ((TextView)finder.findRequiredView(source, R.id.button_text, "field 'button_text'"));
  }
  
  public static void reset(ButtonRecycleAdapter.ItemViewHolder target)
  {
    target.button_text = null;
  }
}
