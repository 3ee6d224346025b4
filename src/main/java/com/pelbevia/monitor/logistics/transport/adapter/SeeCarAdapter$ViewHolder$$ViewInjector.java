/*
 * Binds the six TextView fields of a SeeCarAdapter.ViewHolder to views found by resource id under
 * a source view, and clears them again. The call ButterKnife.inject(this, view) in the holder's
 * constructor is what fills these fields, and reset releases them.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class SeeCarAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup goes through finder.findRequiredView, which fails with the quoted field
     * description if the id is not in the row, so every id here must exist in the row layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.transport.adapter.SeeCarAdapter.ViewHolder target, Object source)
    {
        target.tvCarNo = (TextView) finder.findRequiredView(source, R.id.tvCarNo, "field 'tvCarNo'");
        target.tvCarWeight = (TextView) finder.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight'");
        target.tvCarType = (TextView) finder.findRequiredView(source, R.id.tvCarType, "field 'tvCarType'");
        target.tvLength = (TextView) finder.findRequiredView(source, R.id.tvLength, "field 'tvLength'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tPhone = (TextView) finder.findRequiredView(source, R.id.tPhone, "field 'tPhone'");
    }
    
    /**
     * Setting every field to null drops the holder's references to its row views.
     */
    public static void reset(com.pelbevia.monitor.logistics.transport.adapter.SeeCarAdapter.ViewHolder target)
    {
        target.tvCarNo = null;
        target.tvCarWeight = null;
        target.tvCarType = null;
        target.tvLength = null;
        target.tvName = null;
        target.tPhone = null;
    }
}
