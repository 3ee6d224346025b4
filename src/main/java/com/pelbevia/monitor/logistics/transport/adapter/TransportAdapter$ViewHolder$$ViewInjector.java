/*
 * Binds the twenty views of a TransportAdapter.ViewHolder by resource id under a row view, and
 * clears them. Fifteen are TextViews for order codes, status, places, amounts, prices and time.
 * Two are Buttons, and three are LinearLayouts used to show or hide whole sections.
 * ButterKnife.inject(this, view) in the holder's constructor relies on inject, and reset sets each
 * field back to null.
 */
package com.pelbevia.monitor.logistics.transport.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbevia.monitor.logistics.R;

public class TransportAdapter$ViewHolder$$ViewInjector
{
    /**
     * Each lookup fails with the quoted field name when the id is absent from the row. Renaming an
     * id therefore means changing the holder's annotation and this lookup together.
     */
    public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.transport.adapter.TransportAdapter.ViewHolder target, Object source)
    {
        target.tvtransportcode = (TextView) finder.findRequiredView(source, R.id.tvtransportcode, "field 'tvtransportcode'");
        target.tvsupplycode = (TextView) finder.findRequiredView(source, R.id.tvsupplycode, "field 'tvsupplycode'");
        target.state = (TextView) finder.findRequiredView(source, R.id.state, "field 'state'");
        target.tv_customer = (TextView) finder.findRequiredView(source, R.id.tv_customer, "field 'tv_customer'");
        target.tv_targetPlace = (TextView) finder.findRequiredView(source, R.id.tv_targetPlace, "field 'tv_targetPlace'");
        target.tv_putGoodsPlace = (TextView) finder.findRequiredView(source, R.id.tv_putGoodsPlace, "field 'tv_putGoodsPlace'");
        target.tv_allweight = (TextView) finder.findRequiredView(source, R.id.tv_allweight, "field 'tv_allweight'");
        target.tv_residueweight = (TextView) finder.findRequiredView(source, R.id.tv_residueweight, "field 'tv_residueweight'");
        target.tv_sendform = (TextView) finder.findRequiredView(source, R.id.tv_sendform, "field 'tv_sendform'");
        target.tv_privcetype = (TextView) finder.findRequiredView(source, R.id.tv_privcetype, "field 'tv_privcetype'");
        target.tv_transportprice = (TextView) finder.findRequiredView(source, R.id.tv_transportprice, "field 'tv_transportprice'");
        target.tv_allprice = (TextView) finder.findRequiredView(source, R.id.tv_allprice, "field 'tv_allprice'");
        target.tvCodeType = (TextView) finder.findRequiredView(source, R.id.tvCodeType, "field 'tvCodeType'");
        target.tvCode = (TextView) finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
        target.tv_creattime = (TextView) finder.findRequiredView(source, R.id.tv_creattime, "field 'tv_creattime'");
        // These two fields are cast to Button even though their names start with tv. The cast must
        // match the widget type in the row layout, or it throws ClassCastException.
        target.tv_ddinfo = (Button) finder.findRequiredView(source, R.id.tv_ddinfo, "field 'tv_ddinfo'");
        target.tv_diaodu = (Button) finder.findRequiredView(source, R.id.tv_diaodu, "field 'tv_diaodu'");
        // These three are layouts rather than text views. The adapter toggles lldiaodu for the
        // dispatch section, toggles llCode together with the code type and code text, and passes
        // llAll to AppUtils.listLinePadding.
        target.lldiaodu = (LinearLayout) finder.findRequiredView(source, R.id.lldiaodu, "field 'lldiaodu'");
        target.llAll = (LinearLayout) finder.findRequiredView(source, R.id.llAll, "field 'llAll'");
        target.llCode = (LinearLayout) finder.findRequiredView(source, R.id.llCode, "field 'llCode'");
    }
    
    /**
     * Nulling every field lets the holder drop its row views, so this field list must stay in step
     * with inject.
     */
    public static void reset(com.pelbevia.monitor.logistics.transport.adapter.TransportAdapter.ViewHolder target)
    {
        target.tvtransportcode = null;
        target.tvsupplycode = null;
        target.state = null;
        target.tv_customer = null;
        target.tv_targetPlace = null;
        target.tv_putGoodsPlace = null;
        target.tv_allweight = null;
        target.tv_residueweight = null;
        target.tv_sendform = null;
        target.tv_privcetype = null;
        target.tv_transportprice = null;
        target.tv_allprice = null;
        target.tvCodeType = null;
        target.tvCode = null;
        target.tv_creattime = null;
        target.tv_ddinfo = null;
        target.tv_diaodu = null;
        target.lldiaodu = null;
        target.llAll = null;
        target.llCode = null;
    }
}
