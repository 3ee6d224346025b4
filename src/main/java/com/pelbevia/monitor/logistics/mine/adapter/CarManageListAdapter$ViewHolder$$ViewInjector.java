/*
 * Binds the row holder's eleven view fields to the views with matching resource ids inside a row
 * view, and clears them again. inject must run before the holder's fields are read, and reset
 * drops every reference so the holder no longer points into the row.
 */
package com.pelbevia.monitor.logistics.mine.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

/**
 * ButterKnife injection for CarManageListAdapter$ViewHolder.
 */
public class CarManageListAdapter$ViewHolder$$ViewInjector
{
	/**
	 * Looks up each id in source through the finder and casts it to the field's type.
	 * findRequiredView fails with an exception, rather than returning null, when an id is absent
	 * from the row layout. The description string names the field in that failure message.
	 */
	public static void inject(ButterKnife.Finder finder, final CarManageListAdapter.ViewHolder target, Object source)
	{
		target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
		target.tvCarType = (TextView) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
		target.tvCarWeight = (TextView) finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'");
		target.tvCarColor = (TextView) finder.findRequiredView(source, R.id.tvCarColor, "field 'tvCarColor'");
		target.tvBindTime = (TextView) finder.findRequiredView(source, R.id.tvBindTime, "field 'tvBindTime'");
		target.tvBindDriverName = (TextView) finder.findRequiredView(source, R.id.tvBindDriverName, "field 'tvBindDriverName'");
		target.tvBindPhone = (TextView) finder.findRequiredView(source, R.id.tvBindPhone, "field 'tvBindPhone'");
		target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
		target.tvCarrierName = (TextView) finder.findRequiredView(source, R.id.tvCarrierName, "field 'tvCarrierName'");
		// The button strip is a RecyclerView, so this cast only succeeds if the layout uses that
		// widget for this id.
		target.Btnrecycle = (RecyclerView) finder.findRequiredView(source, R.id.Btnrecycle, "field 'Btnrecycle'");
		target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
	}

	/**
	 * Sets every field that inject fills back to null, in the same order. Any field added to
	 * inject needs a matching line here.
	 */
	public static void reset(CarManageListAdapter.ViewHolder target)
	{
		target.tvCarNo = null;
		target.tvCarType = null;
		target.tvCarWeight = null;
		target.tvCarColor = null;
		target.tvBindTime = null;
		target.tvBindDriverName = null;
		target.tvBindPhone = null;
		target.tvStatus = null;
		target.tvCarrierName = null;
		target.Btnrecycle = null;
		target.llAll = null;
	}
}
