/*
 * Runs a function on the main thread and blocks the calling thread until it is done, then returns
 * an int result. The caller puts a pointer array (and, in the Java path, arguments) plus this
 * instance into an android.os.Message and hands it to NativeEnv. It then waits on this object's
 * monitor until mNotified is true. The result is whatever setReturnValue stored by then, or 0 if
 * nothing was stored.
 */
package com.talrirex.minenavi.mapdal;

import android.os.Message;

final class RunFunctionInMainThread {
    private static final String TAG = "[RunFunctionInMainThread]";
    /**
     * Volatile flag that the wait loops poll. Only the constructors clear it, so once it is set,
     * later calls on the same instance return without waiting.
     */
    protected volatile boolean mNotified = false;
    private int mReturnValue = 0;
    private boolean mInJava = false;

    RunFunctionInMainThread() {
        mNotified = false;
        mReturnValue = 0;
        mInJava = false;
    }

    RunFunctionInMainThread(boolean inJava) {
        mNotified = false;
        mReturnValue = 0;
        mInJava = inJava;
    }

    // 向主线程发送消息，用于跑某个函数，同步执行。
    protected int sendToMainThread(Object runablePtr, Object objs) {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "Before RunFunctionInMainThread.sendToMainThread(obj)");

        if (mInJava) {
            Message msg = Message.obtain();
            msg.obj = new Object[]{runablePtr, objs, this};
            NativeEnv.sendRunInMainThreadMessageInJava(msg);

            synchronized(this) {
                // Looping on the flag instead of waiting once covers spurious wakeups. An
                // interrupt is only printed and the wait resumes, so interrupting the caller does
                // not end the call.
                while (!mNotified) {
                        try {
                            this.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                }
            }

        } else {
            // When not in Java mode, runablePtr must be a long[], or this cast throws
            // ClassCastException; objs is not passed on in this path.
            sendToMainThread((long[])runablePtr);
        }

        if (MineNaviConfig.DEBUG) Logger.d(TAG, "After RunFunctionInMainThread.sendToMainThread(obj)");
        return mReturnValue;
    }

    // 向主线程发送消息，用于跑某个native的函数，同步执行。
    protected int sendToMainThread(long[] pPtr) {
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "Before RunFunctionInMainThread.sendToMainThread");

        Message msg = Message.obtain();
        msg.obj = new Object[]{pPtr, this};
        NativeEnv.sendRunInMainThreadMessage(msg);

        synchronized(this) {
            while (!mNotified) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            }
        }
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "After RunFunctionInMainThread.sendToMainThread");
        return mReturnValue;
    }

    protected int getReturnValue() {
        return mReturnValue;
    }

    protected void setReturnValue(int ret) {
        mReturnValue = ret;
    }
}
