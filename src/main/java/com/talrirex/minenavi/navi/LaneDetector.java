/*
 * Bridges a native lane detector to Java listeners. The constructor allocates a native object and
 * gives it an internal callback; that callback unpacks the flat int array from native code into
 * LaneIconId objects, four ints per icon, and sends each event to every registered listener. The
 * native handle is freed in finalize.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class LaneDetector
{
    /**
     * 车道信息更新监听器
     */
    public interface OnLaneDetectorListener
    {
        /**
         * 车道信息更新监听接口
         * @param evt 事件id（见{@link Event}）
         * @param data 车道信息（通过{@link LaneDetector#addListener(OnLaneDetectorListener listener)}注册的车道信息, 是LaneIconId[]格式）
         */
        public void onLaneDetectorEvent(int evt, Object data);
    }

    private long mHandle = 0;
    /**
     * Copy-on-write list, so a listener added or removed during dispatch does not disturb the
     * iteration in progress.
     */
    private CopyOnWriteArrayList<OnLaneDetectorListener> mListeners = new CopyOnWriteArrayList<OnLaneDetectorListener>();

    /**
     * 构造函数
     */
    public LaneDetector()
    {
        mHandle = nativeAlloc(new InternalLaneDetectorListener()
        {
            @Override
            public void onLaneDetectorEvent(int evt, int[] data)
            {
                LaneIconId[] dd = null;

                // Only showImages carries icon data; for every other event the listeners get null.
                if(evt == Event.showImages)
                {
                    // data.length >> 2 is the number of whole groups of four, so [a,b,c,d,e,f,g,h]
                    // becomes icons (a,b,c,d) and (e,f,g,h), and any leftover ints are ignored.
                    dd = new LaneIconId[data.length >> 2];

                    for(int i = 0, j = 0; i < dd.length; i++, j += 4)
                        dd[i] = new LaneIconId(data[j], data[j+1], data[j+2], data[j+3]);
                }

                for(Iterator<OnLaneDetectorListener> it = mListeners.iterator(); it.hasNext(); )
                {
                    OnLaneDetectorListener l = it.next();
                    l.onLaneDetectorEvent(evt, dd);
                }
            }
        });
    }

    /**
     * 添加监听器
     * @param listener
     */
    public void addListener(OnLaneDetectorListener listener)
    {
        mListeners.add(listener);
    }

    /**
     * 删除监听器
     * @param listener
     */
    public void removeListener(OnLaneDetectorListener listener)
    {
        mListeners.remove(listener);
    }

    @Override
    protected void finalize() throws Throwable
    {
        // The handle is reset to 0 after freeing, so the native object is freed at most once.
        if(mHandle != 0)
        {
            nativeFree(mHandle);
            mHandle = 0;
        }

        super.finalize();
    }

    private static native long nativeAlloc(InternalLaneDetectorListener listener);
    private static native void nativeFree(long handle);

    /**
     * 车道事件id
     */
    public static class Event
    {
        public final static int none = 0;
        /**
         * 显示车道图片
         */
        public final static int showImages = 1;
        /**
         * 隐藏车道图片
         */
        public final static int hideImages = 2;
    }

    /**
     * 车道位信息
     */
    public static class LaneIconId
    {
        public int lowerX;
        public int lowerY;
        public int upperX;
        public int upperY;

        public LaneIconId(int lowerX, int lowerY, int upperX, int upperY)
        {
            this.lowerX = lowerX;
            this.lowerY = lowerY;
            this.upperX = upperX;
            this.upperY = upperY;
        }

        /**
         * Gives the lower image name first and then the upper one, split by a semicolon.
         */
        public String toString()
        {
            return lowerX + "-" + lowerY + ".png;" + upperX + "-" + upperY + ".png";
        }
    }

    private interface InternalLaneDetectorListener
    {
        public void onLaneDetectorEvent(int evt, int[] data);
    }
}
