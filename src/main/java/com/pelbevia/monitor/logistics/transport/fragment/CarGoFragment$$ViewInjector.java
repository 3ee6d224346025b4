/*
 * Binds CarGoFragment's xlvCargo field to the required XListView with that id in the source, and
 * reset sets the field back to null.
 */
package com.pelbevia.monitor.logistics.transport.fragment;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class CarGoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CarGoFragment target, Object source) {
    target.xlvCargo = ((XListView) finder.findRequiredView(source, R.id.xlvCargo, "field 'xlvCargo'"));
  }

  public static void reset(CarGoFragment target) {
    target.xlvCargo = null;
  }
}
