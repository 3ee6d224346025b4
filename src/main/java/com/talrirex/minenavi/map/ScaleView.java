/*
 * Draws a map scale bar with a distance label in one of four corners of the view, and optionally a
 * second imperial bar and label beneath it. setMapView must be called first. updateScale then
 * clamps the zoom level and picks labels and a metre value from the tables of the current data
 * generation. It turns that value into a pixel width from the map's traditional scale and the
 * screen density, and schedules a redraw. onDraw places the bar rectangle from mDrawPos and draws
 * the text according to mTextAlign. It fills the bar from a nine-patch if one has been set,
 * otherwise it draws the bar with drawScale and drawScaleDef.
 */
package com.talrirex.minenavi.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.talrirex.minenavi.mapdal.ResourceManager;
import com.talrirex.minenavi.mapdal.WorldManager;

/**
 * 比例尺视图
 */

public class ScaleView extends View {

    /**
     * 位置枚举
     */
    public static class Pos {
        /**
         * Corner codes read by the switch in onDraw; any other value passed to setDrawPos gives an
         * empty bar rectangle at the origin.
         */
        public static final int leftTop = 0;
        public static final int leftBottom = 1;
        public static final int rightTop = 2;
        public static final int rightBottom = 3;
    }

    // 比例尺描述
    private static final String SCALE_DESCS[] = {"500km", "250km", "100km", "50km", "25km", "10km", "5km", "2.5km", "1km", "500m", "250m",
            "100m", "50m", "25m", "10m", "5m", "1m", "0.5m"};

    // 英寸比例尺描述
    private static final String SCALE_DESCS_INCH[] = {"250mi", "125mi", "50mi", "25mi", "12.5mi",
            "5mi", "2.5mi", "1mi", "0.5mi",
            "1000ft",
            "500ft", "200ft", "100ft", "50ft", "20ft", "10ft", "2ft", "1ft"};

    // 比例尺值
    private static final int SCALE_VALUE[] = {1000 * 1000, 500 * 1000, 200 * 1000, 100 * 1000,
            50 * 1000, 20 * 1000, 10 * 1000, 5 * 1000, 2 * 1000, //千米
            1000, 500, 200, 100, 50, 20, 10, 5, 2};  //米
    /**
     * updateScale divides densityDpi by this to get pixels per centimetre, which turns a metre
     * value from SCALE_VALUE (index-aligned with SCALE_DESCS and SCALE_DESCS_INCH) into a width.
     */
    private static final float In2Cm = 2.54f;
    /**
     * Miles2TwoKm and TwoFt2Meter only scale the metric bar width in updateScale to get the
     * imperial bar width, the first for mile labels and the second for foot labels.
     */
    private static final float Miles2TwoKm = 0.805f;
    private static final float TwoFt2Meter = 0.6096f;

    // 比例尺描述(数据代次为3时)
    private static final String SCALE_DESCS_N[] = {"1000km", "500km", "200km", "100km", "50km", "25km", "20km",
            "10km", "5km", "2km", "1km", "500m", "200m", "100m", "50m", "20m", "10m", "5m", "2m", "1m"};

    // 比例尺值(数据代次为3时)
    private static final int SCALE_VALUE_N[] = {1000 * 1000, 500 * 1000, 200 * 1000, 100 * 1000,
            50 * 1000, 25 * 1000, 20 * 1000, 10 * 1000, 5 * 1000, 2 * 1000, //千米
            1000, 500, 200, 100, 50, 20, 10, 5, 2, 1};  //米

    /**
     * 对齐方式
     */
    public static class Align {
        /**
         * Codes for setTextAlign; onDraw tests only center and left, so every other value is drawn
         * right-aligned.
         */
        static final int center = 0;
        static final int right = 1;
        static final int left = 2;

    }

    /**
     * mMapView gates updateScale; mMineMap is taken from it once, on the first updateScale, and is
     * kept even if setMapView later passes another view.
     */
    private MapView mMapView = null;
    private Paint mPaint = null;
    private NinePatch mNinePatch = null;
    private Context mContext = null;

