/*
 * Shows one navigation turn icon in one of two ways, both occupying the same space. One is a
 * TurnIconDrawView fed with a TurnIconModel. The other is an ImageView holding a PNG read from the
 * app's assets by numeric id. Each setter makes its own child visible and sets the other to GONE,
 * so whichever setter ran last decides what is shown. The last id requested is remembered, so
 * repeating it skips the asset read.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;

public class TurnIconView extends RelativeLayout{

    private static final String TAG = "[TurnIconView]";

    private TurnIconDrawView mTurnIconDrawView;
    private ImageView mTurnIconImageView;

    private Context mContext;

    /**
     * -1 means no id has been requested yet, so the first setTurnIconId call reads an asset unless
     * the caller passes -1 itself.
     */
    private int mTurnIconId = -1;

    public TurnIconView(Context context) {
        this(context, null);
    }

    public TurnIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        mContext = context;

        mTurnIconDrawView = new TurnIconDrawView(context);
        mTurnIconImageView = new ImageView(context);

        RelativeLayout.LayoutParams turnIconDrawLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams turnIconImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // The -1 is RelativeLayout.TRUE, which switches the verb-only CENTER_IN_PARENT rule on.
        turnIconDrawLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        turnIconImageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // Because the image view is added second, it draws above the draw view. Until either
        // setter runs, both children are visible.
        addView(mTurnIconDrawView, turnIconDrawLayoutParams);
        addView(mTurnIconImageView, turnIconImageLayoutParams);
    }

    public void setTurnIconModel(TurnIconModel current) {
        mTurnIconImageView.setVisibility(GONE);
        mTurnIconDrawView.setVisibility(VISIBLE);
        mTurnIconDrawView.updateTurnIconModel(current);
    }

    public void setTurnIconId(int turnIconId) {
        mTurnIconImageView.setVisibility(VISIBLE);
        mTurnIconDrawView.setVisibility(GONE);
        // The id is recorded before loading. If the load returns null, the previous drawable stays
        // in the ImageView, and later calls with the same id only toggle visibility.
        if (mTurnIconId != turnIconId) {
            mTurnIconId = turnIconId;
            // For id 12 the asset path is navicore/ev/v3/turn_icons/turn_icons12.png.
            Drawable drawable = loadImageFromAsserts("navicore/ev/v3/turn_icons/turn_icons" + turnIconId +".png");
            if(null != drawable){
                mTurnIconImageView.setImageDrawable(drawable);
            }
        }
    }

    /**
     * 从asserts文件夹中加载图片
     */
    private Drawable loadImageFromAsserts(String name) {
        AssetManager mAssetManager = mContext.getResources().getAssets();
        Drawable d = null;
        try {
            // Any exception, such as a missing asset, is printed and swallowed, leaving d null for
            // the caller to check.
            InputStream is = mAssetManager.open(name);
            d = Drawable.createFromStream(is, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }
}
