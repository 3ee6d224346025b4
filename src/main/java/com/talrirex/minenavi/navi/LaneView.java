/*
 * Shows the current lane icons as a horizontal strip on a nine-patch background. It creates its
 * own LaneDetector and listens to it; on showImages it stores the icon ids, brings a bitmap cache
 * up to date and rebuilds its child views, and then forwards every event to its own listeners.
 * Each lane is either a single image or a vertical stack of two, with a one-dp separator image
 * between lanes. Icon width comes from the aspect ratio of the 2-1.png reference image scaled to
 * the inner height.
 */
package com.talrirex.minenavi.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.navi.LaneDetector.OnLaneDetectorListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint("NewApi")
public class LaneView extends LinearLayout implements OnLaneDetectorListener
{
    private final static String ASSET_PREFIX = "navicore/ev/v3/lane/";

    /**
     * Bitmaps for the current lanes and the separator, keyed by asset path; the background and
     * reference bitmaps are kept outside it, so they are never recycled by updateCache.
     */
    private HashMap<String, Bitmap> mBitmapCache = new HashMap<String, Bitmap>();
    /**
     * Scratch set of asset paths needed by the latest icon list, rebuilt on each update.
     */
    private HashSet<String> mFileNameSet = new HashSet<String>();

    private LaneDetector mLaneDetector = null;

    private int mHeight = 0;
    private LaneDetector.LaneIconId[] mLaneIconIds = null;

    private Bitmap mBackgroudBitmap = null;
    private String mSepBitmapFileName = null;
    private Bitmap mNormBitmap = null;
    private int mIconMargin = 0;


    private CopyOnWriteArrayList<OnLaneDetectorListener> mListeners = new CopyOnWriteArrayList<OnLaneDetectorListener>();

    public LaneView(Context context)
    {
        super(context);
        init();
    }

    public LaneView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public LaneView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        mLaneDetector = new LaneDetector();
        mLaneDetector.addListener(this);

        mBackgroudBitmap = loadBitmap(ASSET_PREFIX + "bkg.png");
        // Used only for its size, to give every icon the same width-to-height ratio.
        mNormBitmap = loadBitmap(ASSET_PREFIX + "2-1.png");
        mSepBitmapFileName = ASSET_PREFIX + "sep.png";

        mIconMargin = NativeEnv.dp2px(3);

        setGravity(Gravity.CENTER_VERTICAL);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Recorded so that the next rebuild uses the laid-out height instead of the 50 dp default.
        mHeight = getHeight();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void layoutLanes()
    {
        removeAllViews();
        layout();
    }

    private void layout()
    {
        // default height is 50dp
        if(mHeight == 0)
            mHeight = NativeEnv.dp2px(50);

        final int w = getPaddingLeft() + getPaddingRight();
        final int h = mHeight - getPaddingTop() - getPaddingBottom();
        // Multiplying before dividing keeps precision: a 60x120 reference image at an inner height
        // of 130 gives 60*130/120 = 65.
        final int iw = mNormBitmap.getWidth() * h / mNormBitmap.getHeight();
        final int sw = NativeEnv.dp2px(1);
        final int iic = mIconMargin * 2;
        // Total width is padding plus each icon with both margins plus n-1 separators; with no
        // padding, 3 icons, iw 65, a margin of 9 and sw 3 this is (65+18)*3 + 3*2 = 255.
        final int lw = w + (iw + iic) * mLaneIconIds.length + sw * (mLaneIconIds.length - 1);

        // layout lane icons to this
        for(int i = 0; i < mLaneIconIds.length; i++)
        {
            String fileName = getIconFileName(mLaneIconIds[i]);
            View laneItemView = createLaneItemView(fileName, iw, h);
            addView(laneItemView);

            LinearLayout.LayoutParams lp = (LayoutParams) laneItemView.getLayoutParams();
            if(lp == null)
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // addView has already given the child its params from createLaneItemView, so only the
            // side margins are added here.
            lp.setMargins(mIconMargin, 0, mIconMargin, 0);
            laneItemView.setLayoutParams(lp);

            if(i != mLaneIconIds.length - 1)
                addView(createLaneItemView(mSepBitmapFileName, sw, h));
        }

        ViewGroup.LayoutParams ll = getLayoutParams();
        ll.width = lw;
        ll.height = mHeight;
        setLayoutParams(ll);
        // The nine-patch chunk stored in the asset is used to stretch the background over the new
        // width.
        NinePatchDrawable npd = new NinePatchDrawable(getResources(), mBackgroudBitmap, mBackgroudBitmap.getNinePatchChunk(), new Rect(), null);
        setBackground(npd);
    }

