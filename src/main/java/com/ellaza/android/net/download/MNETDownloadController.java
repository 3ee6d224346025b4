/*
 * Subclasses NetDownloadController, and every override here forwards straight to the superclass
 * method with the same arguments, so all behaviour is inherited unchanged.
 */
package com.ellaza.android.net.download;

import android.content.Context;

import com.ellaza.android.net.download.bean.NETDownloadInfo;

import java.util.List;

public class MNETDownloadController extends NetDownloadController {

	/**
	 * Passes the context and listener on to the superclass as is.
	 */
	public MNETDownloadController(Context context, NETDownloadListener downloadListener) {
		super(context, downloadListener);
	}

	@Override
	public void start() {
		super.start();
	}

	@Override
	public void stop() {
		super.stop();
	}

	@Override
	public void setShowLog(boolean isShowLog) {
		super.setShowLog(isShowLog);
	}

	@Override
	public void setDownloadRootDir(String downloadRootDir) {
		super.setDownloadRootDir(downloadRootDir);
	}

	@Override
	public void setDownloadDir(String downloadDir) {
		super.setDownloadDir(downloadDir);
	}

	@Override
	public void setMaxStoragePercent(int maxStoragePercent) {
		super.setMaxStoragePercent(maxStoragePercent);
	}

	@Override
	public void setMobileNetworkDownload(boolean isMobileDownload) {
		super.setMobileNetworkDownload(isMobileDownload);
	}

	/**
	 * Accepts a list of url strings; the overloads below take one url, one NETDownloadInfo or a
	 * list of them.
	 */
	@Override
	public void addTaskList(List<String> downlodUrlList) {
		super.addTaskList(downlodUrlList);
	}

	@Override
	public void addTask(String downloadUrl) {
		super.addTask(downloadUrl);
	}

	@Override
	public void addTask(List<NETDownloadInfo> netDownloadInfoList) {
		super.addTask(netDownloadInfoList);
	}

	@Override
	public void addTask(NETDownloadInfo netDownloadInfo) {
		super.addTask(netDownloadInfo);
	}

	@Override
	public void pauseAllTasks() {
		super.pauseAllTasks();
	}

	/**
	 * Pausing and removing are offered both by url string and by NETDownloadInfo, each forwarded
	 * unchanged.
	 */
	@Override
	public void pauseTask(String downloadUrl) {
		super.pauseTask(downloadUrl);
	}

	@Override
	public void pauseTask(NETDownloadInfo netDownloadInfo) {
		super.pauseTask(netDownloadInfo);
	}

	@Override
	public void restartAllTasks() {
		super.restartAllTasks();
	}

	@Override
	public void removeAllTasks() {
		super.removeAllTasks();
	}

	@Override
	public void removeTaskByUrl(String downloadUrl) {
		super.removeTaskByUrl(downloadUrl);
	}

	@Override
	public void removeTask(NETDownloadInfo netDownloadInfo) {
		super.removeTask(netDownloadInfo);
	}

	/**
	 * Both retry setters pass their values to the superclass without range checks.
	 */
	@Override
	public void setRetryDelay(long retryDelay) {
		super.setRetryDelay(retryDelay);
	}

	@Override
	public void setRetryTime(int retryTime) {
		super.setRetryTime(retryTime);
	}

}
