/*
 * Draws a route traffic bar whose segments are coloured by state: a full-height horizontal strip
 * when the view is wider than tall, otherwise a vertical bar with rounded ends, a gray overlay for
 * the covered part and a car icon. setTmcSections turns section data, read as cumulative
 * percentages of the bar length, into rectangles in mTmcBarSegments, and onDraw paints from that
 * list. In the vertical mode reMeasure derives radii and a clip path from the current size, the
 * first onDraw scales the car icon and rebuilds that geometry, and the static bar is cached in a
 * bitmap redrawn only while mIsTmcUpdated is set. updateRatio moves the car and the gray overlay.
 */
package com.pelbevia.monitor.logistics.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.TmcBarSegment;
import com.pelbevia.monitor.logistics.util.Utils;
import com.talrirex.minenavi.navi.TmcSections;

import java.util.ArrayList;

/**
 * description 路况条
 */

public class TmcBar extends RelativeLayout {

    private final String TAG = "[TmcBar]";

    private Paint mPublicPaint;

    /**
     * Last section data passed in; onDraw reuses it to rebuild the segments after the icon is
     * scaled or the size changes.
     */
    TmcSections mTmcSections;
    /**
     * Segment rectangles in view coordinates; while the list is empty onDraw draws nothing.
     */
    ArrayList<TmcBarSegment> mTmcBarSegments = new ArrayList<>();
    /**
     * Decoded in init, then replaced once by a scaled copy in the first vertical onDraw.
     */
    private Bitmap mCarIcon = null;
    private Utils mUtils;
    /**
     * Keeps the icon scaling to one pass; scaling again would shrink or grow the already scaled
     * copy.
     */
    private boolean mIsCarIconWidthInited;

    /**
     * Horizontal inset of the coloured part from each side, which is also the thickness of the
     * white rim; init overwrites it with the left padding.
     */
    private int mDrawPadding = 3;
    /**
     * Outer cap radius is half the width; the small radius is that less mDrawPadding and shapes
     * the ends of the coloured part.
     */
    private float mBigCircleRadius = 0;
    private float mSmallCircleRadius = 0;
    /**
     * Corner radius in pixels for the bar ends; zero or a value wider than the view falls back to
     * half the width.
     */
    private float mTopBottomArcAngle;
    /**
     * 路况条裁剪路径
     */
    Path mClipPath = null;

    private Paint mDrawContentPaint;
    /**
     * Progress fraction: 0 puts the car at the bottom, 1 at the top.
     */
    private float mRatio = 0;
    /**
     * 存储静态的路况条图片
     */
    private Bitmap mSavedTmcMap = null;
    /**
     * True means mSavedTmcMap must be redrawn; it starts true so the first vertical draw builds
     * the cache.
     */
    private boolean mIsTmcUpdated = true;

    /**
     * Starts at -1 so the first comparison with the real size always triggers reMeasure.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    /**
     * Icon sizes stay zero until the first vertical onDraw, so segments built before then use the
     * full height.
     */
    private int mCarIconHeight = 0;
    private int mCarIconWidth = 0;
    private float mHalfCarIconHeight = 0;

    public TmcBar(Context context) {
        this(context, null);
    }

