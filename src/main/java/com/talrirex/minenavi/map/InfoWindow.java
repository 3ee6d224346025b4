/*
 * Wraps a native info-window (callout) object, identified by a long handle, and forwards each
 * property read or write to a static JNI method. Every accessor first checks that mHandle is
 * nonzero. It then holds NativeEnv.SyncObject for the duration of the native call, so these calls
 * are serialized with any other code that locks that object. When the handle is zero, setters do
 * nothing and getters return null, false or -1, logging only when MineNaviConfig.DEBUG is on.
 * Nothing here assigns a nonzero handle, so a subclass must set mHandle before any call has an
 * effect.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

public abstract class InfoWindow {
    private static final String TAG = "[InfoWindow]";
    /**
     * Zero means there is no native object to talk to, and every accessor tests it before calling
     * native code. It is volatile so that a change made by one thread, such as setInvalid, is seen
     * by the others.
     */
    protected volatile long mHandle = 0;
    /**
     * Written only through setCreated; nothing in this class reads it.
     */
    protected volatile boolean mCreated = false;

    protected void setCreated(boolean created) {
        mCreated = created;
    }

    /**
     * Only forgets the handle and calls no native code, so from then on every accessor takes its
     * zero-handle branch.
     */
    protected void setInvalid() {
        mHandle = 0;
    }

    public void setTitle(String title) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setTitle] -> title = " + title);
            // The native call runs under the shared lock, while the zero check and the logging
            // above stay outside it.
            synchronized (NativeEnv.SyncObject) {
                nativeSetTitle(mHandle, title);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setTitle] -> Native Object is NULL!");
        }
    }

    public String getTitle() {
        if (mHandle != 0) {
            // The result is read inside the lock and returned after it is released, so the lock is
            // not held while logging.
            String title = null;
            synchronized (NativeEnv.SyncObject) {
                title = nativeGetTitle(mHandle);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[getTitle] -> title = " + title);
            return title;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getTitle] -> Native Object is NULL!");
            return null;
        }
    }

    public void setSnippet(String subTitle) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setSubTitle] -> subtitle = " + subTitle);
            synchronized (NativeEnv.SyncObject) {
                nativeSetSubtitle(mHandle, subTitle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setSubtitle] -> Native Object is NULL!");
        }
    }

    public String getSnippet() {
        if (mHandle != 0) {
            String subTitle = null;
            synchronized (NativeEnv.SyncObject) {
                subTitle = nativeGetSubtitle(mHandle);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[getSubTitle] -> subtitle = " + subTitle);
            return subTitle;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getSubtitle] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * Sends screen-style Point coordinates. The same native setter is used by setPositionNds, with
     * the last flag telling the native side which coordinate kind x and y are.
     */
    protected void setPosition(Point point) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setPosition] -> point = " + point.toString());
            synchronized (NativeEnv.SyncObject) {
                nativeSetPosition(mHandle, point.x, point.y, false);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setPosition] -> Native Object is NULL!");
        }
    }

    protected Point getPosition() {
        if (mHandle != 0) {
            Point point = null;
            synchronized (NativeEnv.SyncObject) {
                // Because the native getter returns Object, the false flag is expected to yield an
                // android.graphics.Point. Any other type would fail this cast with a
                // ClassCastException.
                point = (Point) nativeGetPosition(mHandle, false);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[getPosition] -> point = " + point.toString());
            return point;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getPosition] -> Native Object is NULL!");
            return null;
        }
    }

    protected void setPositionNds(NdsPoint ndsPoint) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setPositionNds] -> ndsPoint = " + ndsPoint.toString());
            synchronized (NativeEnv.SyncObject) {
                // Same call as setPosition, but with the flag set to true so that x and y are read
                // as NdsPoint values.
                nativeSetPosition(mHandle, ndsPoint.x, ndsPoint.y, true);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setPositionNds] -> Native Object is NULL!");
        }
    }

    protected NdsPoint getPositionNds() {
        if (mHandle != 0) {
            NdsPoint point = null;
            synchronized (NativeEnv.SyncObject) {
                // With the flag true, the result is cast to NdsPoint; the cast only succeeds if
                // the native side returns that type.
                point = (NdsPoint) nativeGetPosition(mHandle, true);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[getPositionNds] -> point = " + point.toString());
            return point;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getPositionNds] -> Native Object is NULL!");
            return null;
        }
    }

    protected void setClickable(boolean clickable) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setClickable] -> clickable = " + clickable);
            synchronized (NativeEnv.SyncObject) {
                nativeSetClickable(mHandle, clickable);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setClickable] -> Native Object is NULL!");
        }
    }

    protected boolean isClickable() {
        if (mHandle != 0) {
            // When the handle is zero, false is returned, which cannot be told apart from a live
            // object that is not clickable.
            boolean clickable;
            synchronized (NativeEnv.SyncObject) {
                clickable = nativeIsClickable(mHandle);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[isClickable] -> clickable = " + clickable);
            return clickable;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isClickable] -> Native Object is NULL!");
            return false;
        }
    }

    public void setVisible(boolean visible) {
        // The native side stores a hidden flag rather than a visible one, so the value is
        // inverted. For example, setVisible(true) sends hidden = false.
        boolean hidden = !visible;
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setHidden] -> hidden = " + hidden);
            synchronized (NativeEnv.SyncObject) {
                nativeSetHidden(mHandle, hidden);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setHidden] -> Native Object is NULL!");
        }
    }

    public boolean isVisible() {
        if (mHandle != 0) {
            boolean hidden;
            synchronized (NativeEnv.SyncObject) {
                hidden = nativeIsHidden(mHandle);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[isHidden] -> hidden = " + hidden);
            // Inverts back to visibility. A zero handle also yields false, the same answer a live
            // hidden object gives.
            return !hidden;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[isHidden] -> Native Object is NULL!");
            return false;
        }
    }

    protected void setTag(int val) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[setTag] -> tag = " + val);
            synchronized (NativeEnv.SyncObject) {
                nativeSetTag(mHandle, val);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setTag] -> Native Object is NULL!");
        }
    }

    protected int getTag() {
        if (mHandle != 0) {
            int val;
            synchronized (NativeEnv.SyncObject) {
                val = nativeGetTag(mHandle);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[getTag] -> tag = " + val);
            return val;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getTag] -> Native Object is NULL!");
            // -1 stands for "no native object", so a tag of -1 set on a live object reads back the
            // same as a missing one.
            return -1;
        }
    }

    /**
     * Only a getter exists here; the selected state is decided on the native side.
     */
    protected boolean isSelected() {
        if (mHandle != 0) {
            boolean selected;
            synchronized (NativeEnv.SyncObject) {
                selected = nativeIsSelected(mHandle);
            }
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[isSelected] -> selected = " + selected);
            return selected;
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setSelected] -> Native Object is NULL!");
            return false;
        }
    }

    /**
     * Forwards to nativeShowCallout, which is why the debug messages use the showCallout name. The
     * show flag turns the callout on or off for this object.
     */
    public void setInfoWindowEnable(boolean show) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(2, TAG, "[showCallout] -> show = " + show);
            synchronized (NativeEnv.SyncObject) {
                nativeShowCallout(mHandle, show);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[showCallout] -> Native Object is NULL!");
        }
    }

    protected void setCalloutStyle(CalloutStyle style) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[setCalloutStyle]");
            synchronized (NativeEnv.SyncObject) {
                // The style is flattened into primitives: title and subtitle sizes, normal and
                // highlighted colors for each, left and right icon ints, and the anchor as two
                // floats. The argument order must match the native declaration exactly, because
                // all but the last two are ints and a swap would compile without error.
                nativeSetCalloutStyle(mHandle, style.titleSize, style.subtitleSize,
                        style.titleColor, style.subtitleColor,
                        style.titleColorHighlighted, style.subtitleColorHighlighted,
                        style.leftIcon, style.rightIcon,
                        style.anchor.getX(), style.anchor.getY());
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setCalloutStyle] -> Native Object is NULL!");
        }
    }

    protected CalloutStyle getCalloutStyle() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[getCalloutStyle]");
            synchronized (NativeEnv.SyncObject) {
                // Returning from inside the synchronized block releases the lock once the native
                // result is obtained. The native side builds the CalloutStyle object itself.
                return nativeGetCalloutStyle(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getCalloutStyle] -> Native Object is NULL!");
            return null;
        }
    }

    /**
     * All native methods are static and receive the handle explicitly, so they act on whatever
     * object the handle names, not on this Java instance.
     */
    private static native void nativeSetTitle(long handle, String title);

    private static native String nativeGetTitle(long handle);

    private static native void nativeSetSubtitle(long handle, String subtitle);

    private static native String nativeGetSubtitle(long handle);

    /**
     * One setter serves both coordinate kinds; nds selects NdsPoint semantics for x and y when
     * true, and Point semantics when false.
     */
    private static native void nativeSetPosition(long handle, int x, int y, boolean nds);

    /**
     * Declared as Object because its concrete return type depends on nds; callers cast to Point or
     * NdsPoint accordingly.
     */
    private static native Object nativeGetPosition(long handle, boolean nds);

    private static native void nativeSetClickable(long handle, boolean clickable);

    private static native boolean nativeIsClickable(long handle);

    private static native void nativeSetHidden(long handle, boolean hidden);

    private static native boolean nativeIsHidden(long handle);

    private static native void nativeSetTag(long handle, int tag);

    private static native int nativeGetTag(long handle);

    private static native boolean nativeIsSelected(long handle);

    private static native void nativeShowCallout(long handle, boolean show);

    /**
     * The parameter order here defines the order that setCalloutStyle must follow when unpacking
     * CalloutStyle.
     */
    private static native void nativeSetCalloutStyle(
            long handle,
            int titleSize, int subTitleSize,
            int titleColor, int subTitleColor,
            int titleColorHighlighted, int subTitleColorHighlighted,
            int leftIcon, int rightIcon,
            float anchorX, float anchorY);

    private static native CalloutStyle nativeGetCalloutStyle(long handle);
}
