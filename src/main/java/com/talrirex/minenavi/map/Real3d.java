/*
 * Controls the native Real3d module as a reference-counted singleton obtained through getInstance.
 * init increments the count, and only the call that raises it to 1 registers a proxy listener with
 * nativeInit and initializes Real3dDataDriver, both under NativeEnv.SyncObject. cleanup decrements
 * the count and calls nativeCleanup only when it returns to 0. The remaining methods act only
 * while the count is above 0 and otherwise just log. Native events reach the proxy, which forwards
 * them to the listener most recently stored by setListener, so the application listener can change
 * without re-registering with native code.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * Real3d 模块，工程中集成 Real3d 模块后方可使用此
 * 功能。
 */
public class Real3d {

    private static final String TAG = "[Real3d]";

    /**
     * Event codes 1 to 5 naming stages of Real3d display; only its static constants are used, so
     * no instance of this inner class is needed.
     */
    public class Real3dEvent {

        /**
         * 即将显示 Real3d
         */
        public static final int WILL_APPEAR = 1;

        /**
         * 已经显示 Real3d
         */
        public static final int DID_APPEAR = 2;

        /**
         * 即将关闭 Real3d
         */
        public static final int WILL_DISAPPEAR = 3;

        /**
         * 已经关闭 Real3d
         */
        public static final int DID_DISAPPEAR = 4;

        /**
         * 需要重新显示
         */
        public static final int NEEDS_DISPLAY = 5;
    }

    /**
     * Callback for Real3d events; init hands native code a proxy implementation, and setListener
     * supplies the application's own.
     */
    public interface Listener {
        void onReal3dEvent(int event);
    }

    /**
     * Counts init calls not yet matched by cleanup, and a value above 0 means initialized. For
     * example, init, init, cleanup leaves 1, so the module stays active and nativeCleanup waits
     * for the second cleanup.
     */
    private int mReferenceCount = 0;
    /**
     * Kept in a field so the proxy passed to nativeInit stays referenced from Java after init
     * returns.
     */
    private Listener mListenerProxy = null;
    /**
     * Null until setListener is called after init; the proxy checks for null before forwarding.
     */
    private Listener mListener = null;

    /**
     * Real3d 构造函数
     * 请通过 getInstance() 获取实例
     */
    private Real3d() { }

    /**
     * The holder's instance starts as null and is created by the first getInstance call.
     */
    private static class SingletonHolder {
        public static Real3d instance = null;
    }

    public static Real3d getInstance() {
        if(null == SingletonHolder.instance) {
            SingletonHolder.instance = new Real3d();
        }
        return SingletonHolder.instance;
    }


    /**
     * 初始化 Real3d
     */
    public void init() {
        // Incremented before the test, so the first caller sees 1 and performs the native setup.
        ++mReferenceCount;

        if (1 == mReferenceCount) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[init] -> begin");
            }

