/*
 * Binds CarActivity's four view fields to the views with matching ids in source, and reset clears
 * them again. Inject must run before any of these fields is used.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class CarActivity$$ViewInjector {
  /**
   * Each lookup is required. If the layout lacks one of these ids, the finder fails with the
   * quoted field description instead of leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final CarActivity target, Object source) {
    target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.onclickLayoutLeft = (RelativeLayout) finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft'");
    target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
    target.lvlist = (ListView) finder.findRequiredView(source, R.id.lvlist, "field 'lvlist'");
  }

  public static void reset(CarActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.lvlist = null;
  }
}
