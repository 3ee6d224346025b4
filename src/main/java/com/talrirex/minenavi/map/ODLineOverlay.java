/*
 * Wraps a native line overlay: the constructor asks native code for a new object and hands its
 * handle to Overlay, and later calls pass that handle along with a width or items. Items are given
 * as ODLineItem objects and turned into a plain Object array for the native call.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.List;

public class ODLineOverlay extends Overlay
{
    private static final String TAG = "[ODLineOverlay]";
    protected volatile boolean mCreated = false;

    protected ODLineOverlay() 
    {
        super(nativeCreate());
        if (MineNaviConfig.DEBUG) Logger.i(2, TAG, "[nativeCreate]");
    }

    public void moveSegIndex()
    {
        nativeMoveSegIndex(mHandle);
    }

    public void setWidth(float width) 
    {
        nativeSetWidth(mHandle, width);
    }

    @Override
    protected void setCreated(boolean created) 
    {
        mCreated = created;
    }

    @Override
    protected void setInvalid() 
    {
        // Only zeroes the handle; the native object is not destroyed here, and Overlay's handle
        // checks then turn its methods into no-ops.
        mHandle = 0;
    }

    protected void setItems(List<ODLineItem> items) 
    {
        // items must not be null; the array keeps the list's order.
        Object[] obj = items.toArray();
        nativeSetItems(mHandle, obj);
    }

    // JNI methods
    private static native void nativeMoveSegIndex(long handle);
    private static native void nativeSetWidth(long handle, float width);
    private static native void nativeSetItems(long handle, Object[] items);
    private static native long nativeCreate();

    protected static class ODLineItem
    {
        /**
         * Opaque black unless the caller sets another color.
         */
        public int color = Color.argb(255, 0, 0, 0);
        public int[] start;
        public int[] end;
    }
}
