/*
 * Fans native progress updates out to any number of listeners. On construction it takes the data
 * holder from NaviSession and passes an inner listener plus that holder to native code. When the
 * inner listener is called, it loops over the registered listeners and hands each one the holder's
 * current progress data or TMC sections. Callers register with addListener and removeListener, and
 * setTiBarLength forwards a bar length to native code.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 导航进度监视器,可以绑定监听器获取当前导航进度
 *
 */
public class NaviProgressMonitor {
    private NaviProgressUpdatedListener mInnerListener;
    private CopyOnWriteArrayList<NaviProgressUpdatedListener> mOutListeners;
    private NaviDataHolder mNaviDataHolder;

    /**
     * Holder class, so the shared instance is built on the first getInstance call.
     */
    private static class SingelTon{
        public static final NaviProgressMonitor instance = new NaviProgressMonitor();
    }

    public NaviProgressMonitor(){
        mOutListeners = new CopyOnWriteArrayList<NaviProgressUpdatedListener>();
        mNaviDataHolder = NaviSession.getInstance().getNaviDataHolder();
        mInnerListener = new NaviProgressUpdatedListener() {
            @Override
            public void onDataUpdated(final NaviProgressData naviProgressData) {
                // The argument is ignored; each listener gets mNaviDataHolder.naviProgressData,
                // the object last filled through the holder. The loop runs over a snapshot of the
                // copy-on-write list, so a listener may add or remove listeners while it is being
                // called.
                for (NaviProgressUpdatedListener listener : mOutListeners){
                    listener.onDataUpdated(mNaviDataHolder.naviProgressData);
                }
            }

            @Override
            public void onTiBarUpdated(final TmcSections tmcSections) {
                 for ( NaviProgressUpdatedListener listener : mOutListeners){
                    // Likewise passes the holder's tmcSections rather than the argument.
                    listener.onTiBarUpdated(mNaviDataHolder.tmcSections);
                 }
            }
        };
        // Runs after the inner listener exists, so native code receives a complete listener
        // together with the holder it fills.
        this.nativeCreate(mInnerListener, mNaviDataHolder);
    }

    public static NaviProgressMonitor getInstance(){
        return SingelTon.instance;
    }


    public void addListener(NaviProgressUpdatedListener listener){
        // The list is copy-on-write and allows duplicates; a listener added twice is called
        // twice.
        mOutListeners.add(listener);
    }

    public void removeListener(NaviProgressUpdatedListener listener){
        // Removes only the first occurrence, so a listener added twice stays registered once.
        mOutListeners.remove(listener);
    }

    public void setTiBarLength(int barLength){
        this.nativeSetTiBarLength(barLength);
    }



    public interface NaviProgressUpdatedListener {
        void onDataUpdated(NaviProgressData naviProgressData);
        void onTiBarUpdated(TmcSections tmcSections);
    }

    private static native void nativeCreate(NaviProgressUpdatedListener listener, NaviDataHolder naviDataHolder);
    private static native void nativeSetTiBarLength(int length);
}
