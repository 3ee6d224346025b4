package com.ellaza.android.net.download;

import com.ellaza.android.net.download.bean.NETDownloadInfo;

/**
 * Callback contract for downloads driven through NetDownloadController; progress and final result
 * arrive through separate calls.
 */
public interface NETDownloadListener {

	/**
	 * 下载过程的回调.
	 * 
	 * @param downloadInfo
	 *            下载任务的信息
	 * @param progress
	 *            下载的进度
	 */
	void onDownloading(NETDownloadInfo downloadInfo,float progress);

	/**
	 * 下载结果的回调
	 * 
	 * @param downloadUrl
	 *            下载的 URL 地址
	 * @param resultCode
	 *            结果码
	 * @param downloadInfo
	 *            下载任务的信息
	 */
	void onDownloadFileResult(String downloadUrl, int resultCode, NETDownloadInfo downloadInfo);
}
