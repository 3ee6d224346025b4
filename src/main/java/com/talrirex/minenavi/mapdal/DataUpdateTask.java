/*
 * Holds one snapshot of a map data update task: its id and a state code from State, download and
 * install progress, a temporary path, the total size, and flags marking the final download,
 * install and file-list query. The constructor is private, so other classes cannot create an
 * instance with new.
 */
package com.talrirex.minenavi.mapdal;

public class DataUpdateTask {
	public String   id;
	/**
	 * Holds one of the State codes, kept as a plain int.
	 */
	public int state;				// DataUpdateTask.State
	public float installProgress;
	public float downloadProgress;
	public String tempPath;
	public int totalSize;
	public boolean isFinalDownload;
	public boolean isFinalInstall;
	public boolean isFinalQueryFileList;

	private DataUpdateTask(String id, int state, float installProgress, float downloadProgress, String tempPath, int totalSize,
		boolean isFinalDownload, boolean isFinalInstall, boolean isFinalQueryFileList) {
		this.id = id;
		this.state = state;
		this.installProgress = installProgress;
		this.downloadProgress = downloadProgress;
		this.tempPath = tempPath;
		this.totalSize = totalSize;
		this.isFinalDownload = isFinalDownload;
		this.isFinalInstall = isFinalInstall;
		this.isFinalQueryFileList = isFinalQueryFileList;
	}

	@Override
	public String toString() {
		return "DataUpdateTask [id=" + id + ", state=" + state + ", installProgress=" + installProgress
			+ ", downloadProgress=" + downloadProgress + ", tempPath=" + tempPath
			+ ", totalSize=" + totalSize + ", isFinalDownload=" + isFinalDownload
			+ ", isFinalInstall=" + isFinalInstall + ", isFinalQueryFileList=" + isFinalQueryFileList + "]";
	}

	/**
	 * The codes run from 0 to 10, but waitDownload and toBeDeleted come after failed, so their
	 * numeric order does not follow the stage order. Test the codes for equality rather than by
	 * range.
	 */
	public static class State {		// 表示任务状态
		public static final int none            = 0;	// 未分配任务
		public static final int queryingFilelist= 1;	// 请求文件列表中
		public static final int downloading     = 2;	// 下载阶段
		public static final int waitInstall	    = 3;	// 准备安装
		public static final int installing      = 4;	// 安装中
		public static final int pausing         = 5;	// 暂停中
		public static final int paused          = 6;	// 已暂停
		public static final int failed          = 7;	// 失败
		public static final int toBeRenamed		= 8;	// 待重命名
		public static final int waitDownload	      = 9;	// 准备下载
		public static final int toBeDeleted		= 10;	// 待删除;
	}
}
