/*
 * Fills the ten TextView fields of DispatchdetailAdapter.ViewHolder from views found by id in a
 * row, and clears them again. ButterKnife.inject, called in the holder's constructor, arrives at
 * inject here. reset nulls the same fields, so the holder stops referencing the row's views.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

// Injector for DispatchdetailAdapter.ViewHolder
public class DispatchdetailAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup searches source, which is the row view, and fails with the quoted field
     * description if the id is absent. The layout must therefore contain all ten ids, and the cast
     * expects each of those views to be a TextView.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.transport.adapter.DispatchdetailAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
        target.tv_leixing = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_goodname, "field 'tv_goodname'");
        target.tv_goodname = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_material, "field 'tv_material'");
        target.tv_material = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_spec, "field 'tv_spec'");
        target.tv_spec = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_length, "field 'tv_length'");
        target.tv_length = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
        target.tv_weight = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_jiancount, "field 'tv_jiancount'");
        target.tv_jiancount = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tvweightcount, "field 'tvweightcount'");
        target.tvweightcount = (TextView) view;
        
        view = finder.findRequiredView(source, R.id.tv_note, "field 'tv_note'");
        target.tv_note = (TextView) view;
    }

    /**
     * Clears exactly the fields that inject sets, so a field added to one method must also be
     * added to the other.
     */
    public static void reset(DispatchdetailAdapter.ViewHolder target) {
        target.tv_type = null;
        target.tv_leixing = null;
        target.tv_goodname = null;
        target.tv_material = null;
        target.tv_spec = null;
        target.tv_length = null;
        target.tv_weight = null;
        target.tv_jiancount = null;
        target.tvweightcount = null;
        target.tv_note = null;
    }
}
