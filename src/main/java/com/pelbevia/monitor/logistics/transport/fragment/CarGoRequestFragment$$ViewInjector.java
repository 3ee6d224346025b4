/*
 * Binds and unbinds the fragment's list view: inject finds the required view with id
 * xlvCargoRequest in source and casts it into the target's field, and reset sets that field back
 * to null.
 */
package com.pelbevia.monitor.logistics.transport.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class CarGoRequestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarGoRequestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlvCargoRequest, "field 'xlvCargoRequest'");
    target.xlvCargoRequest = (XListView) view;
  }

  public static void reset(CarGoRequestFragment target) {
    target.xlvCargoRequest = null;
  }
}
