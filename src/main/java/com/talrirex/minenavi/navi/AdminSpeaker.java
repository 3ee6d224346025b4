/*
 * Relays administrative-area change events, such as entering a country, province or city, to any
 * number of listeners. A lazily created singleton registers one internal delegate with the native
 * layer when it is first obtained. Each native adminChanged call then fans out to every listener
 * in the list at that moment.
 */
package com.talrirex.minenavi.navi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 区域播报
 */
public class AdminSpeaker {
    public interface AdminSpeakerDelegate{
        public void adminChanged(int adminLevel);
    }

    private static class SingletonHolder {
        public static final AdminSpeaker instance = new AdminSpeaker();
    }

    private List<AdminSpeakerDelegate> mListeners = new CopyOnWriteArrayList<>();

    public static AdminSpeaker getInstance(){
        return SingletonHolder.instance;
    }

    private AdminSpeaker(){
        // The delegate field's initializer runs before this constructor body, so a non-null object
        // is registered. This happens only once, because the holder class creates the single
        // instance.
        nativeSetListener(mAdminSpeakerDelegate);
    }
    /**
     * 设置事件回调代理，切换进入国家、省、市等行政区域事件
     * */
    public void addListener(AdminSpeakerDelegate listener){
        mListeners.add(listener);
    }

    public void removeListener(AdminSpeakerDelegate listener){
        mListeners.remove(listener);
    }

    public static native void nativeSetListener(AdminSpeakerDelegate listener);

    private AdminSpeakerDelegate mAdminSpeakerDelegate = new AdminSpeakerDelegate() {
        @Override
        public void adminChanged(int adminLevel) {

            // The list is copy-on-write; adding or removing a listener from inside
            // adminChanged, or from another thread during dispatch, does not affect
            // the iteration in progress.
            for (AdminSpeakerDelegate listener : mListeners) {
                listener.adminChanged(adminLevel);
            }
        }
    };
}
