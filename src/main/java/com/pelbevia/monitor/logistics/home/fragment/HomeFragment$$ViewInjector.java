/*
 * Binds HomeFragment's annotated view fields to views found in a source object and clears them
 * again. inject resolves each id through the supplied Finder, casts the result to the field's
 * declared type and assigns it to the target. reset nulls the same five fields so the fragment no
 * longer holds views after its layout is discarded.
 */
package com.pelbevia.monitor.logistics.home.fragment;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.imagecycleview.ImageCycleView;

public class HomeFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * field null; the description string names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.home.fragment.HomeFragment target, Object source) {
    View view;
    // The action bar title id comes from the android.king.signature R class, unlike the other four
    // ids.
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.adViewHome, "field 'adViewHome'");
    target.adViewHome = (ImageCycleView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.myhome_recycle, "field 'myhome_recycle'");
    target.myhome_recycle = (RecyclerView) view;
  }

  /**
   * Must clear exactly the fields inject assigns, so adding a binding means adding its null here
   * too.
   */
  public static void reset(com.pelbevia.monitor.logistics.home.fragment.HomeFragment target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.adViewHome = null;
    target.myhome_recycle = null;
  }
}
