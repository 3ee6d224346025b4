/*
 * Binds the nine view fields of TransportDetailAdapter.ViewHolder to views looked up by id in a
 * given source, and clears them again. ButterKnife resolves this class by its name when the
 * holder's constructor calls ButterKnife.inject. inject must run before the adapter sets text on
 * any field. reset nulls the same fields so the holder no longer points at those views.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class TransportDetailAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each findRequiredView call fails if its id is not in source, and the quoted field name
     * identifies which binding failed. Every view is cast to TextView, including the two dispatch
     * fields.
     */
    public static void inject(ButterKnife.Finder finder, final TransportDetailAdapter.ViewHolder target, Object source)
    {
        target.tvgoodname = ((TextView) finder.findRequiredView(source, R.id.tvgoodname, "field 'tvgoodname'"));
        target.tvspec = ((TextView) finder.findRequiredView(source, R.id.tvspec, "field 'tvspec'"));
        target.tvmaterial = ((TextView) finder.findRequiredView(source, R.id.tvmaterial, "field 'tvmaterial'"));
        target.tvproducer = ((TextView) finder.findRequiredView(source, R.id.tvproducer, "field 'tvproducer'"));
        target.tvlength = ((TextView) finder.findRequiredView(source, R.id.tvlength, "field 'tvlength'"));
        target.tvweight = ((TextView) finder.findRequiredView(source, R.id.tvweight, "field 'tvweight'"));
        target.tvjiancount = ((TextView) finder.findRequiredView(source, R.id.tvjiancount, "field 'tvjiancount'"));
        target.etdispatchweight = ((TextView) finder.findRequiredView(source, R.id.etdispatchweight, "field 'etdispatchweight'"));
        target.etdispatchcount = ((TextView) finder.findRequiredView(source, R.id.etdispatchcount, "field 'etdispatchcount'"));
    }

    /**
     * Sets exactly the fields that inject assigns back to null and leaves the holder object itself
     * in place.
     */
    public static void reset(TransportDetailAdapter.ViewHolder target)
    {
        target.tvgoodname = null;
        target.tvspec = null;
        target.tvmaterial = null;
        target.tvproducer = null;
        target.tvlength = null;
        target.tvweight = null;
        target.tvjiancount = null;
        target.etdispatchweight = null;
        target.etdispatchcount = null;
    }
}
