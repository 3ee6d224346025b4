/*
 * Binds LineUpInfoActivtiy's title, back area, right button and list by id and routes back-area
 * clicks to onViewClicked; reset clears the four fields.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class LineUpInfoActivtiy$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final LineUpInfoActivtiy target, Object source) {
		View view;
		target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
		target.onclickLayoutLeft = (RelativeLayout) view;
		// Each click on the back area calls onViewClicked on the captured target.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight'");
		target.onclickLayoutRight = (Button) view;
		// The layout id is listView while the field is xListView; the description uses the field
		// name in the error raised when the view is missing.
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.listView, "field 'xListView'");
		target.xListView = (XListView) view;
	}

	public static void reset(LineUpInfoActivtiy target) {
		target.actionbarText = null;
		target.onclickLayoutLeft = null;
		target.onclickLayoutRight = null;
		target.xListView = null;
	}
}
