/*
 * Binds FreightCarQuantityActivity's title, back area, pull list and right button by id, and makes
 * a click on the back area call the activity's onViewClicked. reset nulls the same four fields.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class FreightCarQuantityActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final FreightCarQuantityActivity target, Object source) {
		View view;
		target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
		// The description names both the field and the click method; findRequiredView puts it in
		// the error raised when the id is absent from the layout.
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
		target.onclickLayoutLeft = (RelativeLayout) view;
		// The listener captures target, which is why the parameter is final.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lvlist, "field 'lvlist'");
		target.lvlist = (XListView) view;
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight'");
		target.onclickLayoutRight = (Button) view;
	}

	public static void reset(FreightCarQuantityActivity target) {
		target.actionbarText = null;
		target.onclickLayoutLeft = null;
		target.lvlist = null;
		target.onclickLayoutRight = null;
	}
}
