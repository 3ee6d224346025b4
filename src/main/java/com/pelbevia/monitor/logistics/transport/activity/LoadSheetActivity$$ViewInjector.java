/*
 * Binds LoadSheetActivity's title, back area, lDlist list and right button by id and makes
 * back-area clicks call onViewClicked; reset sets the four fields back to null.
 */
package com.pelbevia.monitor.logistics.transport.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class LoadSheetActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final LoadSheetActivity target, Object source) {
		View view;
		// The title id is taken from the android.king.signature R class, and the rest come from
		// the app's R class.
		target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
		target.onclickLayoutLeft = (RelativeLayout) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.onViewClicked();
			}
		});
		// The view is cast to XListView, so the layout must use that class under the lDlist id or
		// the cast fails.
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.lDlist, "field 'lDlist'");
		target.lDlist = (XListView) view;
		view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclickLayout_right, "field 'onclickLayoutRight'");
		target.onclickLayoutRight = (Button) view;
	}

	public static void reset(LoadSheetActivity target) {
		target.actionbarText = null;
		target.onclickLayoutLeft = null;
		target.lDlist = null;
		target.onclickLayoutRight = null;
	}
}
