/*
 * Static Java front end for a native expand-view module that shows or hides real-view and
 * enlarged-junction imagery during navigation. Nearly every public method takes
 * NativeEnv.SyncObject, checks that init has been called more often than cleanup, and forwards to
 * a matching native method; otherwise it logs in debug builds and returns false, 0 or null. The
 * first init registers a single native callback that passes refresh events straight to the
 * listeners and posts show and hide events to a main-looper Handler for them. Listeners can only
 * be added while initialised and are dropped when the last cleanup runs, so every init needs one
 * matching cleanup.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;
import java.util.Iterator;

public class ExpandView3 {

    private static final String TAG = "[ExpandView3]";

    /**
     * Bound to the main looper, so show and hide events posted from the native callback reach
     * listeners on the UI thread in the order they were posted.
     */
    private static Handler mHandler;
    /**
     * Net count of init calls minus cleanup calls; the wrappers other than setViewport treat any
     * value of zero or less as uninitialised and skip the native call.
     */
    private static int mReferenceCount = 0;
    /**
     * Not synchronized by itself; add/remove/clear hold SyncObject, and the main-thread handler
     * and the refresh path iterate a copy taken under SyncObject.
     */
    private static ArrayList<EventHandler> mEventHandlers = new ArrayList();

    /**
     * Runs once at class load, so the main-thread dispatcher exists before init can register the
     * native callback that posts to it.
     */
    static
    {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // dispatch message
                ArrayList<EventHandler> handlers;
                // The list is copied under the lock and listeners run outside it, so a listener
                // that adds or removes handlers during dispatch cannot raise
                // ConcurrentModificationException on the live list.
                synchronized(NativeEnv.SyncObject) {
                    handlers = new ArrayList<EventHandler>(mEventHandlers);
                }
                Iterator<EventHandler> iterator = handlers.iterator();
                while (iterator.hasNext()) {
                    EventHandler e = iterator.next();
                    // msg.what carries the Event code given to sendEmptyMessage by the native
                    // callback.
                    e.onExpandViewEvent(msg.what);
                }
            }
        };
    }

    /**
     * Event codes that the native side reports through the callback registered in init; they
     * double as Message.what values.
     */
    public static class Event {
        public static final int show    = 0x01;
        public static final int refresh = 0x02;
        public static final int hide    = 0x03;
    }

    /**
     * Values for the type argument of setUrlBase and getUrlBase.
     */
    public static class UrlType {
        public static final int realview = 0;
        public static final int roadnet  = 1;
    }

    /**
     * Values for the expandViewType argument of enableRealViewForEvType and
     * isRealViewEnabledForEvType; max equals Integer.MAX_VALUE.
     */
    public static class ExpandViewType {
        public static final int unknown = 0;
        public static final int signboard = 1;
        public static final int pattern = 2;
        public static final int normalRoadReal = 3;
        public static final int real = 4;
        public static final int max = 0x7FFFFFFF;
    }

    /**
     * Show and hide arrive on the main thread, while refresh arrives on whatever thread the native
     * side calls back from.
     */
    public interface EventHandler {
        void onExpandViewEvent(int event);
    }

    // 实景道路关闭一次
    public static void closeOnce() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[closeOnce]");

        // Forwards only while initialised; before init or after the last cleanup the call is
        // logged and ignored.
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                nativeCloseOnce();
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[closeOnce] -> UNINITAILIZED!");
            }
        }
    }

    // 实景道路打开
    public static void open() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[open]");

        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                nativeOpen();
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[open] -> UNINITAILIZED!");
            }
        }
    }
    
    //   是否显示打开实景或放大路口BUTTON
    public static boolean shouldDisplayOpenButton() {
        // Returns false when uninitialised, which callers cannot tell apart from the native answer
        // "don't show the button".
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                boolean display = nativeShouldDisplayOpenButton();
                if (MineNaviConfig.DEBUG) {
                    Logger.i(4, TAG, "[shouldDisplayOpenButton] -> display = " + display);
                }
                return display;
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[shouldDisplayOpenButton] -> UNINITAILIZED!");
                return false;
            }
        }
    }
    
    //   是否显示实景或放大路口
    public static boolean shouldDisplay() {
        // Same pattern as shouldDisplayOpenButton: false both when uninitialised and when the
        // native side says not to display.
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                boolean display = nativeShouldDisplay();
                if (MineNaviConfig.DEBUG) {
                    Logger.i(4, TAG, "[shouldDisplay] -> display = " + display);
                }
                return display;
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[shouldDisplay] -> UNINITAILIZED!");
                return false;
            }
        }
    }
    
    /** 初始化并启动实景路口处理模块 */
    public static void init() {
        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[init]");

        synchronized(NativeEnv.SyncObject) {
            // Counting happens before the check, so only the call that takes the count from 0 to 1
            // creates the native module. For example, after init, init and cleanup the count is 1
            // and the module stays alive; a second cleanup brings it to 0 and tears it down.
            mReferenceCount++;
            if(mReferenceCount == 1) {
                nativeInit();
                nativeSetEventHandler( new EventHandler() {
                    @Override
                    public void onExpandViewEvent(int event) {
                        // Refresh skips the Handler queue, so refresh listeners run synchronously
                        // on the native calling thread and must not assume the UI thread.
                        if (event == Event.refresh) {
                            // refresh is dispatched directly on the calling thread
                            ArrayList<EventHandler> handlers;
                            // Java monitors are reentrant, so if the native side calls back on a
                            // thread that already holds SyncObject inside a wrapped native call,
                            // this block still proceeds.
                            synchronized(NativeEnv.SyncObject) {
                                handlers = new ArrayList<EventHandler>(mEventHandlers);
                            }
                            Iterator<EventHandler> iterator = handlers.iterator();
                            while (iterator.hasNext()) {
                                EventHandler e = iterator.next();
                                e.onExpandViewEvent(event);
                            }
                        } else {
                            // Show, hide and any other code become Message.what and are delivered
                            // later by mHandler.
                            mHandler.sendEmptyMessage(event);
                        }
                    }
                });
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[init] -> has inited!");
            }
        }
    }

    /** 停止实景路口处理模块 */
    public static void cleanup() {
        synchronized(NativeEnv.SyncObject) {
            // Decrements unconditionally; only the call that reaches exactly zero clears listeners
            // and destroys the native module, and any other result just logs in debug.
            mReferenceCount--;
            if(mReferenceCount == 0) {
                // Clearing before nativeCleanup means show or hide messages still queued on the
                // main thread find an empty list when dispatched, since the copy is taken at
                // dispatch time.
                mEventHandlers.clear();
                nativeCleanup();
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[cleanup] -> UNINITAILIZED!");
            }
        }

        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[cleanup]");
    }

    /** 设置该实景service的url
     * @param type     urli类型，见UrlType
     * @param url   设置的url地址     
     */
    public static void setUrlBase(int type, String url) {
        if (MineNaviConfig.DEBUG)
            Logger.d(TAG, "[setUrlBase] -> type = " + type + ", url = " + url);

        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                nativeSetUrlBase(type, url);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[setUrlBase] -> UNINITAILIZED!");
            }
        }
    }

    /** 获取服务url
     * @param type 见UrlType，
     * @return UrlType 地址
     */
    public static String getUrlBase(int type) {
        // Stays null when uninitialised; otherwise holds whatever the native side returns for the
        // given UrlType.
        String url = null;

        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                url = nativeGetUrlBase(type);
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[getUrlBase] -> type = " + type + ", url = " + url);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[getUrlBase] -> UNINITAILIZED!");
            }

            return url;
        }
    }

    /** 设置请求数据偏好 
     * @param preference 数据偏好
     * */
    public static void setDataPreference(int preference) {
        if (MineNaviConfig.DEBUG)
            Logger.d(TAG, "[setDataPreference] -> preference = " + preference);

        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                nativeSetDataPreference(preference);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[setDataPreference] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * 当前请求数据偏好
     */
    public static int getDataPreference() {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                int preference = nativeGetDataPreference();
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[getDataPreference] -> preference = " + preference);
                }
                return preference;
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[getDataPreference] -> UNINITAILIZED!");
                // 0 is the fallback when uninitialised and may overlap with a real native
                // preference value.
                return 0;
            }
        }
    }

    /** 渲染
     * @param rect 渲染目标视图
     */
    public static void  render(Rect rect) {
        // The measured time includes waiting for SyncObject as well as the native render itself.
        long start = System.currentTimeMillis();
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                // Converts the Rect corners to origin plus size. abs keeps the size positive for
                // an inverted rect, but the origin is still left/top: left 100 and right 40 gives
                // x 100 and width 60.
                nativeRender(rect.left, rect.top, Math.abs(rect.right - rect.left),
                        Math.abs(rect.bottom - rect.top));
            }
        }
        if (MineNaviConfig.DEBUG) {
            long costTime = System.currentTimeMillis() - start;
            // In debug builds, only frames slower than 50 ms are logged.
            if (costTime > 50)
                Logger.i(TAG, "[render] costtime " + costTime);
        }
    }

    /**
     * Passes the four corners unchanged rather than width and height as render does, and calls
     * native without taking SyncObject or checking the reference count.
     */
    protected static void setViewport(Rect rect) {
        nativeSetViewport(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Returns the native result while initialised, otherwise false without touching the native
     * module.
     */
    public static boolean loadStyleSheet(String styleSheet) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[loadStyleSheet] -> styleSheet = " + styleSheet);

                return nativeLoadStyleSheet(styleSheet);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[loadStyleSheet] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * Same guard and fallback as loadStyleSheet, forwarding the class name to the native side.
     */
    public static boolean selectClass(String className) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[selectClass] -> className = " + className);

                return nativeSelectClass(className);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[selectClass] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * Ignored while uninitialised, so an enable state set before init is not remembered.
     */
    public static void enable(boolean enable) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[enable] -> enable = " + enable);
                }
                nativeEnable(enable);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[enable] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * false when uninitialised, regardless of what enable was last passed.
     */
    public static boolean isEnabled() {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                boolean enable = nativeIsEnabled();
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[isEnabled] -> enable = " + enable);
                }
                return enable;
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[isEnabled] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * Handlers passed before init, or after the last cleanup, are dropped. The list allows
     * duplicates, so a handler added twice is notified twice per event.
     */
    public static void addEventHandler(final EventHandler eventHandler) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                mEventHandlers.add(eventHandler);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[addEventHandler] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a handler added twice needs two
     * removals.
     */
    public static void removeEventHandler(final EventHandler eventHandler) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                mEventHandlers.remove(eventHandler);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[removeEventHandler] -> UNINITAILIZED!");
            }
        }
    }

    /**
     * Path and method are passed through to the native side as given, once initialised.
     */
    public static void setMaskDrawerTexturePathAndMethod(String path, int method) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
	             if (MineNaviConfig.DEBUG) {
	                  Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] texturePath = " +
	                      path + ", method = " + method);
	             }
                nativeSetMaskDrawerTexturePathAndMethod(path, method);
            } else {
                if(MineNaviConfig.DEBUG)
                   Logger.e(TAG, "[setMaskDrawerTexturePathAndMethod] -> UNINITAILIZED!");
            }
        }  	  
    }

    /**
     * Guarded like enable; the flag goes to a separate native switch.
     */
    public static void enableV4(boolean enable) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[enableV4] enable = " + enable);

                nativeEnableV4(enable);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[enableV4] -> UNINITAILIZED!");
            }
        }
    }
    
    /**
     * Toggles real view for one ExpandViewType value at a time.
     */
    public static void enableRealViewForEvType(int expandViewType, boolean enable) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[enableRealViewForEvType] -> expandViewType = " + expandViewType + " enable = " + enable);

                nativeEnableRealViewForEvType(expandViewType, enable);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[enableRealViewForEvType] -> UNINITAILIZED!");
            }
        }
    }
    
    /**
     * false when uninitialised, otherwise the native per-type flag set through
     * enableRealViewForEvType.
     */
    public static boolean isRealViewEnabledForEvType(int expandViewType) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[isRealViewEnabledForEvType] -> expandViewType = " + expandViewType);

                return nativeIsRealViewEnabledForEvType(expandViewType);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[isRealViewEnabledForEvType] -> UNINITAILIZED!");

                return false;
            }
        }
    }

    /**
     * Same guard and fallback as loadStyleSheet, but the style sheet goes to the V4 native entry
     * point.
     */
    public static boolean loadStyleSheetV4(String styleSheet) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[LoadStyleSheetV4] -> styleSheet = " + styleSheet);

                return nativeLoadStyleSheetV4(styleSheet);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[LoadStyleSheetV4] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * Same guard and fallback as selectClass, using the V4 native entry point.
     */
    public static boolean selectClassV4(String className) {
        synchronized(NativeEnv.SyncObject) {
            if(mReferenceCount > 0) {
                if (MineNaviConfig.DEBUG)
                    Logger.d(TAG, "[selectClassV4] -> className = " + className);

                return nativeSelectClassV4(className);
            } else {
                if(MineNaviConfig.DEBUG)
                    Logger.e(TAG, "[selectClassV4] -> UNINITAILIZED!");
                return false;
            }
        }
    }

    /**
     * Implemented in the native library; all of them except nativeSetViewport are called from this
     * class while holding SyncObject.
     */
    private static native void    nativeCloseOnce();
    private static native void    nativeOpen();
    private static native boolean nativeShouldDisplayOpenButton();
    private static native boolean nativeShouldDisplay();
    private static native void    nativeInit();
    private static native void    nativeCleanup();
    private static native void    nativeSetUrlBase(int type, String url);
    private static native String  nativeGetUrlBase(int type);
    private static native void    nativeSetDataPreference(int dataPreference);
    private static native int     nativeGetDataPreference();
    /**
     * Receives the dispatcher created in init; it is registered only when the reference count goes
     * from 0 to 1.
     */
    private static native void    nativeSetEventHandler(EventHandler eventHanlder);
    private static native void    nativeRender(int x, int y, int width, int height);
    private static native void    nativeSetViewport(int left, int top, int right, int bottom);
    private static native boolean nativeLoadStyleSheet(String styleSheet);
    private static native boolean nativeSelectClass(String className);
    private static native void    nativeEnable(boolean enabled);
    private static native boolean nativeIsEnabled();
    private static native void    nativeSetMaskDrawerTexturePathAndMethod(String texturePath, int method);
    private static native void    nativeEnableV4(boolean enable);
    private static native void    nativeEnableRealViewForEvType(int expandViewType, boolean enable);
    private static native boolean nativeIsRealViewEnabledForEvType(int expandViewType);
	private static native boolean nativeLoadStyleSheetV4(String styleSheet);
    private static native boolean nativeSelectClassV4(String className);
}