    /**
     * Bar geometry in pixels: mScaleWidth starts at 2 and changes only when updateScale computes a
     * width under 400; mScaleHeight has no setter.
     */
    private int mDrawPos = Pos.leftTop;
    private int mScaleWidth = 2;
    private int mScaleHeight = 12;
    private int mScaleWidthInch = 2;
    private int mTextColor = Color.BLACK;
    /**
     * mText stays null until updateScale has run with a map view set, and onDraw draws nothing
     * while it is null.
     */
    private String mText = null;
    private String mTextInch = null;
    private int mTextSize = 22;
    private int mScaleSpace = 3;
    private int mScaleLineWidth = 5;
    private int mScaleBorderColor = Color.BLACK;
    private int mScaleColor = Color.BLACK;
    private int mTextAlign = Align.center;
    /**
     * When true, onDraw adds the second label and, when there is no nine-patch, the second bar
     * below the first.
     */
    private boolean mIsInchEnable = false;

    private MineMap mMineMap = null;
    private Vector2DF mZoomLevelRange = null;

    // 以下为绘图需要的变量，为了优化，放在类中，以免每次调用onDraw，都要new一个对象
    private Rect mClipRect = new Rect();
    private Rect mScaleRect = new Rect();
    private Rect mScaleLineRect = new Rect();
    private PointF mPoint1 = new PointF();
    private PointF mPoint2 = new PointF();
    private PointF mPoint3 = new PointF();
    private PointF mPoint4 = new PointF();

    /**
     * 构造
     *
     * @param context 上下文
     */
    public ScaleView(Context context) {
        super(context);

        // willNotDraw is cleared so that onDraw runs; the context must be an Activity, because
        // updateScale casts it to one to read display metrics.
        this.setWillNotDraw(false);

        init(context);

        mContext = context;

    }

    /**
     * 构造（在xml中使用该视图时，会使用这个构造函数)
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setWillNotDraw(false);


        init(context);

        mContext = context;

    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        mPaint = new Paint();
    }

    /**
     * 设置所属地图view
     *
     * <p>在设置所属的MapView before，该类在底层不会从地图获取比例尺</p>
     *
     * @param mapView MapView
     */
    public void setMapView(MapView mapView) {
        // Until this is called, updateScale returns at once, so no text or width is set and onDraw
        // draws nothing.
        this.mMapView = mapView;
    }

    /**
     * 设置比例尺线条的颜色
     *
     * @param color 颜色值
     */
    public void setScaleBorderColor(int color) {
        this.mScaleBorderColor = color;
    }

    /**
     * 设置比例尺颜色
     *
     * @param color 颜色值
     */
    public void setScaleColor(int color) {
        this.mScaleColor = color;
    }

    /**
     * 设置对齐方式
     *
     * <p>参考Align</p>
     *
     * @param align 具体请参看Align类
     */
    public void setTextAlign(int align) {
        this.mTextAlign = align;
    }

    /**
     * 是否显示英寸比例尺
     *
     * @param enable true 显示
     */
    public void enableInchScale(boolean enable) {
        this.mIsInchEnable = enable;
    }

    /**
     * 设置比例尺上文字大小
     *
     * @param size 文字大小
     */
    public void setScaleTextSize(int size) {
        this.mTextSize = size;
    }

    /**
     * 设置比例尺线粗
     *
     * @param width px
     */
    public void setScaleLineWidth(int width) {
        mScaleLineWidth = width;
    }

    /**
     * 设置绘图
     *
     * <p>使用nine patch</p>
     *
     * @param resId resource id
     */
    public void setScaleResource(int resId) {
        // onDraw stretches the decoded bitmap over the bar rectangle according to its nine-patch
        // chunk; once it is set, the bars drawn by drawScale and drawScaleDef are skipped.
        Bitmap bitmap = BitmapFactory.decodeResource(ResourceManager.getResources(), resId);
        mNinePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
        invalidate();
    }

