/*
 * Carries one download task's source URL, target file, action and two sizes. All five are set only
 * by the constructor and read back through final getters. fileSize has no getter and shows up only
 * in toString.
 */
package com.ellaza.android.net.download.bean;

import java.io.File;
import java.io.Serializable;

public class DownloadInfo implements Serializable {
    private String url;
    private File file;
    private String action;
    private long availableSize;
    private long fileSize;

    /**
     * Takes fileSize before availableSize, the reverse of the field order, so callers must pass
     * the two longs in this order.
     */
    public DownloadInfo(String url, File file, String action, long fileSize, long availableSize) {
        this.url = url;
        this.file = file;
        this.action = action;
        this.fileSize = fileSize;
        this.availableSize = availableSize;
    }

    public final String getUrl() {
        return url;
    }

    public final File getFile() {
        return file;
    }

    public final String getAction() {
        return action;
    }

    public final long getAvailableSize() {
        return availableSize;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" + "url='" + url + '\'' + ", file=" + file + ", action='" + action
                + '\'' + ", fileSize=" + fileSize + ", availableSize=" + availableSize + '}';
    }

    public final String getUrlWithFile() {
        return url + file.getAbsolutePath();
    }

    /** The task name reported to download listeners: the action. */
    public final String getName() {
        return action;
    }

    /** The key of the task's DOWNLOAD_INFO row: the URL joined with the file path. */
    public final String getId() {
        return getUrlWithFile();
    }
}
