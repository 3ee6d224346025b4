package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 进行地图缩放控制
 */
public class MapZoomController {
    /**
     * mZoomLevel only tracks the last level requested here and is never read back from the map, so
     * a zoom done elsewhere leaves it stale unless setZoomLevel is called.
     */
    private float mZoomLevel = 13.0f; //缩放等级
    private float mZoomStep = 1.0f; //缩放等级步长
    private float mAnimationDuration = 0.3f; //动画时间
    private float mNewZoomLevel;
    private float mTargetZoomLevel;
    private float mSlope = 0.0f;//前一次缩放的斜率
    private float mInitialSlope = 0.0f;//本次开始的时候斜率
    private Point mZoomCenter = new Point();
    private MapAnimator mAnimationController = null;

    private MineMap mMineMap;

    public MapZoomController(MineMap mineMap){
        this.mMineMap = mineMap;
    }

    /**
     * 设置步长的缩放
     *
     * @param isZoomIn
     * true为放大,false为缩小
     */
    public void zoom(boolean isZoomIn) {
        NdsPoint sensorPoint = mMineMap.getWorldCenterNds();
        PointF screenPoint = mMineMap.world2screenNds(sensorPoint);
        // Adding 0.5f before the int cast rounds the screen position to the nearest pixel, for
        // example 10.6 becomes 11; this holds only for non-negative coordinates.
        Point point = new Point(
            (int)(screenPoint.x + 0.5f), (int)(screenPoint.y + 0.5f));
        zoomAtPoint(isZoomIn, point);
    }

    /**
     * 以屏幕某点位中心缩放一个步长
     *
     * @param isZoomIn
     * true为放大,false为缩小
     * @param point
     * 屏幕坐标点位
     */
    public void zoomAtPoint(boolean isZoomIn, Point point) {
        // No clamping is done, so repeated steps can push the level past whatever range the map
        // supports.
        float zoomLevel = isZoomIn ? mZoomLevel + mZoomStep :
			mZoomLevel - mZoomStep;
        zoomToTargetLevelAtPoint(zoomLevel, point);
    }

    /**
     * 根据具体的缩放等级进行缩放
     *
     * @param zoomLevel 缩放等级
     * @param point 屏幕上的一点
     */
    public void zoomToTargetLevelAtPoint(float zoomLevel, Point point) {
        // The requested level is stored at once, before the animation runs, so getZoomLevel
        // reports the target rather than the level currently on screen.
        mZoomLevel = zoomLevel;
        mTargetZoomLevel = mZoomLevel;
        mInitialSlope = mSlope;
        // The animation below zooms about this point, which stays in place on screen.
        mZoomCenter.set(point.x, point.y);

        // One MapAnimator is created lazily and then reused for every later zoom.
        if (mAnimationController == null) {
            mAnimationController = new MapAnimator(mMineMap);
        }
        mAnimationController.beginAnimation()
            .setZoomLevel(mTargetZoomLevel)
            .setZoomAnchor(mZoomCenter)
            .setDuration(mAnimationDuration)
            .commitAnimation();
    }

    /**
     * 设置当前的缩放等级
     *
     * @param zoomLevel
     * 缩放等级
     */
    public void setZoomLevel(float zoomLevel) {
        this.mZoomLevel = zoomLevel;
    }

    /**
     * 获取当前的缩放等级
     *
     * @return 缩放等级
     */
    public float getZoomLevel() {
        return mZoomLevel;
    }

    /**
     * 设置缩放步长等级
     *
     * @param zoomStep
     * 缩放步长等级
     */
    public void setZoomStep(float zoomStep) {
        this.mZoomStep = zoomStep;
    }

    /**
     * @return 获取缩放步长等级
     */
    public float getZoomStep() {
        return mZoomStep;
    }

    /**
     * 设置动画时长
     *
     * @param animationDuration 单位为秒
     */
    public void setAnimationDuration(float animationDuration) {
        this.mAnimationDuration = animationDuration;
    }

    /**
     * @return 获取动画时长
     */
    public float getAnimationDuration() {
        return mAnimationDuration;
    }

}