    /**
     * 更新比例尺
     *
     * @param level Float比例尺级别
     */
    public void updateScale(float level) {
        if (null == mMapView) {
            return;
        }

        // Levels are clamped to the table size of the current data generation: SCALE_DESCS,
        // SCALE_DESCS_INCH and SCALE_VALUE hold 18 entries, the generation-3 tables hold 20.
        int levelCount = WorldManager.getInstance().getNaviDataGeneration() != 3
                ? SCALE_DESCS.length : SCALE_DESCS_N.length;
        // For example, 25.0 becomes 19 in generation 3, and -1 becomes 0 in either generation.
        if (level < 0) {
            level = 0;
        } else if (level > levelCount - 1) {
            level = levelCount - 1;
        }

        if (null == mMineMap) {
            mMineMap = mMapView.getMap();
        }

        // The label and the metre value use the level rounded up, so 3.2 picks entry 4; the
        // imperial ratio below uses the level truncated, which is 3.
        int intLevel = (int) Math.ceil(level);
        mText = getScaleDesc(intLevel);
        mTextInch = getScaleDescInch(intLevel);
        // The cast needs an Activity context; the density comes from the metrics of the default
        // display.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // Metres divided by the map's traditional scale are multiplied by 100 and by
        // densityDpi/2.54, the pixels per centimetre; with densityDpi 254 that last factor is 100,
        // so a first quotient of 0.01 gives 0.01*100*100 = 100 px.
        float scaleWidth = getScale(intLevel) / mMineMap.getTraditionalMapScale() * 100.f *
                ((float) dm.densityDpi / In2Cm);
        // Widths of 400 px or more are dropped, and the previous mScaleWidth is kept.
        if (scaleWidth < 400) {
            mScaleWidth = (int) scaleWidth;
        }

        // With mScaleWidth 100 outside generation 3, level 5 gives (int)80.5 = 80, level 8 gives
        // (int)64.4 = 64, and level 12 gives (int)60.96 = 60.
        int nLevel = (int) level;
        // Generation 3 repeats the metric label, so the second bar keeps the metric width.
        // Otherwise levels below 8 label miles and use the 0.805 ratio; level 8 adds a further
        // 0.8; higher levels label feet and use 0.6096.
        if (WorldManager.getInstance().getNaviDataGeneration() == 3)
            mScaleWidthInch = mScaleWidth;
        else if (nLevel < 8)
            mScaleWidthInch = (int) (mScaleWidth * Miles2TwoKm);
        else if (nLevel == 8)
            mScaleWidthInch = (int) (mScaleWidth * Miles2TwoKm * 0.8);
        else
            mScaleWidthInch = (int) (mScaleWidth * TwoFt2Meter);

        // postInvalidate lets this be called off the UI thread; onDraw then reads the new text and
        // widths.
        postInvalidate();
    }

    /**
     * 更新比例尺颜色
     *
     * @param color 颜色值
     */
    public void updateScaleTextColor(int color) {
        // Sets only the text colour; the bar colours come from setScaleBorderColor and
        // setScaleColor.
        mTextColor = color;
        invalidate();
    }

    /**
     * 根据地图比例尺，格式化为文字
     *
     * @param level Int比例尺级别
     * @return 格式化后的文字
     */
    private String getScaleDesc(int level) {
        // Callers pass a level that updateScale has already clamped to the table size of the
        // current generation; mZoomLevelRange is fetched from the map only while it is still null.
        if (null == mZoomLevelRange) {
            mZoomLevelRange = mMineMap.getZoomLevelRange();
        }

        if (WorldManager.getInstance().getNaviDataGeneration() != 3)
            return SCALE_DESCS[level];
        else
            return SCALE_DESCS_N[level];
    }

    /**
     * 根据英寸级别，格式化为文字
     *
     * @param level 英寸级别
     * @return 格式化后的文字
     */
    private String getScaleDescInch(int level) {
        if (null == mZoomLevelRange) {
            mZoomLevelRange = mMineMap.getZoomLevelRange();
        }

        // Generation 3 has no imperial table, so the inch label repeats the metric one.
        if (WorldManager.getInstance().getNaviDataGeneration() != 3)
            return SCALE_DESCS_INCH[level];
        else
            return SCALE_DESCS_N[level];
    }

