package com.ellaza.android.net.download.bean;

import java.io.Serializable;

/**
 * 通过 NetDownloadController 下载的一个文件：下载地址、保存的文件名和目录、文件大小、下载状态。
 * 文件名同时是任务的键（action）；回调 NETDownloadListener 时作为 Bundle 中的 Serializable 传递。
 */
public class NETDownloadInfo implements Serializable {
	private String downloadUrl;
	/**
	 * Also the task key, so two downloads with the same fileName collide on one key.
	 */
	private String fileName;
	private String filePath;
	/**
	 * Stays 0 until it is set.
	 */
	private long downloadFileSize;
	/**
	 * Write-only here: there is no getter, so it is read only through toString.
	 */
	private int downloadState;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public long getDownloadFileSize() {
		return downloadFileSize;
	}

	public void setDownloadFileSize(long downloadFileSize) {
		this.downloadFileSize = downloadFileSize;
	}

	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	@Override
	public String toString() {
		return "NETDownloadInfo{" + "downloadUrl='" + downloadUrl + '\'' + ", fileName='" + fileName
				+ '\'' + ", filePath='" + filePath + '\'' + ", downloadFileSize=" + downloadFileSize
				+ ", downloadState=" + downloadState + '}';
	}
}