    public TmcBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmcBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mUtils = Utils.getInstance();
        mDrawPadding = getPaddingLeft();
        mCarIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.small_car_icon);
        initPaint();
        // A layout draws nothing of its own unless told to, and the bar is drawn in onDraw.
        setWillNotDraw(false);
    }


    private void initPaint() {
        mPublicPaint = new Paint();
        mDrawContentPaint = new Paint();
    }


    //设置路况条
    public void setTmcSections(TmcSections tmcSections) {

        int width = getWidth();
        int height = getHeight();
        //如果高小于宽，就是横屏
        if (height < width) {
            mTmcSections = tmcSections;
            int[] tmpPixels = mTmcSections.pixels;
            int[] pixels = new int[tmpPixels.length];
            for (int i = 0; i < tmpPixels.length; i++) {
                // Integer math truncates; with width 400 and percentages {25, 100} this gives
                // {100, 400}, so the rectangles run 0–100 and 100–400.
                pixels[i] = tmpPixels[i] * width / 100;
            }
            int[] states = mTmcSections.states;
            RectF rect;
            int start;
            int end;
            mTmcBarSegments.clear();
            for (int i = 0; i < (mTmcSections.length); i++) {
                TmcBarSegment segment = new TmcBarSegment();
                segment.colorStates = states[i];
                if (i > 0) {
                    start = pixels[(i - 1)];
                } else {
                    start = 0;
                }
                end = pixels[i];
                rect = new RectF(start, 0, end, height);
                segment.rect = rect;
                mTmcBarSegments.add(segment);
            }

        } else {
            // Marks the cached bitmap stale so onDraw repaints it from the new segments.
            mIsTmcUpdated = true;
            if (getWidth() != mWidth || getHeight() != mHeight) {
                reMeasure();
            }

            // Empty data becomes a single state-0 section; its one value is also the last, so its
            // ratio is 1 and one segment fills the bar.
            if (tmcSections.pixels.length == 0) {
                tmcSections = new TmcSections(new int[]{mHeight}, new int[]{0});
            }
            mTmcSections = tmcSections;

            int[] pixels = new int[mTmcSections.pixels.length];
            for (int i = 0; i < this.mTmcSections.length; i++) {// 根据pixels和控件实际高度，重新计算路况条中各段大小
                pixels[i] = mTmcSections.pixels[i] * getHeight() / 100;
            }

            float[] ratios = new float[pixels.length];
            // The last cumulative value is taken as the total, so the final segment always ends at
            // the top whatever the percentages add up to.
            float maxPiexl = pixels[pixels.length - 1];
            for (int i = 0; i < pixels.length; i++) {
                ratios[i] = pixels[i] / maxPiexl * 1.0f;
            }


            int[] states = mTmcSections.states;
            RectF rect;
            float start;
            float end;
            float top;
            float bottom;
            mTmcBarSegments.clear();
            // The icon height is left out so the bar runs between the lowest and highest car
            // centres.
            float validHeight = height - mCarIconHeight;
            for (int i = 0; i < this.mTmcSections.length; i++) {//初始化路况区间
                TmcBarSegment segment = new TmcBarSegment();
                segment.colorStates = states[i];
                if (i == 0) {
                    start = 0;
                } else {
                    start = ratios[i - 1] * validHeight;
                }

                if (i == 0) {
                    end = ratios[i];
                } else {
                    end = ratios[i] - ratios[i - 1];
                }
                // Segments stack upward from the bottom: height 200, icon 20, ratios {0.5, 1} give
                // validHeight 180, segment 0 from 100 to 190 and segment 1 from 10 to 100.
                top = height - (end * validHeight) - mHalfCarIconHeight - start;
                bottom = top + (end * validHeight);

                int left = mDrawPadding;
                int right = width - mDrawPadding;
                rect = new RectF(left, top, right, bottom);
                segment.rect = rect;
                mTmcBarSegments.add(segment);
            }

        }

        invalidate();
    }

    /**
     * 设置路况条圆角角度
     */
    public void setTmcBarArcAngle(int arcAngle) {
        // The value goes through mUtils.dp2Px and reMeasure rebuilds the clip path with it.
        mTopBottomArcAngle = mUtils.dp2Px(arcAngle);
        reMeasure();
        invalidate();
    }

    /**
     * 设置路况条上下两边的间隙
     *
     * @param padding 间隙宽度
     */
    public void setDrawPadding(int padding) {
        // reMeasure recomputes the small radius and the clip path from the new padding.
        mDrawPadding = padding;
        reMeasure();
        invalidate();
    }

    /**
     * 将路况条绘制到Bitmap中
     *
     * @param canvas canvas
     */
    private void drawTmcMap2Bitmap(Canvas canvas) {
        // Clears colour and other settings left on the shared paint by drawGray or onDraw.
        mPublicPaint.reset();
        mPublicPaint.setColor(Color.WHITE);
        /**
         * 绘制最终显示的路况条(需要上下两端圆弧，所以底下有矩形遮盖)
         */
        float centerX = mWidth * 0.5f;
        float circleRadius = mBigCircleRadius;
        RectF rectF;

        // Picks the corner radius by the same rule as reMeasure so the white caps match the clip.
        float arcAngle = mWidth * 0.5f;
        if (mTopBottomArcAngle != 0 && mTopBottomArcAngle <= mWidth) {
            arcAngle = mTopBottomArcAngle;
        }

        // White top cap centred on the top band edge, sized by the big radius, forms the outer
        // rim.
        float yc1 = mHalfCarIconHeight + mSmallCircleRadius;
        rectF = new RectF(centerX - circleRadius, yc1 - circleRadius, centerX + circleRadius, yc1 + circleRadius);
        canvas.drawRoundRect(rectF, arcAngle, arcAngle, mPublicPaint);

        float yc2 = mHeight - (mHalfCarIconHeight + mSmallCircleRadius);
        // The bottom cap reaches mDrawPadding further down than the top cap mirrored would.
        rectF = new RectF(centerX - mBigCircleRadius, yc2 - mSmallCircleRadius,
                centerX + mBigCircleRadius, yc2 + mSmallCircleRadius + mDrawPadding);//往下延伸一个mDrawPadding距离
        canvas.drawRoundRect(rectF, arcAngle, arcAngle, mPublicPaint);

        //中间矩形
        rectF = new RectF(0, mHalfCarIconHeight + mSmallCircleRadius, this.mWidth, this.mHeight - (mHalfCarIconHeight + mSmallCircleRadius));
        canvas.drawRect(rectF, mPublicPaint);
        // 绘制完两肩，在bitmap中绘制路况条
        canvas.save();
        // DIFFERENCE leaves out the band areas outside the inner rounded caps, so segments get
        // rounded ends inset by mDrawPadding inside the white outline.
        canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
        for (int i = 0; i < mTmcBarSegments.size(); i++) {
            TmcBarSegment segments = mTmcBarSegments.get(i);
            canvas.drawRect(segments.rect, getPaint(segments.colorStates));
        }
        canvas.restore();
    }

    /**
     * Must run after any change of size, padding, corner radius or icon height, since the radii
     * and clip path are built from them.
     */
    private void reMeasure() {
        this.mWidth = getWidth();
        this.mHeight = getHeight();


        mBigCircleRadius = this.mWidth * 0.5f;//底下圆弧
        mSmallCircleRadius = mBigCircleRadius - mDrawPadding;//里面圆弧
        float arcAngle = this.mWidth * 0.5f;
        if (mTopBottomArcAngle != 0 && mTopBottomArcAngle <= mWidth) {
            arcAngle = mTopBottomArcAngle;
        }
        //需要裁剪的两个矩形
        mClipPath = new Path();
        Path rectClipPath = new Path();
        // Bands from each outer edge to the centre line of its cap; the segments are cut here
        // except inside the inner caps.
        RectF topClipRectF = new RectF(0, 0, mWidth, mHalfCarIconHeight + mSmallCircleRadius);
        RectF bottomClipRectF = new RectF(0, mHeight - (mHalfCarIconHeight + mSmallCircleRadius), mWidth, mHeight);
        mClipPath.addRect(topClipRectF, Path.Direction.CW);
        mClipPath.addRect(bottomClipRectF, Path.Direction.CW);


        float centerX = mWidth * 0.5f;

        float yc1 = mHalfCarIconHeight + mSmallCircleRadius;
        RectF rectF1 = new RectF(centerX - mSmallCircleRadius, yc1 - mSmallCircleRadius, centerX + mSmallCircleRadius, yc1 + mSmallCircleRadius);

        float yc2 = mHeight - (mHalfCarIconHeight + mSmallCircleRadius);
        RectF rectF2 = new RectF(centerX - mSmallCircleRadius, yc2 - mSmallCircleRadius,
                centerX + mSmallCircleRadius, yc2 + mSmallCircleRadius);

        rectClipPath.addRoundRect(rectF1, arcAngle, arcAngle, Path.Direction.CW);
        rectClipPath.addRoundRect(rectF2, arcAngle, arcAngle, Path.Direction.CW);

        // Path.op needs API 19; below it the clip stays as the two whole bands, so segments end
        // flat at the cap centres.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mClipPath.op(rectClipPath, Path.Op.DIFFERENCE);
        }
    }

    public void updateRatio(float ratio) {

        // Values equal to three decimals are skipped: 0.1234 and 0.1239 both truncate to 123. A
        // ratio of 0 always redraws.
        if ((int) (mRatio * 1000) == (int) (ratio * 1000)&& ratio != 0) {
            return;
        }
        this.mRatio = ratio;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Nothing is drawn until setTmcSections has run.
        if (mTmcBarSegments.size() == 0) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        //如果高小于宽，就是横屏
        if (height < width) {
            for (int i = 0; i < mTmcBarSegments.size(); i++) {
                TmcBarSegment segments = mTmcBarSegments.get(i);
                canvas.drawRect(segments.rect, getPaint(segments.colorStates));
            }
        } else {

            if (mTmcBarSegments.size() == 0) {
                return;
            }
            if (!mIsCarIconWidthInited) {
                //根据控件宽度缩放小车图标
                int srcWidth = mCarIcon.getWidth();
                int srcHeight = mCarIcon.getHeight();
                // Scale is rounded to tenths: width 30 and icon width 20 give 300 / 20 = 15, so
                // scale 1.5.
                int carWidth = width * 10 / srcWidth;
                float scale = Math.round(carWidth) / 10.0f;

                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                mCarIcon = Bitmap.createBitmap(mCarIcon, 0, 0, srcWidth, srcHeight, matrix, true);
                mCarIconHeight = mCarIcon.getHeight();
                mCarIconWidth = mCarIcon.getWidth();
                mHalfCarIconHeight = mCarIconHeight * 0.5f;
                // The clip geometry and the segments depend on mHalfCarIconHeight, so both must be
                // rebuilt once the scaled icon size is known.
                reMeasure();
                setTmcSections(mTmcSections);
                mIsCarIconWidthInited = true;
            }

            //判断路况条宽度是否要重设
            if (getWidth() != this.mWidth || getHeight() != this.mHeight) {
                reMeasure();
                // The segments and the cached bar were made for the old size.
                setTmcSections(mTmcSections);
            }
            /**
             * 绘制最终显示的路况条
             */
            if (mIsTmcUpdated) {
                // A new bitmap is made at the current size each time the cache is stale.
                mSavedTmcMap = Bitmap.createBitmap(this.mWidth, this.mHeight, Bitmap.Config.ARGB_8888);
                Canvas tmpCanvas = new Canvas(mSavedTmcMap);
                drawTmcMap2Bitmap(tmpCanvas);
                mIsTmcUpdated = false;
            }

            mPublicPaint.reset();
            Rect srcRect = new Rect(0, 0, this.mWidth, this.mHeight);
            // Same rectangle as source and target, so the cache is copied 1:1.
            canvas.drawBitmap(mSavedTmcMap, srcRect, srcRect, mPublicPaint);
            drawGray(canvas);
            //绘制汽车小图标
            srcRect = new Rect(0, 0, mCarIconWidth, this.mCarIconHeight);
            // Car centre follows the gray top: height 200, icon 20, ratio 0.25 put it at 200 - 10
            // - 45 = 145.
            float ratio = (mHeight - mCarIconHeight) * this.mRatio;
            float center = this.mHeight - mHalfCarIconHeight - ratio;
            canvas.drawBitmap(mCarIcon, srcRect, getLocRect(center), mPublicPaint);


        }
    }

    private void drawGray(Canvas canvas) {
        canvas.save();
        mPublicPaint.reset();
        mPublicPaint.setColor(Color.GRAY);
        // Gray covers from the lowest car centre up to the current one; height 200, icon 20, ratio
        // 0.25 give top 145 and bottom 190.
        float prevDistance = mHeight - mCarIconHeight;
        float rectTop = mHeight - mHalfCarIconHeight - mRatio * prevDistance;
        float rectLeft = mDrawPadding;
        float rectRight = this.mWidth - mDrawPadding;
        float rectButtom = mHeight - mHalfCarIconHeight - ( 0) * prevDistance;
        RectF rectTmc = new RectF(rectLeft, rectTop, rectRight, rectButtom);
        // Same clip as the cached bar, so the gray keeps the rounded ends of the coloured part.
        canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
        canvas.drawRect(rectTmc, mPublicPaint);
        canvas.restore();
    }

    /**
     * 根据车标要在路况条中出现的位置(垂直方向为参考)
     */
    private RectF getLocRect(float value) {
        // The icon keeps its scaled size and is centred horizontally around the given vertical
        // centre.
        return new RectF((this.mWidth - this.mCarIconWidth) / 2.0f + 0,
                value - this.mCarIconHeight / 2.0f,
                this.mWidth - (this.mWidth - this.mCarIconWidth) / 2.0f,
                value + this.mCarIconHeight / 2.0f);
    }

    /**
     * 获得绘制画笔
     */
    public Paint getPaint(int bigState) {
        // One shared paint is reset and recoloured on each call, so a returned paint holds its
        // colour only until the next call.
        mDrawContentPaint.reset();
        switch (bigState) {
            // States 0, 5 and any unknown value all give the same blue.
            case 0:
                mDrawContentPaint.setColor(Color.parseColor("#006FFF"));//蓝色
                break;
            case 1:
                mDrawContentPaint.setColor(Color.parseColor("#5CE517"));//绿色
                break;
            case 2:
                mDrawContentPaint.setColor(Color.parseColor("#FFD400"));//黄色
                break;
            case 3:
                mDrawContentPaint.setColor(Color.parseColor("#FF4C4C"));//红色
                break;
            case 4:
                mDrawContentPaint.setColor(Color.parseColor("#701200"));//深红色
                break;
            case 5:
                mDrawContentPaint.setColor(Color.parseColor("#006FFF"));
                break;
            default:
                mDrawContentPaint.setColor(Color.parseColor("#006FFF"));
                break;
        }
        return mDrawContentPaint;
    }

}