            // Native init and driver init run together under the shared lock, so no other native
            // call taking that lock runs between them.
            synchronized (NativeEnv.SyncObject) {
                // 创建 Java Listener 代理
                mListenerProxy = new Listener() {
                    public void onReal3dEvent(int event) {
                        // 驱动上层的 Listener
                        if (null != mListener) {
                            mListener.onReal3dEvent(event);
                        }
                    }
                };

                // 初始化
                nativeInit(mListenerProxy);

                // 初始化Real3dDataDriver
                Real3dDataDriver.getInstance().init();
            }

            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[init] -> end");
            }
        } else {
            // A repeated init only raises the count, and each such call needs its own cleanup
            // before nativeCleanup runs.
            Logger.d(TAG, "[init] Real3d has Inited");
        }
    }


    /**
     * 设置回调接口
     * @param listener 回调接口
     */
    public void setListener(Listener listener) {
        // Before init, or after the count falls back to 0, the listener is ignored rather than
        // stored, so it must be set after init.
        if (mReferenceCount > 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[SetListener] -> setListener");
            }

            mListener = listener;

        } else {
            Logger.d(TAG, "[setListener] Real3d UNINITAILIZED");
        }
    }

    /**
     * draw 调用，在指定区域内绘制 Real3d
     */

    protected void draw(Rect viewport) {
        if (mReferenceCount > 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[draw] ->draw real3d,rect is " + viewport);
            }

            synchronized (NativeEnv.SyncObject) {
                // The Rect goes in left, top, right, bottom order as two corner points, not as a
                // size; Rect(0, 0, 800, 480) becomes nativeDraw(0, 0, 800, 480).
                nativeDraw(viewport.left, viewport.top, viewport.right, viewport.bottom);
            }
        } else {
            Logger.d(TAG, "[draw] Real3d UNINITAILIZED");
        }
    }

    protected void setViewport(Rect viewport) {
        if (mReferenceCount > 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[draw] ->draw real3d,rect is " + viewport.toString());
            }

            nativeSetViewport(viewport.left, viewport.top, viewport.right, viewport.bottom);
        } else {
            Logger.d(TAG, "[setViewport] Real3d UNINITAILIZED");
        }
    }

    /**
     * 清除资源
     */
    public void cleanup() {
        // Only the call that brings the count to exactly 0 runs nativeCleanup. mListener, the
        // proxy and Real3dDataDriver are left as they are, and the driver's init flag stays set,
        // so a later init does not run the driver's nativeInit again.
        --mReferenceCount;
        if (0 == mReferenceCount) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[cleanup]");
            }

            synchronized (NativeEnv.SyncObject) {
                nativeCleanup();
            }
        }
    }

    /**
     * 设置显示偏移量
     * @param h 水平偏移
     * @param p 垂直偏移
     */
    public void setViewOffset(float h, float p) {
        if (mReferenceCount > 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[setViewOffset]  " + h + ", " + p);
            }

            nativeSetViewOffset(h, p);
        } else {
            Logger.d(TAG, "[setViewOffset] Real3d UNINITAILIZED");
        }
    }

    /**
     * 调试信息开关
     *
     * @param enable 开关
     */
    public void enableDebugInfo(boolean enable) {
        if (mReferenceCount > 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG, "[enableDebugInfo] enable = " + enable);
            }
            nativeEnableDebugInfo(enable);
        } else {
            Logger.d(TAG, "[enableDebugInfo] Real3d UNINITAILIZED");
        }
    }

    /**
     * Mask 纹理设置函数
     *
     * @param texturePath 本地纹理的路径
     * @param method 期望纹理的替换方式
     */

    public void setMaskDrawerTexturePathAndMethod(String texturePath, int method) {
        // The lock is taken before the count check, so both the check and the native call happen
        // while it is held.
        synchronized (NativeEnv.SyncObject) {
            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] texturePath = " + texturePath + ", method = " + method);
                }
                nativeSetMaskDrawerTexturePathAndMethod(texturePath, method);
            }
            else {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] -> UNINITAILIZED!");
                }
            }
        }
    }
    /**
     * 设置实景数据下载地址
     * @param url 更换的 URL 地址。
     */
    public void setUrl(String url) {
        synchronized (NativeEnv.SyncObject) {

            if (mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[setUrl] url = " + url);
                }

                nativeSetUrl(url);
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[setUrl] -> UNINITAILIZED!");
                }
            }
        }
    }

    /**
     * 初始化 Real3d 的 JNI 接口
     * @param listener 回调接口
     */
    public static native void nativeInit(Listener listener);

    /**
     * 清除资源 Real3d 的 JNI 接口
     */

    public static native void nativeCleanup();

    /**
     * Draw 函数的 JNI 接口
     */

    public static native void nativeDraw(int x, int y, int x2, int y2);

    /**
     * SetViewport 函数的 JNI 接口
     */

    public static native void nativeSetViewport(int left, int top, int right, int bottom);

    /**
     * SetViewOffset 函数的 JNI 接口
     */

    public static native void nativeSetViewOffset(float h, float p);

    /**
     * Real3d 的 enableDebugInfo 接口
     */

    public static native void nativeEnableDebugInfo(boolean enable);

    /**
     * Real3d 的 setMaskDrawerTexturePathAndMethod 接口
     */
    private static native void nativeSetMaskDrawerTexturePathAndMethod(String texturePath,int method);

    /**
     * 设置实景数据下载地址的 JNI 接口
     */
    private static native void nativeSetUrl(String url);
}
