/*
 * Binds thirteen views of the driver admission screen to DriverAdmissionActivity fields: the
 * header, the list, the filter inputs, the drawer and the status pickers. reset sets the same
 * thirteen fields back to null.
 */
package com.pelbevia.monitor.logistics.mine.activity;

import android.king.signature.R;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.view.xlistview.XListView;

public class DriverAdmissionActivity$$ViewInjector
{

	/**
	 * Each lookup uses findRequiredView, so a missing id fails with the quoted field name. No
	 * listeners are attached here because the activity sets them itself in initview.
	 */
	public static void inject(ButterKnife.Finder finder,final com.pelbevia.monitor.logistics.mine.activity.DriverAdmissionActivity target,Object source)
	{
		target.actionbarText=((TextView)finder.findRequiredView(source,R.id.actionbarText,"field 'actionbarText'"));
		target.onclickLayoutLeft=((RelativeLayout)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.onclick_layout_left,"field 'onclickLayoutLeft'"));
		target.onclickLayoutRight=((Button)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.onclick_layout_right,"field 'onclickLayoutRight'"));
		target.lvlist=((XListView)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.lvlist,"field 'lvlist'"));
		target.etDriver=((EditText)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.etDriver,"field 'etDriver'"));
		target.etPhone=((EditText)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.etPhone,"field 'etPhone'"));
		target.btnUpload=((Button)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.btnUpload,"field 'btnUpload'"));
		target.resetButton=((TextView)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.resetButton,"field 'resetButton'"));
		target.confirmButton=((TextView)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.confirmButton,"field 'confirmButton'"));
		target.menuRight=((LinearLayout)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.menu_right,"field 'menuRight'"));
		// Both the drawer and its right panel are bound, because the activity opens and closes
		// menuRight inside drawerLayout.
		target.drawerLayout=((DrawerLayout)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.drawer_layout,"field 'drawerLayout'"));
		target.tvStatus=((TextView)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.tvStatus,"field 'tvStatus'"));
		target.tvDriverStatus=((TextView)finder.findRequiredView(source,com.pelbevia.monitor.logistics.R.id.tvDriverStatus,"field 'tvDriverStatus'"));
	}
	/**
	 * Clears exactly the fields that inject set, though in a different order.
	 */
	public static void reset(com.pelbevia.monitor.logistics.mine.activity.DriverAdmissionActivity activity)
	{
		activity.actionbarText=null;
		activity.onclickLayoutLeft=null;
		activity.onclickLayoutRight=null;
		activity.lvlist=null;
		activity.etDriver=null;
		activity.etPhone=null;
		activity.btnUpload=null;
		activity.resetButton=null;
		activity.confirmButton=null;
		activity.menuRight=null;
		activity.drawerLayout=null;
		activity.tvDriverStatus=null;
		activity.tvStatus=null;
	}
}
