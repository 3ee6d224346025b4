/*
 * Wraps a native map marker identified by the long handle in mHandle, with mCreated recording
 * whether this object made that native object and must destroy it. A marker is either built from
 * MarkerOptions, creating the native object from position, icon id or file, z level and anchor, or
 * wrapped around an existing handle. After construction, each method that reaches the native
 * object first checks for a nonzero handle, then calls the matching static native method while
 * holding NativeEnv.SyncObject. With a zero handle these methods do nothing, and the getters
 * return 0 or an empty string. freeNativeMemory, also run from finalize, releases the native
 * object and zeroes the handle.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.Tools;

/**
 * <pre>
 * 覆盖物, 用于标记地图或与地图关联的一类对象.
 * </pre>
 */
public class Marker extends InfoWindow {

    /**
     * Area codes name the parts of a marker and its bubble that a click can land on; the 0 that
     * hitTest returns for a zero handle equals none.
     */
    public class Area {
        /**
         * 无响应区域
         **/
        public final static int none = 0;
        /**
         * 标记点
         **/
        public final static int icon = 1;
        /**
         * 气泡左按钮
         **/
        public final static int leftButton = 2;
        /**
         * 气泡中按钮
         **/
        public final static int middleButton = 3;
        /**
         * 气泡右按钮
         **/
        public final static int rightButton = 4;
    }
    private final static String TAG = "[Marker]";
    /**
     * options is set only by the MarkerOptions constructor and by setMarkerOptions; a marker
     * wrapped around an existing handle keeps null here.
     */
    protected MarkerOptions options;
    /**
     * Marker图标是否可被拖拽 Default : false
     **/
    private boolean isDraggable = false;

    /**
     * 通过句柄直接构建Marker
     * @param handle
     * native句柄
     */
    Marker(long handle) {

        // A wrapped handle is marked as not created here, so freeNativeMemory will zero it without
        // destroying the native object.
        mHandle = handle;
        mCreated = false;
    }

    /**
     * 构造方法
     *
     * @param options
     * MarkerOption
     */
    protected Marker(MarkerOptions options) {
        // The options' latitude and longitude are converted to an NdsPoint first, because both
        // native creators take integer x and y.
        NdsPoint position = Tools.latLngToNdsPoint(options.position);
        int markerLabelID = options.iconId;
        int zLevel = options.zLevel;
        Vector2DF anchor = new Vector2DF(options.anchorU, options.anchorV);

        String fileName = options.fileName;
        // TextUtils.isEmpty treats both null and the empty string as empty, so without a file name
        // the marker is created from the built-in icon id; otherwise the file is used and iconId
        // is not passed.
        if (TextUtils.isEmpty(fileName)) {
            mHandle = nativeCreate(zLevel, position.x, position.y, markerLabelID, anchor.getX(), anchor.getY(), true);
        } else {
            mHandle = nativeCreateWithFile(zLevel, position.x, position.y, fileName, anchor.getX(), anchor.getY());
        }
        // mCreated is set true only after the native object was requested, marking it as owned so
        // freeNativeMemory will destroy it.
        mCreated = true;
        this.options = options;
    }

    /**
     * 获取marker句柄
     *
     * @return native句柄
     */
    long getMarker() {
        return mHandle;
    }
    /**
     * 获取Marker是否可被拖拽
     **/
    public boolean isDraggable() {
        return isDraggable;
    }

    /**
     * 设置Marker是否可被拖拽
     *
     * @param isDraggable
     * 标识是否可被拖拽
     **/
    public void setDraggable(boolean isDraggable) {
        // The draggable flag lives only on the Java side; no native call receives it.
        this.isDraggable = isDraggable;
    }


