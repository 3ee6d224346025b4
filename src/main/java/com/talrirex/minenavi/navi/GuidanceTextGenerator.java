package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 诱导文字生成器: turns the navigation session's progress into the text of the next guidance
 * instruction and the distance to it. The listeners are called while navigating.
 */
public class GuidanceTextGenerator {
    private static final String TAG = "[GuidanceTextGenerator]";

    /**
     * Native handle.
     */
    private long mHandle = 0;

    /**
     * Copy-on-write, so listeners may be added while a native callback iterates, without
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<GuidanceTextGeneratorChangedListener> mListeners = new CopyOnWriteArrayList<>();

    public interface GuidanceTextGeneratorChangedListener {
        /**
         * 诱导文字变化
         */
        void onTextChanged(GuidanceText guidanceText);

        /**
         * 到下一个诱导点的距离变化，单位米
         */
        void onDistanceChanged(int distance);
    }

    /**
     * Handed to native at creation; forwards to every added listener.
     */
    private GuidanceTextGeneratorChangedListener mInternalListener = new GuidanceTextGeneratorChangedListener() {
        @Override
        public void onTextChanged(GuidanceText guidanceText) {
            // Iterates a snapshot, so a listener added during dispatch first hears the next event.
            for (GuidanceTextGeneratorChangedListener listener : mListeners) {
                listener.onTextChanged(guidanceText);
            }
        }

        @Override
        public void onDistanceChanged(int distance) {
            for (GuidanceTextGeneratorChangedListener listener : mListeners) {
                listener.onDistanceChanged(distance);
            }
        }
    };

    public GuidanceTextGenerator() {
        // The internal forwarder is what gets registered, which is why listeners added after
        // creation still receive events.
        mHandle = nativeCreate(mInternalListener);
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[GuidanceTextGenerator] -> handle = " + mHandle);
    }

    /**
     * There is no removal and no duplicate check, so a listener added twice gets every event
     * twice.
     */
    public void addListener(GuidanceTextGeneratorChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    protected void finalize() throws Throwable {
        // There is no explicit release. The native object lives until this generator is finalised.
        if (mHandle != 0) {
            nativeRelease(mHandle);
            mHandle = 0;
        }
        super.finalize();
    }

    private static native long nativeCreate(GuidanceTextGeneratorChangedListener listener);

    private static native void nativeRelease(long handle);
}
