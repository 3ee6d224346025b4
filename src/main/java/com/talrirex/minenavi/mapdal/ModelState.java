/*
 * Blocks the calling thread inside a nested Looper.loop in begin, and leaves that loop when end
 * posts a message whose handler throws a RuntimeException, which begin catches. Two counters track
 * nesting, so only the outermost begin starts a loop and only the matching final end stops it.
 */
package com.talrirex.minenavi.mapdal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Modal state: runs a nested message loop until end() is called
 */
@Deprecated
public final class ModelState {
    private static final String TAG = "[ModelState]";
    private ModelStateHandler mHandler = null;
    private int mBeginCount = 0;
    private int mEndCount = 0;

    public ModelState() {
        mBeginCount = mEndCount = 0;
    }

    /**
     * Model begin to run
     */
    public void begin() {
        if (MineNaviConfig.DEBUG) NativeEnv.enforceMainThread();

        // Each begin widens the counters by two; from (0,0) a begin gives (1,-1) and starts the
        // loop, a nested begin gives (2,-2) and only logs, and two ends bring them back to (0,0).
        final boolean balanced = mBeginCount == mEndCount;
        mBeginCount++;
        mEndCount--;
        if (balanced) {
            try {
                // The no-argument Handler binds to the current thread's Looper, so begin must run
                // on a thread that already has one.
                mHandler =  new ModelStateHandler();
                Looper.loop();
            } catch (RuntimeException e) {
                if (MineNaviConfig.DEBUG) Logger.d(TAG, "Quit the model dialog");
                // Any message still queued for this handler is dropped, so a later begin starts
                // clean.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[begin] -> mBeginCount = " + mBeginCount + "; mEndCount = " + mEndCount);
        }
    }

    /**
     * Model complete
     */
    public void end() {
        ++mEndCount;
        --mBeginCount;
        // The message is sent only when every begin has been matched, which is the point where the
        // counters are equal again.
        if (mHandler != null && mBeginCount == mEndCount) {
            mHandler.sendEmptyMessage(0);
        }
    }

    private static final class ModelStateHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // The exception unwinds out of Looper.loop back into begin's catch block; this is how
            // the nested loop is exited.
            throw new RuntimeException();
        }
    }
}
