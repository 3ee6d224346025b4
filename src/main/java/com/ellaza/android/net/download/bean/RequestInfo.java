/*
 * Pairs an integer dictate code with the DownloadInfo it applies to, as a serializable request.
 * The two fields stay 0 and null until their setters are called.
 */
package com.ellaza.android.net.download.bean;

import java.io.Serializable;

public class RequestInfo implements Serializable {
    private int dictate;
    private DownloadInfo downloadInfo;

    public final int getDictate() {
        return dictate;
    }

    public final void setDictate(int dictate) {
        this.dictate = dictate;
    }

    public final DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public final void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public String toString() {
        // Nests the DownloadInfo's own toString, or prints null when none is set.
        return "RequestInfo{" + "dictate=" + dictate + ", downloadInfo=" + downloadInfo + '}';
    }
}
