/*
 * Binds the bound-car screen's views to DrivderBindCarActivity fields and sends taps on the left
 * header area to its onViewClicked; reset clears those fields.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class DrivderBindCarActivity$$ViewInjector
{

	/**
	 * findRequiredView fails with the quoted name when the layout lacks an id, so no field is left
	 * null silently.
	 */
	public static void inject(ButterKnife.Finder finder,final com.pelbevia.monitor.logistics.mine.activity.DrivderBindCarActivity target,Object source)
	{
		target.actionbarText=((TextView)finder.findRequiredView(source,R.id.actionbarText,"field 'actionbarText'"));
		target.onclickLayoutRight=((Button)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.onclick_layout_right,"field 'onclickLayoutRight'"));
		target.xlList=((XListView)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.xlList,"field 'xlList'"));
		// The left header view is not kept in a field; only its listener stays, passing the tapped
		// view on for an id check.
		finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.onclick_layout_left,"method 'onViewClicked'").setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view)
			{
				target.onViewClicked(view);
			}
		});
	}
	public static void reset(com.pelbevia.monitor.logistics.mine.activity.DrivderBindCarActivity activity)
	{
		activity.actionbarText=null;
		activity.onclickLayoutRight=null;
		activity.xlList=null;
	}
}