    /**
     * A name containing ";" becomes a vertical pair with the first file on top; getIconFileName
     * puts the upper image first. Bitmaps come only from the cache, so updateCache must run before
     * this.
     */
    private View createLaneItemView(String fileName, int width, int height)
    {
        View view = null;
        if(fileName.contains(";"))
        {
            String[] fileNames = getBitmapFileNames(fileName);
            view = new LinearLayout(getContext());
            LinearLayout linerLayout = (LinearLayout) view;
            linerLayout.setOrientation(LinearLayout.VERTICAL);
            {
                ImageView backImageView = new ImageView(getContext());
                backImageView.setImageBitmap(getBitmap(fileNames[0]));

                ImageView frontImageView = new ImageView(getContext());
                frontImageView.setImageBitmap(getBitmap(fileNames[1]));

                linerLayout.addView(backImageView);
                linerLayout.addView(frontImageView);
            }
        }
        else
        {
            view = new ImageView(getContext());
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap(getBitmap(fileName));
            // Only this one icon gets extra horizontal padding inside its slot.
            if(fileName.equals(ASSET_PREFIX + "1-2.png"))
                imageView.setPadding(mIconMargin, 0, mIconMargin, 0);
        }

        LinearLayout.LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if(lp == null)
            lp = new LayoutParams(width, height);
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Recycles and evicts cached bitmaps that the new list does not need, then loads the missing
     * ones, so bitmaps shared with the previous list are reused rather than reloaded.
     */
    private void updateCache(LaneDetector.LaneIconId[] laneIconIds)
    {
        mFileNameSet.clear();
        for(LaneDetector.LaneIconId laneIcon : laneIconIds)
        {
            String iconFileName = getIconFileName(laneIcon);
            if(iconFileName.contains(";"))
            {
                String[] fileNames = getBitmapFileNames(iconFileName);
                mFileNameSet.add(fileNames[0]);
                mFileNameSet.add(fileNames[1]);
            }
            else
            {
                mFileNameSet.add(iconFileName);
            }
        }
        mFileNameSet.add(mSepBitmapFileName); // 分离

        // remove cache item
        Iterator<Map.Entry<String, Bitmap>> it = mBitmapCache.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry<String, Bitmap> entry = it.next();
            if(!mFileNameSet.contains(entry.getKey()))
            {
                entry.getValue().recycle();
                it.remove();
            }
        }
        // add cache item
        for(String fileName : mFileNameSet)
        {
            if(!mBitmapCache.containsKey(fileName))
            {
                mBitmapCache.put(fileName, loadBitmap(fileName));
            }
        }
    }

    /**
     * With upper (0,0) and lower (2,1) the result is the single path ending "2-1.png"; with upper
     * (3,4) it is the 3-4.png path, a semicolon, then the 2-1.png path.
     */
    private String getIconFileName(LaneDetector.LaneIconId laneIcon)
    {
        if(laneIcon.upperX == 0 && laneIcon.upperY == 0)
        {
            return ASSET_PREFIX + laneIcon.lowerX + "-" + laneIcon.lowerY + ".png";
        }
        else
        {
            return ASSET_PREFIX + laneIcon.upperX + "-" + laneIcon.upperY + ".png" + ";"
                    + ASSET_PREFIX + laneIcon.lowerX + "-" + laneIcon.lowerY + ".png";
        }
    }

    private String[] getBitmapFileNames(String iconFileName)
    {
        return iconFileName.split(";");
    }

    private Bitmap getBitmap(String filename)
    {
        return mBitmapCache.get(filename);
    }

    /**
     * Returns null if the asset cannot be opened, and the caller keeps that null.
     */
    private Bitmap loadBitmap(String filename)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeStream(getResources().getAssets().open(filename));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onLaneDetectorEvent(int evt, Object data)
    {
        // Only showImages rebuilds the strip; hideImages and other events are passed on without
        // changing the views.
        if(evt == LaneDetector.Event.showImages)
        {
            mLaneIconIds = (LaneDetector.LaneIconId[]) data;
            updateCache(mLaneIconIds);
            layoutLanes();
        }

        for(Iterator<OnLaneDetectorListener> it = mListeners.iterator(); it.hasNext(); )
        {
            OnLaneDetectorListener l = it.next();
            l.onLaneDetectorEvent(evt, data);
        }
    }

    public void addListener(OnLaneDetectorListener listener)
    {
        mListeners.add(listener);
    }

    public void removeListener(OnLaneDetectorListener listener)
    {
        mListeners.remove(listener);
    }
}
