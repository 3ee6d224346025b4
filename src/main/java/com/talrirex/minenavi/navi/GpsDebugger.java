package com.talrirex.minenavi.navi;

/**
 * Plays a recorded GPS track into the engine instead of live positions (GPS debug mode).
 */
public class GpsDebugger {

    /**
     * 加载轨迹文件
     *
     * @return 是否加载成功
     */
    public boolean load(String fileName) {
        // All natives are static and take no handle, so every GpsDebugger instance drives the same
        // engine-side player.
        return nativeLoad(fileName);
    }

    /**
     * 轨迹的帧数
     */
    public int getFrameNumber() {
        return nativeGetFrameNumber();
    }

    /**
     * 跳到指定帧
     */
    public void setFrameByIndex(int index) {
        nativeSetFrameByIndex(index);
    }

    public void play() {
        nativePlay();
    }

    public void pause() {
        nativePause();
    }

    public void stop() {
        nativeStop();
    }

    /**
     * 设置播放速度
     */
    public void setSpeed(int speed) {
        nativeSetSpeed(speed);
    }

    private static native boolean nativeLoad(String fileName);

    private static native int nativeGetFrameNumber();

    private static native void nativeSetFrameByIndex(int index);

    private static native void nativePlay();

    private static native void nativePause();

    private static native void nativeStop();

    private static native void nativeSetSpeed(int speed);
}
