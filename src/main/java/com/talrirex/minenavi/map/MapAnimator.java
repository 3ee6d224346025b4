package com.talrirex.minenavi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * 地图动画: moves the camera of a {@link MineMap} smoothly to a new centre, zoom level and/or
 * elevation.
 * <pre>
 *     animator.beginAnimation().setWorldCenter(point).setZoomLevel(14).setDuration(0.5f).commitAnimation();
 * </pre>
 * Only the values set between beginAnimation and commitAnimation are animated. The frames run on
 * the main thread. While an animation runs, a setter called without beginAnimation changes its
 * target, so the camera turns towards the new value without starting over.
 */
public class MapAnimator {
    private static final String TAG = "[MapAnimator]";

    /** Time between two frames, in milliseconds. */
    private static final long FRAME_INTERVAL = 16;

    private final MineMap mMineMap;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Interpolator mInterpolator = new DecelerateInterpolator();

    /** Duration in seconds. */
    private float mDuration = 0.3f;
    private Point mTargetCenter = null;
    private float mTargetZoomLevel = Float.NaN;
    private Point mZoomAnchor = null;
    private float mTargetElevation = Float.NaN;

    private volatile boolean mInAnimation = false;
    private long mStartTime;
    private float mLastFraction;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public MapAnimator(MineMap mineMap) {
        mMineMap = mineMap;
    }

    /**
     * 开始设置一个新动画；之前设置而未提交的目标值被丢弃
     */
    public synchronized MapAnimator beginAnimation() {
        mTargetCenter = null;
        mTargetZoomLevel = Float.NaN;
        mZoomAnchor = null;
        mTargetElevation = Float.NaN;
        return this;
    }

    /**
     * @param duration 动画时长，单位秒
     */
    public synchronized MapAnimator setDuration(float duration) {
        mDuration = duration;
        return this;
    }

    /**
     * @param center 目标中心点，世界坐标
     */
    public synchronized MapAnimator setWorldCenter(Point center) {
        mTargetCenter = new Point(center);
        return this;
    }

    public synchronized MapAnimator setZoomLevel(float zoomLevel) {
        mTargetZoomLevel = zoomLevel;
        return this;
    }

    /**
     * @param anchor 缩放时保持不动的屏幕点
     */
    public synchronized MapAnimator setZoomAnchor(Point anchor) {
        mZoomAnchor = new Point(anchor);
        return this;
    }

    public synchronized MapAnimator setElevation(float elevation) {
        mTargetElevation = elevation;
        return this;
    }

    /**
     * 提交并开始动画；正在进行的动画被替换
     */
    public synchronized void commitAnimation() {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[commitAnimation] -> center = " + mTargetCenter + ", zoom = " + mTargetZoomLevel
                    + ", elevation = " + mTargetElevation + ", duration = " + mDuration);
        }
        mHandler.removeCallbacks(mFrame);
        mStartTime = SystemClock.uptimeMillis();
        mLastFraction = 0;
        mInAnimation = true;
        mHandler.post(mFrame);
    }

    public boolean isInAnimation() {
        return mInAnimation;
    }

    /**
     * 停止动画，地图停在当前位置
     */
    public synchronized void stopAnimation() {
        mHandler.removeCallbacks(mFrame);
        mInAnimation = false;
    }

    /**
     * Moves each animated value the part of its remaining way that this frame's share of the
     * remaining time stands for, so a target changed mid-way is reached by the end as well.
     */
    private void step() {
        float part;
        float fraction;
        Point targetCenter;
        float targetZoomLevel;
        Point zoomAnchor;
        float targetElevation;
        // The map is called outside this lock, so a thread holding the native lock can still stop
        // the animation.
        synchronized (this) {
            if (!mInAnimation) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - mStartTime;
            float durationMs = mDuration * 1000;
            fraction = (durationMs <= 0 || elapsed >= durationMs) ? 1.0f
                    : mInterpolator.getInterpolation(elapsed / durationMs);
            part = (fraction - mLastFraction) / (1.0f - mLastFraction);
            mLastFraction = fraction;
            targetCenter = mTargetCenter;
            targetZoomLevel = mTargetZoomLevel;
            zoomAnchor = mZoomAnchor;
            targetElevation = mTargetElevation;
        }

        if (targetCenter != null) {
            Point center = mMineMap.getWorldCenter();
            mMineMap.setWorldCenter(new Point(
                    center.x + Math.round((targetCenter.x - center.x) * part),
                    center.y + Math.round((targetCenter.y - center.y) * part)));
        }
        if (!Float.isNaN(targetZoomLevel)) {
            float zoomLevel = mMineMap.getZoomLevel();
            if (zoomAnchor != null) {
                mMineMap.setZoomLevelAtPoint(zoomLevel + (targetZoomLevel - zoomLevel) * part, zoomAnchor);
            } else {
                mMineMap.setZoomLevel(zoomLevel + (targetZoomLevel - zoomLevel) * part);
            }
        }
        if (!Float.isNaN(targetElevation)) {
            float elevation = mMineMap.getElevation();
            mMineMap.setElevation(elevation + (targetElevation - elevation) * part);
        }

        synchronized (this) {
            if (fraction >= 1.0f) {
                // commitAnimation resets mLastFraction; only end the animation if none was committed
                if (mLastFraction >= 1.0f) {
                    mInAnimation = false;
                }
            } else if (mInAnimation) {
                mHandler.postDelayed(mFrame, FRAME_INTERVAL);
            }
        }
    }
}
