/*
 * Abstract callback base whose constructor registers each instance with native code and keeps the
 * returned handle. TiUpdater passes that handle, not the object, when adding or removing the
 * listener. Subclasses implement onTiUpdate and receive one of the TiEvent codes.
 */
package com.talrirex.minenavi.mapdal;

public abstract class TiListener {
//==============Constants=======================================================================

    private static final String TAG = "[TiListener]";

    public static final class TiEvent {
        public static final int update = 0;
        public static final int updateFailed = 1;
    }

//==============Constructors====================================================================

    public TiListener() {
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[TiListener]<init>");
        }

        // Each instance gets its own handle here, after the field initializer has set it to 0;
        // getPointer hands it to TiUpdater.
        pointer = nativeCreateListener(this);
    }

//==============Methods==========================================================================

    /**
     * 更新TI的结果都通过此函数回调
     * @param err 事件类型，参考{@link TiEvent}
     */
    public abstract void onTiUpdate(int err);

    protected long getPointer() {
        return pointer;
    }

//==============Private Member===================================================================

    private long pointer = 0;

//==============Native===========================================================================

    private static native long nativeCreateListener(TiListener tiListener);
}