    /**
     * 设置绘图位置
     *
     * <p>4种模式：
     * Pos.leftTop 视图左上角绘图
     * Pos.leftBottom 视图左下角绘图
     * Pos.rightBottom 视图右下角绘图
     * Pos.rightTop 视图右上角绘图
     * </p>
     *
     * @param style 绘图位置类型
     */
    public void setDrawPos(int style) {
        mDrawPos = style;
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Sends a background resource to the nine-patch used for the bar instead of to the view
        // background.
        setScaleResource(resid);
    }

    /**
     * 根据级别，得到比例尺
     *
     * @param level 比例级别
     * @return 比例尺
     */
    private int getScale(int level) {
        if (null == mZoomLevelRange) {
            mZoomLevelRange = mMineMap.getZoomLevelRange();
        }

        // Returns metres for the level, index-aligned with the label tables of the same
        // generation.
        if (WorldManager.getInstance().getNaviDataGeneration() != 3)
            return SCALE_VALUE[level];
        else
            return SCALE_VALUE_N[level];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mText == null)
            return;


        mPaint.setAntiAlias(true);
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mTextSize);

        canvas.getClipBounds(mClipRect);
        // The starting values put the bar 2 px from the right edge at full canvas height; each
        // case overrides some of them.
        int bottom = canvas.getHeight();
        int top = 0;
        int right = canvas.getWidth() - 2;
        int left = right - mScaleWidth;

        switch (mDrawPos) {
            case Pos.leftTop:
                // Top corners leave room for the text above the bar: with mTextSize 22 and
                // mScaleSpace 3, top is 27 and bottom is 39.
                top = mTextSize + 2 + mScaleSpace;
                right = mScaleWidth + 2;
                left = 2;
                bottom = top + mScaleHeight;
                break;
            case Pos.leftBottom:
                right = mScaleWidth + 2;
                left = 2;
                // leftBottom ends the bar at the canvas bottom with a height of mScaleHeight + 2;
                // rightBottom ends it 2 px above the bottom with a height of mScaleHeight.
                top = bottom - (mScaleHeight + 2);
                break;
            case Pos.rightBottom:
                top = bottom - (2 + mScaleHeight);
                bottom -= 2;
                break;
            case Pos.rightTop:
                top = mTextSize + 2 + mScaleSpace;
                bottom = top + mScaleHeight;
                break;
            default:
                // An unknown position collapses the bar to an empty rectangle at the origin.
                left = top = right = bottom = 0;
        }

        mScaleRect.set(left, top, right, bottom);


        /** 绘制文字*/
        int textX = (mScaleRect.left + mScaleRect.right) / 2;
        // Centred text sits on a baseline mScaleSpace above the bar and is centred over it.
        int textY = top - mScaleSpace;
        if (mTextAlign == Align.center) { // 中间对齐
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mText, textX, textY, mPaint);
            if (mIsInchEnable) {
                // inchScaleWidth is the imperial width minus the metric width, zero or negative,
                // so the label is centred over the shorter second bar; its baseline is bottom*2 -
                // top + 18, which is 39*2 - 27 + 18 = 69 for the leftTop numbers.
                int inchScaleWidth = mScaleWidthInch - mScaleWidth;
                int inchTextX = (mScaleRect.left + mScaleRect.right + inchScaleWidth) / 2;
                int inchTextY = bottom * 2 - top + 18;
                canvas.drawText(mTextInch, inchTextX, inchTextY, mPaint);
            }
        } else if (mTextAlign != Align.left) { // 右对齐
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Right- and left-aligned text use a fixed baseline of mTextSize + 8 whatever the
            // corner, and sit 20 px in from the edge of the bar.
            textX = mScaleRect.right - 20;

            canvas.drawText(mText, textX, mTextSize + 8, mPaint);
            if (mIsInchEnable) {
                int inchScaleWidth = mScaleWidthInch - mScaleWidth;
                int inchTextX = mScaleRect.right - 20 + inchScaleWidth;
                canvas.drawText(mTextInch, inchTextX, mScaleRect.bottom * 2 - top + 18, mPaint);
            }
        } else { // 左对齐
            mPaint.setTextAlign(Paint.Align.LEFT);

            textX = mScaleRect.left + 20;
            canvas.drawText(mText, textX, mTextSize + 8, mPaint);
            if (mIsInchEnable) {
                canvas.drawText(mTextInch, mScaleRect.left + 20, mScaleRect.bottom * 2 - top + 18,
                        mPaint);
            }
        }

        /** 绘制比例尺 */
        if (null != mNinePatch) {
            // The nine-patch covers only the metric bar rectangle; this branch draws no imperial
            // bar.
            mNinePatch.draw(canvas, mScaleRect);
        } else {
            // 清除可能有的阴影
            mPaint.setShadowLayer(0, 0, 0, Color.WHITE);

            mPaint.setColor(mScaleBorderColor);
            drawScale(canvas, mScaleRect, mScaleLineWidth);

            if (mIsInchEnable) {
                int inchScaleWidth = mScaleWidthInch - mScaleWidth;
                // The imperial box starts at the metric bar's bottom and is 5 px less tall than
                // the metric bar; it lies below the clip hole left by drawScale, so its ticks stay
                // visible.
                mScaleLineRect
                        .set(mScaleRect.left, mScaleRect.bottom,
                                mScaleRect.right + inchScaleWidth,
                                mScaleRect.bottom * 2 - top - 5);
                drawScaleDef(canvas, mScaleLineRect, 8, mScaleLineWidth);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Draws a U-shaped bar: a border in the current paint colour on the left, right and bottom,
     * then a fill in mScaleColor inset by 1 px; with the rect (2,27,102,39) and a line width of 5,
     * the first hole is (7,27,97,34) and the second is (6,27,98,35).
     */
    private void drawScale(Canvas canvas, Rect scaleRect, float scaleLineWidth) {

        // 设置比例尺裁切区域(去掉中间)
        Rect clipRect = new Rect((int) (scaleRect.left + scaleLineWidth), scaleRect.top,
                (int) (scaleRect.right - scaleLineWidth), (int) (scaleRect.bottom - scaleLineWidth));
        // DIFFERENCE removes the hole from the clip, so drawing the full rect below leaves only
        // the border strips; the clip is not restored, so it also applies to any later drawing on
        // this canvas in the same onDraw.
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);
        // 绘制比例尺边框
        canvas.drawRect(scaleRect, mPaint);

        // 去除比例尺中间
        clipRect.set(clipRect.left - 1, clipRect.top, clipRect.right + 1, clipRect.bottom + 1);

        // 比例尺中间边框
        Rect innerRect = new Rect(scaleRect.left + 1, scaleRect.top + 1, scaleRect.right - 1,
                scaleRect.bottom - 1);
        // Enlarging the hole by 1 px on three sides leaves a 1 px line of border colour on each
        // side of the inset fill.
        canvas.clipRect(clipRect, Region.Op.DIFFERENCE);

        // 绘制比例尺
        mPaint.setColor(mScaleColor);
        canvas.drawRect(innerRect, mPaint);

    }

    /**
     * Draws two ticks deflen px long hanging from scaleRect's top, one at its left edge and one
     * half a line width in from its right edge, each lengthened by half a line width at the lower
     * end; the stroke width set here stays on mPaint.
     */
    private void drawScaleDef(Canvas canvas, Rect scaleRect, int deflen, float scaleLineWidth) {
        // 左边

        mPoint1.set(scaleRect.left, scaleRect.top - 0);
        mPoint2.set(scaleRect.left, scaleRect.top + deflen);

        mPoint3.set(scaleRect.right - scaleLineWidth / 2, scaleRect.top + deflen);
        mPoint4.set(scaleRect.right - scaleLineWidth / 2, scaleRect.top - 0);

        mPaint.setStrokeWidth((int) scaleLineWidth);
        canvas.drawLine(mPoint1.x, mPoint1.y, mPoint2.x, mPoint2.y + scaleLineWidth / 2, mPaint);

        // 右边
        canvas.drawLine(mPoint3.x, mPoint3.y + scaleLineWidth / 2, mPoint4.x, mPoint4.y, mPaint);

    }
}