    /**
     * 设置Marker(本地默认图标)
     *
     * @param iconId iconId
     * @param vpos   vpos
     */
    public void setIcon(int iconId, Vector2DF vpos) {
        // Like the other native-backed methods, this does nothing when the handle is 0, logging an
        // error only when MineNaviConfig.DEBUG is set; the native call runs while holding
        // NativeEnv.SyncObject.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[setIcon] -> iconId = " + iconId + ", vpos is " + vpos.toString());
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetIcon(mHandle, iconId, vpos.getX(), vpos.getY());
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setIcon] -> Native Object is NULL!");
            }
        }
    }

    /**
     * 设置Marker(自设图标)
     *
     * @param filePath filePath
     * @param vpos     vpos
     */
    public void setIconWithFile(String filePath, Vector2DF vpos) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[setIconWithFile] -> fileName = " + filePath + ", vpos is "
                    + vpos.toString());
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetIconWithFile(mHandle, filePath, vpos.getX(), vpos.getY());
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setIconWithFile] -> Native Object is NULL!");
            }
        }
    }

	public void setZLevel(int zIndex) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[setZIndex] -> zIndex = " + zIndex);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetZLevel(mHandle, zIndex);
            }
        } else {

            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setZIndex] -> Native Object is NULL!");
            }
        }
	}

	public int getZLevel() {
        // Returns 0 both when the handle is 0 and when the native z level is 0, so a caller cannot
        // tell the two apart from the result.
        if (mHandle != 0) {
            int zIndex = 0;
            synchronized (NativeEnv.SyncObject) {
				zIndex = nativeGetZLevel(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[getZLevel] -> zLevel = " + zIndex);
            }
			return zIndex;
        } else {

            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getZLevel] -> Native Object is NULL!");
            }
        }
        return 0;
	}

    /**
     * 设置Marker(自设文字)
     *
     * @param iconText     iconText
     * @param textSize     textSize
     * @param textColor    textColor
     * @param iconTextVpos iconTextVpos
     */
    public void setTitle(String iconText, int textSize,
                         int textColor, Vector2DF iconTextVpos) {
        // Unlike the other setters, this logs nothing when the handle is nonzero; text, size,
        // color and the text offset are sent together in one native call.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetIconText(mHandle, iconText, textSize, textColor, iconTextVpos.getX(),
                    iconTextVpos.getY());
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setIconText] -> Native Object is NULL!");
            }
        }
    }

    /**
     * 获取Marker上文字
     *
     * @return Marker上文字
     **/
    @Override
    public String getTitle() {
        if (mHandle != 0) {
            String title = "";
            synchronized (NativeEnv.SyncObject) {
                title = nativeGetIconText(mHandle);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[getIconText] -> icon text = " + title);
            }
            return title;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setIconText] -> Native Object is NULL!");
            }
        }
        // With a zero handle, the empty string is returned instead of null.
        return "";
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /**
     * 设置marker
     * @param options options
     */
    public void setMarkerOptions(MarkerOptions options) {
        // Only the Java-side reference is replaced; nothing here sends the new options to the
        // native object, so its icon, position and z level are only changed through the matching
        // setters.
        this.options = options;
    }


    /**
     * 设置Marker大小
     * @param textSize textSize
     */
    public void setSize(int textSize) {
        // The value is sent to nativeSetIconTextSize, so it sets the size of the marker's text.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[setIconTextSize] -> size = " + textSize);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetIconTextSize(mHandle, textSize);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setIconTextSize] -> Native Object is NULL!");
            }
        }
    }

    /**
     * 获得Marker区域
     * @param clickArea clickArea
     * @return 区域
     */
    protected int hitTest(Rect clickArea) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[hitTest] -> clickArea is " + clickArea.toString());
            }
            synchronized (NativeEnv.SyncObject) {
                // The four Rect edges are passed separately, and the result comes straight from
                // the native side while the lock is held; a zero handle gives 0, which matches
                // Area.none.
                return nativeHitTest(mHandle, clickArea.left, clickArea.top,
                    clickArea.right, clickArea.bottom);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setIconTextSize] -> Native Object is NULL!");
            }
        }
        return 0;
    }

    /**
     * 设置选中
     *
     * @param p selected
     */
    protected void setSelected(boolean p) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[setSelected] -> selected = " + p);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeSetSelected(mHandle, p);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
            }
        }
    }

    /**
     * 自动缩放
     *
     * @param enable enable
     */
    public void enableAutoScale(boolean enable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(2, TAG,
                    "[enableAutoScale] -> enable = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableAutoScale(mHandle, enable);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableAutoScale] -> Native Object is NULL!");
            }
        }
    }

    /**
     * destroy marker jni object.
     */
    protected void freeNativeMemory() {
        // The handle is zeroed whether or not this object owned it, so every later method becomes
        // a no-op, and a second call, such as the one from finalize, does nothing.
        if (mHandle != 0) {
            if (mCreated) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(2, TAG, "[freeNativeMemory]");
                }
                synchronized (NativeEnv.SyncObject) {
                    nativeDestroy(mHandle);
                }
                mCreated = false;
            }
            mHandle = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[finalize]");
        }

        // super.finalize sits in the finally block, so it still runs if freeing the native object
        // throws.
        try {
            freeNativeMemory();
        } finally {
            super.finalize();
        }
    }

    // Jni API
    private static native long nativeCreate(int zIndex, int positionX, int positionY,
                                            int iconTextId, float anchorU, float anchorV, boolean useIcon);

    private static native long nativeCreateWithFile(int zIndex, int positionX, int positionY,
                                                    String fileName, float anchorU, float anchorV);

	/**
	 * Each native method from here down takes the marker handle as its first argument, and the
	 * Java wrappers above only pass a nonzero handle.
	 */
	private static native void nativeSetZLevel(long marker, int zIndex);

	private static native int nativeGetZLevel(long marker);

    private static native void nativeSetIcon(long marker, int markerLabelID,
                                             float vposX, float vposY);

    private static native void nativeSetIconWithFile(long marker, String fileName,
                                                     float vposX, float vposY);

    private static native void nativeSetIconText(long marker, String markerText,
                                                 int size, int color, float vposX, float vposY);

    private static native String nativeGetIconText(long marker);

    private static native void nativeSetIconTextSize(long marker, int size);

    private static native int nativeHitTest(long marker, int left, int top,
                                            int right, int bottom);

    private static native void nativeSetSelected(long marker, boolean selected);

    private static native void nativeEnableAutoScale(long marker, boolean enable);

    private static native void nativeDestroy(long marker);

}
