/*
 * Fills and clears the two ImageView fields of a TakeArrivlePhotoAdapter.ViewHolder, the photo and
 * its delete button, by id lookup under the row view.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class TakeArrivlePhotoAdapter$ViewHolder$$ViewInjector
{
    /**
     * findRequiredView fails if either id is missing from the row, so both ids must exist in the
     * inflated layout.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.transport.adapter.TakeArrivlePhotoAdapter.ViewHolder target, Object source)
    {
        target.ivPhoto = (ImageView) finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
        target.ivDeletePhoto = (ImageView) finder.findRequiredView(source, R.id.ivDeletePhoto, "field 'ivDeletePhoto'");
    }
    
    public static void reset(com.pelbevia.monitor.logistics.transport.adapter.TakeArrivlePhotoAdapter.ViewHolder target)
    {
        target.ivPhoto = null;
        target.ivDeletePhoto = null;
    }
}
