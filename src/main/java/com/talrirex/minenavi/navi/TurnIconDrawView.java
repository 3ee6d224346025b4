/*
 * Draws a square turn-arrow icon for navigation: a white entry line, a curve, an exit line and a
 * notched arrowhead, with the other roads drawn as thinner grey lines. updateTurnIconModel stores
 * a TurnIconModel and, by its type, precomputes sizes, the base point and the arc geometry into
 * shared fields, then invalidates. onDraw reads those fields and dispatches to the right-turn,
 * left-turn or roundabout painter. Every size scales with the square side set in onMeasure, so the
 * model must be set after measuring; a later resize does not recompute stored geometry. Directions
 * are 16 steps of 22.5 degrees.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TurnIconDrawView extends View {
    private static final String TAG = "[TurnIconDrawView]";
    /**
     * Side of the square drawing area in px, taken from the smaller measured dimension; it is zero
     * until the first measure pass.
     */
    private float mRootWidth;//高宽一样
    private float mRootHeight;//高宽一样
    private Paint mLinePaint;
    private Paint mArcPaint;
    private Paint mTrianglePaint;
    private Paint mOtherRoadPaint;//非主路的Paint
    /**
     * Base point where the entry line meets the curve (junction) or the bottom of the ring
     * (rotary); the entry line is drawn downward from it.
     */
    private float mBaseX;//绘制时候的基准点
    private float mBaseY;//绘制时候的基准点
    private float mFirstLineHeight;
    private float mRotaryLinesHeight;//转盘高度
    private float mRotaryAllExitLineHeight;//转盘所有的出口的线的高度
    /**
     * The end point of the exit line is also the inner notch vertex of the arrowhead path.
     */
    private float mSecondLineStartX;//拐角线的起点x轴坐标
    private float mSecondLineStartY;//拐角线的起点y轴坐标
    private float mSecondLineEndX;//拐角线的终点x轴坐标
    private float mSecondLineEndY;//拐角线的终点y轴坐标
    private float mTriangleLeftX;//三角形左侧点的x坐标
    private float mTriangleLeftY;//三角形左侧点的y坐标
    private float mTriangleRightX;//三角形右侧点的x坐标
    private float mTriangleRightY;//三角形右侧点的y坐标
    private float mTriangleTopX;//三角形上侧点的x坐标
    private float mTriangleTopY;//三角形上侧点的y坐标
    private float mMainRoadIconWidth;//绘制主路icon的宽度
    private float mRotaryMainRoadIconWidth;//绘制转盘主路icon的宽度
    /**
     * Set in updateJunctionModel: true for indices 8 and above; left turns are computed as
     * mirrored right turns.
     */
    private boolean mIsTurnRight;//是否右转
    /**
     * True for indices 1-3 and 13-15, which raise the base and use a small curve radius.
     */
    private boolean mIsBigAngleTurn;//是否是掉头 近似180
    private float mNormalCircleArcRadius;//正常的箭头中的圆弧的半径
    private float mNormalCircleArcCenterX;//正常圆弧的中心点X
    private float mNormalCircleArcCenterY;//正常圆弧的中心点Y
    /**
     * Equals |180 - index*22.5|, e.g. index 12 gives 90 and index 0 gives 180; it sets the
     * junction arc sweep and the grey exits' base height.
     */
    private float mSweepAngle;//圆弧角度
    private float mRotaryCenterX;//转盘中心X
    private float mRotaryCenterY;//转盘中心Y
    /**
     * Canvas degrees, 0 pointing right and increasing clockwise, chosen by traffic direction in
     * updateRotaryModel.
     */
    private float mRotaryStartAngle;
    private float mRotarySweepAngle;
    private float mRotaryRadius;
    private TurnIconModel mTurnIconModel;

    private Context mContext;

    public TurnIconDrawView(Context context) {
        this(context, null);
    }

    public TurnIconDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TurnIconDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initDrawPaint();
    }

    public void initDrawPaint() {
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setAntiAlias(true);
        mTrianglePaint = new Paint(mLinePaint);
        mTrianglePaint.setPathEffect(new CornerPathEffect(dp2Px(3)));
        mArcPaint = new Paint();
        mArcPaint.setColor(Color.WHITE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setAntiAlias(true);
        mOtherRoadPaint = new Paint();
        mOtherRoadPaint.setColor(Color.GRAY);
        mOtherRoadPaint.setStyle(Paint.Style.STROKE);
        mOtherRoadPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square area: a 120x90 measure gives 90 for both.
        mRootWidth = mRootHeight = Math.min(getMeasuredWidth(), getMeasuredHeight());
    }

    private void setPaintWidth(float w) {
        mLinePaint.setStrokeWidth(w);
        mArcPaint.setStrokeWidth(w);
        // Grey side roads are stroked at two thirds of the main width.
        mOtherRoadPaint.setStrokeWidth(w * 2 / 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before a model is set, and the types none and iconId draw nothing
        // either.
        if (mTurnIconModel == null) return;
        if (mTurnIconModel.type == TurnIconModel.Type.junction) {
            if (mIsTurnRight) {//右转
                drawTurnRightIcon(canvas);
            } else {//左转
                drawTurnLeftIcon(canvas);
            }
        } else if (mTurnIconModel.type == TurnIconModel.Type.rotary) {
            drawRotaryIcon(canvas);
        }
    }

    private int dp2Px(int dp) {
        // Rounds half up: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8 px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + .5f);
    }

    /**
     * 画右拐图标
     *
     * @param canvas
     */
    private void drawTurnRightIcon(Canvas canvas) {
        // Exit and arrowhead points are recomputed here from the centre and radius set by
        // updateJunctionModel; this must come before drawAllRouteExits, which reads the new
        // exit-line start.
        calculateEverPoint();
        drawAllRouteExits(canvas);
        float firstLineEndY = 0.0F;
        if (mIsBigAngleTurn) {
            // Sharp turns put the base at H/3, so adding H/6 keeps the line's bottom where a
            // normal turn's is: with side 90, 30 + 40 + 15 = 85, as 45 + 40.
            firstLineEndY = mBaseY + mFirstLineHeight + mRootHeight / 6;
        } else {
            firstLineEndY = mBaseY + mFirstLineHeight;
        }
        // Starting 2 px above the base overlaps the curve. The curve is centred at (baseX + r,
        // baseY) and starts at 180 degrees, the base point; for index 12 it sweeps 90 + 5, ending
        // just past the top, where the exit line starts.
        canvas.drawLine(mBaseX, mBaseY - 2, mBaseX, firstLineEndY, mLinePaint);//绘制第一根竖线
        //两根线中间的弧线
        drawArc(canvas, 180, mSweepAngle + 5, mBaseX, mBaseY - mNormalCircleArcRadius, mBaseX + mNormalCircleArcRadius * 2
                , mBaseY - mNormalCircleArcRadius + mNormalCircleArcRadius * 2);
        drawSecondLine(canvas);
        drawTriangle(canvas);
    }

    /**
     * 画左拐图标
     *
     * @param canvas
     */
    private void drawTurnLeftIcon(Canvas canvas) {
        calculateEverPoint();
        drawAllRouteExits(canvas);
        float firstLineEndY = 0.0F;
        if (mIsBigAngleTurn) {
            firstLineEndY = mBaseY + mFirstLineHeight + mRootHeight / 6;
        } else {
            firstLineEndY = mBaseY + mFirstLineHeight;
        }
        canvas.drawLine(mBaseX, mBaseY - 2, mBaseX, firstLineEndY, mLinePaint);//绘制第一根竖线
        //两根线中间的弧线
        float startAngle = 0.0F;
        // The curve is centred at (baseX - r, baseY) and ends at 0 degrees, the base point; index
        // 4 gives start -95 and sweep 95. Index 0 starts at -180, so its extra 5 degrees run past
        // the base instead of past the far end.
        if (mTurnIconModel.toDirection == 0) {
            startAngle = -(float) mSweepAngle;
        } else {
            startAngle = -(float) mSweepAngle - 5;
        }
        drawArc(canvas, startAngle, mSweepAngle + 5, mBaseX - mNormalCircleArcRadius * 2
                , mBaseY - mNormalCircleArcRadius, mBaseX, mBaseY + mNormalCircleArcRadius);
        drawSecondLine(canvas);
        drawTriangle(canvas);
    }

    /**
     * 画转盘图
     *
     * @param canvas
     */
    private void drawRotaryIcon(Canvas canvas) {
        drawAllRotaryExits(canvas);
        // The entry line starts half a stroke inside the ring to hide the seam and runs down 2/9
        // of the side.
        canvas.drawLine(mBaseX, mBaseY - mRotaryMainRoadIconWidth / 2, mBaseX, mBaseY + mRotaryLinesHeight, mLinePaint);//绘制第一条直线
        // This arc uses the same rect as the grey ring; starting half a degree early and sweeping
        // 2 extra degrees closes gaps against the entry and exit lines.
        canvas.drawArc(new RectF(mBaseX - mRotaryRadius, mBaseY - mRotaryRadius * 2, mBaseX + mRotaryRadius, mBaseY)
                , mRotaryStartAngle - 0.5F, mRotarySweepAngle + 2, false, mArcPaint);
        drawSecondLine(canvas);
        drawTriangle(canvas);
    }

    /**
     * Requires a measured view, since all lengths scale with the side and are zero before
     * measuring. Other types only store the model.
     */
    public void updateTurnIconModel(TurnIconModel model) {
        mTurnIconModel = model;
        if (model.type == TurnIconModel.Type.rotary) {
            updateRotaryModel();
        } else if (model.type == TurnIconModel.Type.junction) {
            updateJunctionModel();
        }
    }

    /**
     * 更新转盘模式
     */
    private void updateRotaryModel() {
        mFirstLineHeight = mRootWidth * 4 / 9;
        // The stroke is a tenth of the side here, against an eighth for junctions; the ring radius
        // is a fifth.
        mRotaryMainRoadIconWidth = mRootWidth / 10;
        setPaintWidth(mRotaryMainRoadIconWidth);
        int toDirectionIndex = mTurnIconModel.toDirection;
        float angle = toDirectionIndex * 22.5F;//逆时针方向对应的角度
        // Maps an index to canvas degrees: 12 gives 0 (right), 8 gives -90 (up), 4 gives -180
        // (left), 0 gives -270 (down).
        float mSecondAngle = -270.0F + angle;//换算成对应的角度
        mRotaryRadius = mRootWidth / 5;
        float mRotaryRadiusNotContainDown = mRootHeight * 2 / 3 - mRotaryRadius;
        float mRotaryRadiusContainDownCorrect = mRootHeight * 3 / 4 - mRotaryRadius;
        // Index 4 or 12 shifts the centre W/12 away from the exit side, 5-11 lower the ring so
        // base Y is 3H/4, and the rest put base Y at 2H/3; with side 90 and radius 18 the centre Y
        // is 49.5 or 42.
        if (toDirectionIndex >= 4 && toDirectionIndex <= 12) {
            if (toDirectionIndex == 4) {
                mRotaryCenterX = mRootWidth / 2 + mRootWidth / 12;
                mRotaryCenterY = mRotaryRadiusNotContainDown;
            } else if (toDirectionIndex >= 5 && toDirectionIndex <= 11) {
                mRotaryCenterX = mRootWidth / 2;
                mRotaryCenterY = mRotaryRadiusContainDownCorrect;
            } else if (toDirectionIndex == 12) {
                mRotaryCenterX = mRootWidth / 2 - mRootWidth / 12;
                mRotaryCenterY = mRotaryRadiusNotContainDown;
            }
        } else {
            mRotaryCenterX = mRootWidth / 2;
            mRotaryCenterY = mRotaryRadiusNotContainDown;
        }
        mBaseX = mRotaryCenterX;
        // The base is the ring's bottom point, where the entry line joins it.
        mBaseY = mRotaryCenterY + mRotaryRadius;
        mRotaryLinesHeight = mFirstLineHeight * 1;
        mRotaryLinesHeight = mRotaryLinesHeight / 2;
        mRotaryAllExitLineHeight = mRotaryLinesHeight * 3 / 4;
        // The exit line starts on the ring at the exit angle and runs outward a third of the
        // first-line height, about 0.15 of the side.
        mSecondLineStartX = (float) (mBaseX + mRotaryRadius * Math.cos(Math.toRadians(mSecondAngle)));
        mSecondLineStartY = (float) (mRotaryCenterY + mRotaryRadius * Math.sin(Math.toRadians(mSecondAngle)));
        mSecondLineEndX = (float) (mSecondLineStartX + (mFirstLineHeight / 3) * Math.cos(Math.toRadians(mSecondAngle)));
        mSecondLineEndY = (float) (mSecondLineStartY + (mFirstLineHeight / 3) * Math.sin(Math.toRadians(mSecondAngle)));
        // The arrowhead is placed from the end before calculateOffsetPoint moves it, so only the
        // line ends shift while the drawn notch vertex follows the moved end.
        calculateTrianglePoint(mSecondAngle, mRotaryMainRoadIconWidth * 3, mRotaryMainRoadIconWidth * 2);
        // Right-hand traffic draws the arc from the exit angle clockwise to 90, the bottom, e.g.
        // index 4 sweeps 270 from the left over the top; left-hand traffic starts at the bottom
        // and sweeps index*22.5, e.g. 90 for index 4.
        if (mTurnIconModel.trafficDirection == TurnIconModel.TrafficDirection.rightHand) {
            mRotaryStartAngle = mSecondAngle;
            mRotarySweepAngle = 90 - mRotaryStartAngle;
        } else {
            mRotaryStartAngle = 90;
            mRotarySweepAngle = angle;
        }

        calculateOffsetPoint(angle);
        invalidate();
    }

    private void calculateOffsetPoint(float angle) {
        // Pulls the exit-line start half a stroke back into the ring and pushes its end a quarter
        // stroke outward, along the exit direction.
        mSecondLineStartX = (float) (mSecondLineStartX - ((mRotaryMainRoadIconWidth / 2) * Math.cos(Math.toRadians(-270.0F + angle))));
        mSecondLineStartY = (float) (mSecondLineStartY - ((mRotaryMainRoadIconWidth / 2) * Math.sin(Math.toRadians(-270.0F + angle))));
        mSecondLineEndX = (float) (mSecondLineEndX + ((mRotaryMainRoadIconWidth / 4) * Math.cos(Math.toRadians(-270.0F + angle))));
        mSecondLineEndY = (float) (mSecondLineEndY + ((mRotaryMainRoadIconWidth / 4) * Math.sin(Math.toRadians(-270.0F + angle))));
    }

    /**
     * 更新路口模式
     */
    private void updateJunctionModel() {
        mFirstLineHeight = mRootWidth * 4 / 9;
        // The stroke is an eighth of the side; a quarter of it serves as the small radius for
        // sharp turns.
        mMainRoadIconWidth = mRootWidth / 8;
        setPaintWidth(mMainRoadIconWidth);
        int toDirectionIndex = mTurnIconModel.toDirection;
        float angle = toDirectionIndex * 22.5F;//逆时针方向对应的角度
        float mRotaryRadiusContainDown = mMainRoadIconWidth / 4;
        // Indices 8-15 are drawn as right turns and 0-7 as left turns.
        mIsTurnRight = toDirectionIndex >= 8;
        mIsBigAngleTurn = toDirectionIndex == 1 || toDirectionIndex == 2 || toDirectionIndex == 3
                || toDirectionIndex == 13 || toDirectionIndex == 14 || toDirectionIndex == 15;
        // Indices 7-9 centre the base; other turns put it in the third opposite the turn, leaving
        // room for the exit line.
        if (toDirectionIndex == 7 || toDirectionIndex == 8 || toDirectionIndex == 9) {//直走
            mBaseX = mRootWidth / 2;
            mBaseY = mRootHeight / 2;
        } else if (mIsTurnRight) {//右转
            mBaseX = mRootWidth / 3;
            mBaseY = mIsBigAngleTurn ? mRootHeight / 3 : mRootHeight / 2;
        } else {//左转
            mBaseX = mRootWidth * 2 / 3;
            mBaseY = mIsBigAngleTurn ? mRootHeight / 3 : mRootHeight / 2;
        }
        // Index 12 gives |180 - 270| = 90, index 4 gives |180 - 90| = 90, and index 8 gives 0.
        mSweepAngle = Math.abs(180 - angle);
        // The radius is 0 for straight, 1.5 strokes for index 0, one stroke for 4-7 and 9-12, and
        // a quarter stroke for 1-3 and 13-15.
        if (toDirectionIndex >= 4 && toDirectionIndex <= 12 || toDirectionIndex == 0) {
            if (toDirectionIndex == 8)//直走
                mNormalCircleArcRadius = 0.0F;
            else if (toDirectionIndex == 0)
                mNormalCircleArcRadius = mMainRoadIconWidth + mMainRoadIconWidth / 2;
            else
                mNormalCircleArcRadius = mMainRoadIconWidth;
        } else {
            mNormalCircleArcRadius = mRotaryRadiusContainDown;
        }
        if (toDirectionIndex == 7 || toDirectionIndex == 8 || toDirectionIndex == 9) {//直走
            mNormalCircleArcCenterX = mBaseX + mNormalCircleArcRadius;
        } else {
            // Left turns also use W/3 + r because their points are computed as a right turn and
            // mirrored in calculateEverPoint.
            mNormalCircleArcCenterX = mRootWidth / 3 + mNormalCircleArcRadius;
        }
        mNormalCircleArcCenterY = mBaseY;
        invalidate();
    }

    /**
     * 计算对应点的对称点，基于中心线对称
     *
     * @param originPoint
     * @return
     */
    private float calculateSymmetryPoint(float originPoint) {
        // Mirrors about the vertical centre line: with side 90, x = 30 becomes 60.
        return mRootWidth - originPoint;
    }

    /**
     * 计算箭头各个线的点的坐标
     */
    private void calculateEverPoint() {
        int toDirectionIndex = mTurnIconModel.toDirection;
        float secondLineHeight = mFirstLineHeight / 2;//拐角线的高度
        // Index 0 gets no exit line, so the arrowhead sits right at the curve's end.
        if (toDirectionIndex == 0) {//第一次出口时候，没有拐点线，而进口线要全部放在应该在的位置
            secondLineHeight = 0;
        }

        // Left indices map to their right-turn mirror (4 becomes 12, 0 becomes 16), and mirroring
        // x below restores the real direction; 16 gives 90 degrees, pointing down.
        float angle = toDirectionIndex < 8 ? 16 - toDirectionIndex : toDirectionIndex;//逆时针方向对应的角度
        float mSecondAngle = (angle * 22.5F) + -270.0F;//换算成对应的角度
        // The start is the point on the curve's circle at the exit angle: for 0 degrees it is (cx,
        // cy - r), the circle's top, where the curve ends.
        mSecondLineStartX = (float) (mNormalCircleArcCenterX + mNormalCircleArcRadius * Math.sin(Math.toRadians(mSecondAngle)));
        mSecondLineStartY = (float) (mNormalCircleArcCenterY - mNormalCircleArcRadius * Math.cos(Math.toRadians(mSecondAngle)));
        mSecondLineEndX = (float) (mSecondLineStartX + secondLineHeight * Math.cos(Math.toRadians(mSecondAngle)));
        mSecondLineEndY = (float) (mSecondLineStartY + secondLineHeight * Math.sin(Math.toRadians(mSecondAngle)));
        calculateTrianglePoint(mSecondAngle, mMainRoadIconWidth * 3, mMainRoadIconWidth * 2);
        if (!mIsTurnRight) {//如果不是右转则是左转,以中心线为轴对称
            mSecondLineStartX = calculateSymmetryPoint(mSecondLineStartX);
            mSecondLineEndX = calculateSymmetryPoint(mSecondLineEndX);
            mTriangleLeftX = calculateSymmetryPoint(mTriangleLeftX);
            mTriangleRightX = calculateSymmetryPoint(mTriangleRightX);
            mTriangleTopX = calculateSymmetryPoint(mTriangleTopX);
        }
        // With zero radius the start sits at the base; moving it 2 px down overlaps the entry line
        // and moving the end 2 px up overlaps the arrowhead.
        if (mTurnIconModel.toDirection == 8) {//如果直行的话，两个点要找齐
            mSecondLineStartY += 2;
            mSecondLineEndY -= 2;
        }
    }

    /**
     * 通过拐角线的点计算箭头
     */
    private void calculateTrianglePoint(float secondAngle, float triangleWidth, float triangleHeight) {
        // Left and right corners lie half the width on either side of the line end, perpendicular
        // to the direction, and the tip lies the height ahead; callers pass 3 and 2 strokes.
        mTriangleLeftX = (float) (mSecondLineEndX + (triangleWidth / 2) * Math.sin(Math.toRadians(secondAngle)));
        mTriangleLeftY = (float) (mSecondLineEndY - (triangleWidth / 2) * Math.cos(Math.toRadians(secondAngle)));
        mTriangleRightX = (float) (mSecondLineEndX - (triangleWidth / 2) * Math.sin(Math.toRadians(secondAngle)));
        mTriangleRightY = (float) (mSecondLineEndY + (triangleWidth / 2) * Math.cos(Math.toRadians(secondAngle)));
        mTriangleTopX = (float) (mSecondLineEndX + (triangleHeight * Math.cos(Math.toRadians(secondAngle))));
        mTriangleTopY = (float) (mSecondLineEndY + (triangleHeight * Math.sin(Math.toRadians(secondAngle))));

        // The corners are then pulled back 8 px (junction) or 4 px (rotary) along the direction,
        // leaving the line end ahead of them to form the notch.
        int triangelFixValue = 4;
        if (mTurnIconModel.type == TurnIconModel.Type.junction) {
            triangelFixValue = 8;
        }
        mTriangleLeftX = (float) (mTriangleLeftX - triangelFixValue * Math.cos(Math.toRadians(secondAngle)));
        mTriangleLeftY = (float) (mTriangleLeftY - triangelFixValue * Math.sin(Math.toRadians(secondAngle)));
        mTriangleRightX = (float) (mTriangleRightX - triangelFixValue * Math.cos(Math.toRadians(secondAngle)));
        mTriangleRightY = (float) (mTriangleRightY - triangelFixValue * Math.sin(Math.toRadians(secondAngle)));
    }

    private void drawArc(Canvas canvas, float startAngle, float sweepAngle, float left, float top, float right, float bottom) {
        canvas.drawArc(new RectF(left, top, right, bottom), startAngle
                , sweepAngle, false, mArcPaint);
    }

    /**
     * 绘制第二根线的位置
     *
     * @param canvas
     */
    private void drawSecondLine(Canvas canvas) {
        int toDirectionIndex = mTurnIconModel.toDirection;
        float angle = toDirectionIndex * 22.5F;//角度
        float mSecondAngle = -270.0F + angle;//换算成对应的角度
        // Extends the end 1 px along the toDirection angle to overlap the notch; for left turns
        // this unmirrored angle equals the mirrored direction, so both sides agree.
        float endX = (float) (mSecondLineEndX + 1 * Math.cos(Math.toRadians(mSecondAngle)));
        float endY = (float) (mSecondLineEndY + 1 * Math.sin(Math.toRadians(mSecondAngle)));
        canvas.drawLine(mSecondLineStartX, mSecondLineStartY, endX, endY, mLinePaint);

    }

    /**
     * Draws the arrow head triangle
     *
     * @param canvas
     */
    private void drawTriangle(Canvas canvas) {
        // The path runs tip, left corner, notch, right corner, tip, and the fill paint's corner
        // effect rounds each vertex by 3 dp.
        Path path = new Path();
        path.moveTo(mTriangleTopX, mTriangleTopY);
        path.lineTo(mTriangleLeftX, mTriangleLeftY);
        path.lineTo(mSecondLineEndX, mSecondLineEndY);
        path.lineTo(mTriangleRightX, mTriangleRightY);
        path.lineTo(mTriangleTopX, mTriangleTopY);
        path.close();
        canvas.drawPath(path, mTrianglePaint);
    }

    private void drawAllRouteExits(Canvas canvas) {
        float mFixRoadLinesBottomWidth = 0.0F;
        mFixRoadLinesBottomWidth = Math.abs(mSecondLineStartX - mBaseX);//修正下面那个进口线消失的时候的距离
        float mFixRoadLinesBottomHeight = 0.0F;
        // For indices 4-12 the grey exits fan from a point on the entry line: the exit start's
        // height shifted by the horizontal gap times tan(sweep - 90). Index 12 has sweep 90 and
        // tan 0, giving the curve's top, one stroke above the base.
        mFixRoadLinesBottomHeight = (float) (mSecondLineStartY - mFixRoadLinesBottomWidth * Math.tan(Math.toRadians(mSweepAngle - 90)));
        float mFixBaseX = 0.0F;
        float mFixBaseY = 0.0F;
        if (mTurnIconModel.toDirection >= 4 && mTurnIconModel.toDirection <= 12) {
            mFixBaseX = mBaseX;
            mFixBaseY = mFixRoadLinesBottomHeight;
        } else {
            mFixBaseX = mBaseX;
            mFixBaseY = mBaseY;
        }
        float mFixRoadLinesLength = 0.0F;//修正所有线的长度
        mFixRoadLinesLength = mFirstLineHeight * 3 / 4;
        byte[] allRoutesExitIndex = mTurnIconModel.allExits;
        boolean isStraightGoThreeRoad = true;
        boolean isStraightGoFiveRoad = true;
        // Only for straight ahead: any exit in 1-4 or 12 and above clears both flags, and an exit
        // in 5, 6, 10 or 11 clears only the three-way flag.
        if (mTurnIconModel.toDirection == 8) {//为直走的时候,要左右或者上下成三岔口或者五岔口
            for (byte index : allRoutesExitIndex) {
                if ((index > 0 && index <= 4) || index >= 12) {
                    isStraightGoThreeRoad = false;
                    isStraightGoFiveRoad = false;
                    break;
                } else if ((index > 4 && index < 7) || (index > 9 && index < 12)) {
                    isStraightGoThreeRoad = false;
                }
            }
        }
        float angle = 0.0F;
        float mFixRoadFourBaseHeight = mFixBaseY;
        // Moves the fan point down 2/3 or 1/2 stroke; for other directions both flags stay true,
        // so the 2/3 shift applies.
        if (isStraightGoFiveRoad) {//五岔口
            mFixRoadFourBaseHeight = mFixRoadFourBaseHeight + mMainRoadIconWidth * 2 / 3;
        } else if (isStraightGoThreeRoad) {
            mFixRoadFourBaseHeight = mFixRoadFourBaseHeight + mMainRoadIconWidth / 2;

        }

        for (byte index : allRoutesExitIndex) {//不能直接画出路口的转角，不然就会重复画
            // The target exit is drawn in white elsewhere, and index 0 is skipped.
            if (index != mTurnIconModel.toDirection && index != 0) {
                angle = index * 22.5F;//角度
                // The direction is (-sin a, cos a) for a = index*22.5, matching the white lines: 4
                // left, 8 up, 12 right; the length is 3/4 of the first-line height.
                canvas.drawLine(mFixBaseX, mFixRoadFourBaseHeight, (float) (mFixBaseX + mFixRoadLinesLength * Math.cos(Math.toRadians(-angle + 270))),
                        (float) (mFixRoadFourBaseHeight + mFixRoadLinesLength * Math.sin(Math.toRadians(angle - 270))), mOtherRoadPaint);
            }
        }
    }

    /**
     * 绘制所有导转盘的线路
     *
     * @param canvas
     */
    private void drawAllRotaryExits(Canvas canvas) {
        byte[] allRotaryExits = mTurnIconModel.allExits;
        for (int i = 0; i < allRotaryExits.length; i++) {
            byte exitIndex = allRotaryExits[i];
            if (exitIndex != mTurnIconModel.toDirection) {
                float angle = exitIndex * 22.5F;//逆时针方向对应的角度
                float mSecondAngle = -270.0F + angle;//换算成对应的角度
                // cos(-x) equals cos(x), so each grey exit starts on the ring at its own angle and
                // runs outward 3/4 of the entry-line length; unlike junctions, index 0 is drawn
                // here too.
                float firstPointX = (float) (mRotaryCenterX + mRotaryRadius * Math.cos(Math.toRadians(-mSecondAngle))); //转盘的边缘点的X坐标
                float firstPointY = (float) (mRotaryCenterY + mRotaryRadius * Math.sin(Math.toRadians(mSecondAngle)));//转盘的边缘点的Y坐标
                float secondPointX = (float) (firstPointX + mRotaryAllExitLineHeight * Math.cos(Math.toRadians(-mSecondAngle)));
                float secondPointY = (float) (firstPointY + mRotaryAllExitLineHeight * Math.sin(Math.toRadians(mSecondAngle)));
                canvas.drawLine(firstPointX, firstPointY, secondPointX, secondPointY, mOtherRoadPaint);
            }
        }
        // A full grey ring on the same circle as the white arc, drawn after the exits.
        canvas.drawArc(new RectF(mBaseX - mRotaryRadius, mBaseY - mRotaryRadius * 2, mBaseX + mRotaryRadius, mBaseY)
                , 0, 360, false, mOtherRoadPaint);
    }
}
