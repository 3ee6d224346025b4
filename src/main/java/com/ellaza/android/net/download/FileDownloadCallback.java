/*
 * Receives the start, pause and finish events that DownloadListenerManager broadcasts, each tagged
 * with the request's action string.
 */
package com.ellaza.android.net.download;

import com.ellaza.android.net.download.bean.DownloadFileInfo;

public interface FileDownloadCallback {

    public void onDownloadStart(String action, DownloadFileInfo fileInfo);

    public void onDownloadPaused(String action,
                                 DownloadFileInfo fileInfo);

    public void onDownloadFinished(String action, 
                                   DownloadFileInfo fileInfo);

}
