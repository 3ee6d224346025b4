/*
 * Binds DriverActivity's title, back area, right button and driver list by id, and reset nulls the
 * same four fields; inject has to run after the layout is set so each lookup finds its view in it.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DriverActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final DriverActivity target, Object source) {
		View view;
		// The title id comes from the android.king.signature R class, while the other three ids
		// come from the app's own R class, so both resource sets must define them.
		target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft'");
		target.onclickLayoutLeft = (RelativeLayout) view;
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight'");
		target.onclickLayoutRight = (Button) view;
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvlist, "field 'lvlist'");
		target.lvlist = (ListView) view;
	}

	public static void reset(DriverActivity target) {
		target.actionbarText = null;
		target.onclickLayoutLeft = null;
		target.onclickLayoutRight = null;
		target.lvlist = null;
	}
}
