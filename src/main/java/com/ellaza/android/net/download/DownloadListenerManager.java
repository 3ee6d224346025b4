/*
 * Fans out download start, pause and finish events to every registered FileDownloadCallback
 * through a lazily created process-wide singleton. Listeners live in a Hashtable under string keys
 * handed back by registerListener. Every public method except getInstance is synchronized on the
 * manager, so registrations and notification rounds never overlap, and each callback runs on the
 * notifying thread while that lock is held.
 */
package com.ellaza.android.net.download;

import android.os.SystemClock;

import com.ellaza.android.net.NetLog;
import com.ellaza.android.net.download.bean.DownloadFileInfo;

import java.util.Hashtable;
import java.util.Iterator;

public class DownloadListenerManager {

    private Hashtable<String, FileDownloadCallback> listeners;

    private volatile static DownloadListenerManager instance;

    private DownloadListenerManager() {
        listeners = new Hashtable<String, FileDownloadCallback>();
    }

    /**
     * Double-checked locking on the volatile field so only one manager is ever built.
     */
    public static DownloadListenerManager getInstance() {
        if (instance == null) {
            synchronized (DownloadListenerManager.class) {
                if (instance == null) {
                    instance = new DownloadListenerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the key the listener was stored under, or null if the map is absent.
     */
    public final synchronized String registerListener(FileDownloadCallback listener) {
        if (listeners != null) {
            // The key is the thread CPU time in milliseconds, advanced past any key already in use
            // so that every registration keeps its own entry.
            long keyTime = SystemClock.currentThreadTimeMillis();
            // E.g. if the clock reads 120 and keys "120" and "121" are taken, the loop stops at
            // 122 and returns "122".
            while (listeners.containsKey(String.valueOf(keyTime))) {
                keyTime++;
            }
            String key = String.valueOf(keyTime);
            listeners.put(key, listener);
            return key;
        } else {
            return null;
        }

    }

    public final synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * Synchronized, like the paused and finished notifiers, which iterate the key set while
     * holding this lock.
     */
    public final synchronized void notifyDownloadStart(String action,
            DownloadFileInfo fileInfo) {
        // Each listener gets its own new DownloadFileInfo with six fields copied, so one
        // listener's changes do not reach another.
        if (listeners != null && listeners.size() > 0) {
            Iterator<String> keys = listeners.keySet().iterator();
            while (keys.hasNext()) {
                FileDownloadCallback listener = listeners.get(keys.next());
                if (listener != null) {
                    // 每个监听者收到一份独立的副本
                    DownloadFileInfo downloadFileInfo = new DownloadFileInfo();
                    if (NetLog.isShowLog()) {
                        NetLog.log("DownloadListenerManager", "fileInfo="
                                + fileInfo);
                    }
                    // With a null fileInfo the listener still receives a non-null, unfilled object
                    // rather than null.
                    if (fileInfo != null) {
                        downloadFileInfo.setFileName(fileInfo.getFileName());
                        downloadFileInfo.setFilePath(fileInfo.getFilePath());
                        downloadFileInfo.setFileSize(fileInfo.getFileSize());
                        downloadFileInfo.setTitle(fileInfo.getTitle());
                        downloadFileInfo.setUrl(fileInfo.getUrl());
                        downloadFileInfo.setStatus(fileInfo.getStatus());
                    }
                    listener.onDownloadStart(action, downloadFileInfo);
                }
            }
        }
    }

    /**
     * Unlike the start event, every listener receives the same fileInfo instance, which may be
     * null.
     */
    public final synchronized void notifyDownloadPaused(String action, DownloadFileInfo fileInfo) {
        if (listeners != null && listeners.size() > 0) {
            Iterator<String> keys = listeners.keySet().iterator();
            while (keys.hasNext()) {
                FileDownloadCallback listener = listeners.get(keys.next());
                if (listener != null) {
                    listener.onDownloadPaused(action, fileInfo);
                }
            }
        }
    }

    /**
     * Passes the caller's fileInfo unchanged to every listener, like the paused notifier.
     */
    public final synchronized void notifyDownloadFinished(String action, DownloadFileInfo fileInfo) {
        if (listeners != null && listeners.size() > 0) {
            Iterator<String> keys = listeners.keySet().iterator();
            while (keys.hasNext()) {
                FileDownloadCallback listener = listeners.get(keys.next());
                if (listener != null) {
                    listener.onDownloadFinished(action, fileInfo);
                }
            }
        }
    }


}
