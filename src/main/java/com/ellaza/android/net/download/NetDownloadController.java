/*
 * Manages a set of file downloads on top of DownloadHelper, keyed by target file name ("action").
 * Each addTask variant funnels into addTask2 on a ThreadPoolManager worker, which checks network
 * type, an existing final file and free storage, then hands DownloadHelper a temp file and records
 * the task in modelMap before submitting it. ControllerDownloadObserver, registered by start(),
 * receives download callbacks through DownloadListenerManager and posts Messages to a main-looper
 * NetDownloadHandler, which calls the NETDownloadListener. Pausing keeps a task in modelMap but
 * marks it in modelPauseMap, so the connectivity poll resumes only unmarked tasks.
 */
package com.ellaza.android.net.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.quatevik.android.sdk.SimInfoUtil;
import com.quatevik.android.sdk.NetworkUtils;
import com.quatevik.android.sdk.StorageUtil;
import com.quatevik.android.sdk.StringUtils;
import com.quatevik.android.sdk.ThreadPoolManager;
import com.ellaza.android.net.NetLog;
import com.ellaza.android.net.download.bean.DownloadFileInfo;
import com.ellaza.android.net.download.bean.NETDownloadInfo;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 下载管理控制类
 */
public class NetDownloadController {

	private static final String TAG = "NETDownloadController";

	/**
	 * 文件下载的临时文件结尾标志
	 */
	private final String DOWNLOAD_TEMP_FILE_END = ".mapbartemp";

	/**
	 * 最大默认空闲磁盘空间百分比--80%
	 */
	private int maxStoragePercent = 80;

	/**
	 * 应用上下文
	 */
	Context mContext;

	/**
	 * 判断是否使用移动网络下载，默认可以下载
	 */
	private boolean isMobileNetworkDownload = true;

	/**
	 * 只存放一直正在下载的网络状态
	 */
	private ConcurrentHashMap<String, NETDownloadInfo> modelMap = new ConcurrentHashMap<String, NETDownloadInfo>();
	/**
	 * 存放正在下载的网络状态中的主动暂停任务
	 */
	private ConcurrentHashMap<String, NETDownloadInfo> modelPauseMap = new ConcurrentHashMap<String, NETDownloadInfo>();

	/**
	 * 记录正在下载的模型大小
	 */
	private long modelsSize;

	/**
	 * 添加任务操作
	 */
	private static final int DOWNLOAD_TAG = 2001;

	/**
	 * Package-private so NetDownloadHandler can read it; it may be null, and the handler checks it
	 * again before every callback, so results posted with no listener set are dropped.
	 */
	NETDownloadListener netDownloadListener;

	/**
	 * 系统存储目录
	 */
	private String rootPath = StorageUtil.storageRoot;
	/**
	 * 路径download
	 */
	private String downloadPath_temp = File.separator + "download";
	/**
	 * 路径downloadtemp
	 */
	private String downloadPath_temp2 = File.separator + "downloadtemp";

	/**
	 * 下载目录地址
	 */
	private String downloadPath = rootPath + downloadPath_temp
			+ downloadPath_temp2;

	/**
	 * Directory chosen through setDownloadDir; read only by start(), where a non-empty value
	 * overrides the SIM and default paths.
	 */
	private String downloadDirPath;
	/**
	 * Handle on the resolved download directory, set and created by start().
	 */
	private File downloadDir;

	/**
	 * 下载任务管理监听
	 */
	private ControllerDownloadObserver mDownloadCallBack;

	/**
	 * 是否正在运行
	 */
	private boolean isRunning = false;

	/**
	 * Bound to the main looper, so listener callbacks run on the main thread even though the
	 * messages are posted from other threads such as the ThreadPoolManager workers.
	 */
	private Handler mHandler = new NetDownloadHandler(this, Looper.getMainLooper());

	/**
	 * Keeps the application context rather than the caller's context. The observer is created here
	 * but is only registered with DownloadListenerManager in start().
	 */
	public NetDownloadController(Context context,
			NETDownloadListener netDownloadListener) {
		mContext = context.getApplicationContext();
		// 监听器赋值
		this.netDownloadListener = netDownloadListener;
		mDownloadCallBack = new ControllerDownloadObserver();
		NetLog.init(context);
	}

	/**
	 * 设置下载的路径，不设置则使用默认路径
	 * 
	 * @param downloadDirPath
	 *            设置下载的路径
	 */
	public void setDownloadDir(String downloadDirPath) {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "setDownloadDir-path=" + downloadDirPath);
		}
		// Only read when start() resolves the path, so a change made while running takes effect
		// after stop() and a new start().
		this.downloadDirPath = downloadDirPath;
	}

	public void start() {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "start--SDK_Version=V2.0.14"
					+ ",isRunning=" + isRunning);
		}
		// Repeated calls while running return here, so the path is resolved and polling started
		// once per start/stop cycle.
		if (isRunning) {
			return;
		}
		// 设置下载主目录
		isRunning = true;
		// An explicit directory wins. Otherwise, when the SIM operator is known, the path becomes
		// rootPath + "/download/download/" + operator. With no operator, it uses the default
		// built from the current rootPath value.
		if (!TextUtils.isEmpty(downloadDirPath)) {
			downloadPath = downloadDirPath;
		} else {
			String simOperator = SimInfoUtil.getSimOperator(mContext);
			if (!TextUtils.isEmpty(simOperator)) {
				downloadPath = rootPath + downloadPath_temp + downloadPath_temp
						+ File.separator + simOperator;
			} else {
				downloadPath = rootPath + downloadPath_temp + downloadPath_temp2;
			}
		}
		downloadDir = new File(downloadPath);
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}
		DownloadHelper.getInstance(mContext);
		DownloadHelper.init();
		// 注册监听
		DownloadListenerManager.getInstance().registerListener(mDownloadCallBack);
		// Starts the periodic connectivity poll; a reconnect later resumes tasks through
		// NetRestartTask.
		checkNet();
	}

	public void stop() {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "stop--");
		}
		// Cleared first so start() can run again; task and listener cleanup then runs on a
		// ThreadPoolManager worker.
		isRunning = false;
		ThreadPoolManager.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				removeAllTasks();
				DownloadHelper.getInstance(mContext).closeAllTasks();
				// 取消所有监听
				DownloadListenerManager.getInstance().clearListeners();
			}

		});
		ThreadPoolManager.getInstance().shutdown();
		// Null when start() never ran, since checkNet() creates it; shutdownNow() stops the poll
		// and any pending restart, and checkNet() fetches an executor again on the next start().
		if (scheduledThreadPool != null) {
			scheduledThreadPool.shutdownNow();
		}
	}

	/**
	 * 设置下载的根路径，默认系统存储目录
	 * 
	 * @param rootPath
	 */
	public void setDownloadRootDir(String rootPath) {
		// Read by start() when it builds the SIM-based or default path and by addTask2's storage
		// check; the default downloadPath field was built from the initial root, so a new root
		// reaches the download path only through start().
		this.rootPath = rootPath;

	}

	/**
	 * 设置最大下载内存空间百分比，默认为80（80%）
	 * 
	 * @param maxStoragePercent
	 *            最大默认空闲磁盘空间百分比，0-100
	 */
	public void setMaxStoragePercent(int maxStoragePercent) {
		// Accepts 1 to 100 inclusive; for example 0 or 101 is only logged and the previous value,
		// 80 by default, stays.
		if (maxStoragePercent > 0 && maxStoragePercent <= 100) {
			this.maxStoragePercent = maxStoragePercent;
		} else {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, maxStoragePercent
						+ " is max storage percent that is wrong value.");
			}
		}
	}

	/**
	 * 是否允许使用移动网络下载
	 * 
	 * @param isMobileNetworkDownload
	 */
	public void setMobileNetworkDownload(boolean isMobileNetworkDownload) {
		// Checked only when addTask2 creates a new task; tasks already in modelMap are resumed on
		// any network.
		this.isMobileNetworkDownload = isMobileNetworkDownload;
	}

	/**
	 * 添加任务
	 * 
	 * @param downloadUrlList
	 *            下载的地址
	 */
	public void addTaskList(List<String> downloadUrlList) {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "addTask2 urlList=" + downloadUrlList);
		}
		// A null or empty list does nothing, and empty URLs are skipped before addTask(String).
		if (downloadUrlList != null && !downloadUrlList.isEmpty()) {
			for (String url : downloadUrlList) {
				if (!TextUtils.isEmpty(url)) {
					addTask(url);
				}
			}
		}
	}

	/**
	 * 
	 * @param downloadUrl
	 *            下载的地址
	 */
	public void addTask(String downloadUrl) {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "addTask1 url=" + downloadUrl);
		}
		if (!TextUtils.isEmpty(downloadUrl)) {
			// The URL-derived suffix becomes both the saved file name and the task's key in the
			// maps.
			String fileName = StringUtils.getSuffix(downloadUrl);
			NETDownloadInfo netDownloadInfo = new NETDownloadInfo();
			netDownloadInfo.setFileName(fileName);
			netDownloadInfo.setDownloadUrl(downloadUrl);
			addTask(netDownloadInfo);
		}
	}

	/**
	 * 添加多个下载任务
	 * 
	 * @param netDownloadInfoList
	 *            下载的文件数据
	 */
	public void addTask(List<NETDownloadInfo> netDownloadInfoList) {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "addTask4--netDownloadInfoList="
					+ netDownloadInfoList);
		}
		// Null entries in the list are ignored by addTask(NETDownloadInfo).
		if (netDownloadInfoList != null && netDownloadInfoList.size() > 0) {
			for (NETDownloadInfo netDownloadInfo : netDownloadInfoList) {
				addTask(netDownloadInfo);
			}
		}
	}

	/**
	 * 添加任务
	 * 
	 * @param netDownloadInfo
	 *            下载的文件数据
	 */
	public void addTask(final NETDownloadInfo netDownloadInfo) {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "addTask3 nETDownloadInfo=" + netDownloadInfo);
		}

		// Validated on the caller's thread; naming and addTask2 then run on a ThreadPoolManager
		// worker, so this returns before the task is checked or started, and outcomes arrive only
		// through the listener.
		if (netDownloadInfo == null
				|| TextUtils.isEmpty(netDownloadInfo.getDownloadUrl())) {
			return;
		}
		ThreadPoolManager.getInstance().execute(new Runnable() {

			@Override
			public void run() {
				// Fills in the caller's own object, so that same instance later carries the key
				// used in modelMap.
				if (TextUtils.isEmpty(netDownloadInfo.getFileName())) {
					String fileName = StringUtils.getSuffix(netDownloadInfo
							.getDownloadUrl());
					netDownloadInfo.setFileName(fileName);
				}
				addTask2(netDownloadInfo);
			}

		});
	}

	/**
	 * 添加任务，使用多线程进行文件的创建
	 * 
	 * @param netDownloadInfo
	 *            下载的文件数据
	 * 
	 */
	private void addTask2(NETDownloadInfo netDownloadInfo) {
		if (netDownloadInfo == null) {
			return;
		}
		try {

			File fileDir;
			// 单个文件直接下载
			String downloadUrl = netDownloadInfo.getDownloadUrl();
			String path = netDownloadInfo.getFilePath();
			// An empty path or one containing the text "null" is replaced by downloadPath and
			// written back into the info, because the COMPLETE case rebuilds the temp file
			// location from getFilePath().
			if (TextUtils.isEmpty(path) || path.contains("null")) {
				path = downloadPath;
				netDownloadInfo.setFilePath(path);
			}
			// After the replacement above this fails only if downloadPath itself is empty or
			// contains "null"; fileDir is then null and new File(null, action) resolves the name
			// on its own.
			if (!TextUtils.isEmpty(path) && !path.contains("null")) {
				fileDir = new File(path);
				// 如果文件目录不存在，则创建文件目录
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
			}
			else {
				fileDir = null;
			}
			String action = netDownloadInfo.getFileName();
			// Re-adding a task clears its manual pause mark, so restartAllTasksWithoutPause will
			// resume it again afterwards.
			modelPauseMap.remove(action);
			NETDownloadInfo info = modelMap.get(action);
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "addTask 获取缓存的下载任务netDownloadInfo=" + info);
			}
			// An entry already in modelMap skips the network, file and storage checks and goes
			// straight to submit(); the restart methods rely on this to resume existing tasks.
			if (info != null) {
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "addTask 已存在相同任务，只需要继续即可");
				}
			} else {
				// 新建任务
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "addTask 新下载任务");
				}
				// 判断是否移动网络
				boolean isMobile = false;
				// Counts as mobile whenever connected and the active network is not Wi-Fi,
				// including a missing active NetworkInfo; with no connection isMobile stays false,
				// so the mobile rule does not block the task.
				if (NetworkUtils.isConnected(mContext)) {
					ConnectivityManager cm = (ConnectivityManager) mContext
							.getSystemService(Context.CONNECTIVITY_SERVICE);

					NetworkInfo netWorkInfo = cm == null ? null : cm.getActiveNetworkInfo();
					if (netWorkInfo != null
							&& netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						isMobile = false;
					} else {
						isMobile = true;
					}
				}
				if (NetLog.isShowLog()) {
					NetLog.log(TAG,
							"addTask Network type " + (isMobile ? "is" : "is not")
									+ " mobile data.");
				}
				// 如果是手机网路且不允许移动网络下载，则不下载
				if (isMobile && !isMobileNetworkDownload) {
					Message msg = mHandler.obtainMessage();
					msg.what = DOWNLOAD_TAG;
					Bundle netBundle = new Bundle();
					netBundle.putString("action", action);
					netBundle.putInt("downloadMsg", 1004);
					netBundle.putSerializable("data", netDownloadInfo);
					msg.setData(netBundle);
					mHandler.sendMessage(msg);
					return;
				}
				// 判断文件是否已经存在，如果文件存在，则不进行下载
				File file = new File(fileDir, action);
				// The final, renamed file is checked rather than the temp file, so an already
				// finished download reports 1003 and no task is created.
				if (file.exists()) {
					if (NetLog.isShowLog()) {
						NetLog.log(TAG, "addTask-已存在要下载的文件=");
					}
					Message msg = mHandler.obtainMessage();
					msg.what = DOWNLOAD_TAG;
					Bundle netBundle = new Bundle();
					netBundle.putString("action", action);
					netBundle.putInt("downloadMsg", 1003);
					netBundle.putSerializable("data", netDownloadInfo);
					msg.setData(netBundle);
					mHandler.sendMessage(msg);
					return;
				}
				long size = netDownloadInfo.getDownloadFileSize();
				// 总数据量在增加
				modelsSize = modelsSize + size;
				// Space is measured for rootPath with the configured percentage, not for the
				// task's own directory; a negative result counts as invalid below.
				long canUseSize= StorageUtil.getAvailableSize(rootPath,
						maxStoragePercent);
				if (NetLog.isShowLog()) {
					NetLog.log(TAG,
							"addTask-fileName=" + action + ", size=" + size
									+ ", availableSize=" + canUseSize);
					NetLog.log(
							TAG,
							"addTask-(netDownloadListener != null)="
									+ (netDownloadListener != null));
				}
				// 如果可用空间无效或外部存储空间不足
				if (canUseSize < 0 || canUseSize < size) {
					if (netDownloadListener != null) {
						if (NetLog.isShowLog()) {
							NetLog.log(TAG, "addTask-超出限制大小");
						}
						Message msg = mHandler.obtainMessage();
						msg.what = DOWNLOAD_TAG;
						Bundle netBundle = new Bundle();
						netBundle.putString("action", action);
						netBundle.putInt("downloadMsg", 1002);
						netBundle.putSerializable("data", netDownloadInfo);
						msg.setData(netBundle);
						mHandler.sendMessage(msg);
					}
					return;
				}

				// 获取下载的缓存文件名称
				String tempFileName = getDownloadTempFileName(action,
						downloadUrl);
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "addTask-下载的缓存文件tempFileName="
							+ tempFileName);
				}

				// The download writes to action plus ".mapbartemp" in the task's path, for example
				// "map.zip.mapbartemp"; the COMPLETE case renames it back to action.
				file = new File(path, tempFileName);
				DownloadHelper.getInstance(mContext).addTask2(downloadUrl,
						file, action, size, canUseSize);
				// 跟新的到的数据信息放到map里面
				putMapData(netDownloadInfo, action);

			}
			// Runs for new and existing entries alike; every early return above skips it.
			submit(action);
		} catch (Exception e) {
			// Any failure is only logged; the caller gets no result callback.
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "addTask2--err:", e);
			}
		}
	}

	/**
	 * 更新map中的值
	 * 
	 * @param netDownloadInfo
	 */
	private void putMapData(NETDownloadInfo netDownloadInfo, String action) {
		// Inserts or overwrites the entry for action. If another thread inserts between the get
		// and putIfAbsent, that thread's value stays, and replace does nothing if the entry was
		// removed meanwhile.
		try {
			NETDownloadInfo data = modelMap.get(action);
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "多线程putMapData---netDownloadInfo=" + data);
			}
			if (data == null) {
				data = modelMap.putIfAbsent(action, netDownloadInfo);
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "多线程putMapData---netDownloadInfo1=" + data);
				}
			} else {
				data = modelMap.replace(action, netDownloadInfo);
			}
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "多线程putMapData---要put的值=" + netDownloadInfo
						+ ",map里面的值=" + modelMap.get(action));
			}
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "多线程putMapData---err:", e);
			}
		}
	}

	/**
	 * 更新暂停map中的值
	 * 
	 * @param netDownloadInfo
	 */
	private void putPauseMapData(NETDownloadInfo netDownloadInfo, String action) {
		// Same insert-or-overwrite pattern on modelPauseMap, whose entries only mark which keys
		// were paused by hand.
		try {
			NETDownloadInfo data = modelPauseMap.get(action);
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "多线程putPauseMapData---netDownloadInfo=" + data);
			}
			if (data == null) {
				data = modelPauseMap.putIfAbsent(action, netDownloadInfo);
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "多线程putPauseMapData---netDownloadInfo1="
							+ data);
				}
			} else {
				data = modelPauseMap.replace(action, netDownloadInfo);
			}
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "多线程putPauseMapData---要put的值=" + netDownloadInfo
						+ ",map里面的值=" + modelMap.get(action));
			}
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "putPauseMapData--多线程---err:", e);
			}
		}
	}

	/**
	 * 暂停所有的任务
	 */
	public synchronized void pauseAllTasks() {
		// ConcurrentHashMap's key set is weakly consistent, so the loop tolerates concurrent adds
		// and removes. Each key goes through pauseTask(String), which runs it through
		// StringUtils.getSuffix before lookup.
		Set<String> keys = modelMap.keySet();
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "pause modelMap=" + modelMap);
		}
		if (keys.size() > 0) {
			for (String action : keys) {
				pauseTask(action);
			}
		}
	}

	/**
	 * 暂停下载任务，不删除任何文件信息
	 * 
	 * @param downloadUrl
	 */
	public void pauseTask(String downloadUrl) {
		try {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "pauseTask-url=" + downloadUrl);
			}
			if (TextUtils.isEmpty(downloadUrl)) {
				return;
			}
			// Finds only tasks keyed by the URL-derived name, so a task added under its own file
			// name must be paused through pauseTask(NETDownloadInfo).
			String fileName = StringUtils.getSuffix(downloadUrl);
			pauseTaskByFileName(fileName);
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "pauseTask-err=", e);
			}
		}
	}

	/**
	 * 暂停下载任务，不删除任何文件信息
	 * 
	 * @param netDownloadInfo
	 */
	public void pauseTask(NETDownloadInfo netDownloadInfo) {
		try {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "pauseTask-nETDownloadInfo=" + netDownloadInfo);
			}
			if (netDownloadInfo == null
					|| TextUtils.isEmpty(netDownloadInfo.getDownloadUrl())) {
				return;
			}
			// Same key rule as addTask: an explicit file name wins, otherwise the URL suffix is
			// used.
			String action = netDownloadInfo.getFileName();
			if (TextUtils.isEmpty(action)) {
				action = StringUtils.getSuffix(netDownloadInfo
						.getDownloadUrl());
			}
			pauseTaskByFileName(action);
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "pauseTask-err=", e);
			}
		}
	}

	private void pauseTaskByFileName(String action) {
		try {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "pauseTaskByFileName-fileName=" + action);
			}
			if (TextUtils.isEmpty(action)) {
				return;
			}
			// Unknown keys are ignored. A paused task stays in modelMap, so restartAllTasks
			// resumes it, and is marked in modelPauseMap, so restartAllTasksWithoutPause does not.
			NETDownloadInfo netDownloadInfo = modelMap.get(action);
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "pauseTaskByFileName-netDownloadInfo="
						+ netDownloadInfo);
			}
			if (netDownloadInfo != null) {
				String downloadUrl = netDownloadInfo.getDownloadUrl();
				String tempFileName = getDownloadTempFileName(action,
						downloadUrl);
				DownloadHelper.getInstance(mContext).pauseTask(action);
				// 暂停的任务统计
				putPauseMapData(netDownloadInfo, action);
				// 总数据量在减少
				long size = netDownloadInfo.getDownloadFileSize();
				modelsSize = modelsSize - size;
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "pauseTaskByFileName-size=" + size
							+ ", modelsSize=" + modelsSize);
				}
			}
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "pauseTaskByFileName-err=", e);
			}
		}
	}

	/**
	 * 执行任务
	 * 
	 * @param action
	 */
	private void submit(String action) {
		// 执行线程
		DownloadHelper.getInstance(mContext).executeTask(action);
	}

	/**
	 * 暂停后开启所有的任务<b>包括已经暂停的任务</b>
	 */
	public synchronized void restartAllTasks() {
		// Each entry goes back through addTask, which finds it already in modelMap, clears any
		// pause mark and resubmits it on a worker thread.
		Set<String> keys = modelMap.keySet();
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "restart modelMap=" + modelMap);
		}
		if (keys.size() > 0) {
			for (String action : keys) {
				NETDownloadInfo netDownloadInfo = modelMap.get(action);
				addTask(netDownloadInfo);
			}
		}
	}

	/**
	 * 只重启没有手动暂停的任务
	 */
	public synchronized void restartAllTasksWithoutPause() {
		Set<String> modelMapKeys = new HashSet<String>(modelMap.keySet());
		Set<String> pauseModelMapKeys = modelPauseMap.keySet();
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "restartAllTasksWithoutPause--modelMap=" + modelMap);
		}
		// removeAll works on a copy of the key set, so modelMap itself keeps its entries.
		// Manually paused tasks stay in modelMap and are not resumed.
		boolean removeAll = modelMapKeys.removeAll(pauseModelMapKeys);
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "restartAllTasksWithoutPause--移除主动暂停的任务="
					+ removeAll);
		}
		// The remaining keys are resubmitted through addTask; an entry removed meanwhile yields
		// null, which addTask ignores.
		if (modelMapKeys.size() > 0) {
			for (String action : modelMapKeys) {
				NETDownloadInfo netDownloadInfo = modelMap.get(action);
				addTask(netDownloadInfo);
			}
		}
	}

	/**
	 * 移除所有的任务
	 */
	public synchronized void removeAllTasks() {
		// Removing entries while iterating is allowed on ConcurrentHashMap's key set. Being
		// synchronized on the controller, this does not interleave with pauseAllTasks or the
		// restart methods.
		Set<String> keys = modelMap.keySet();
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "removeAllTasks modelMap=" + modelMap);
		}
		if (keys.size() > 0) {
			for (String action : keys) {
				removeTask(action);
			}
		}
	}

	/**
	 * 删除任务
	 * 
	 * @param action
	 */
	private void removeTask(String action) {
		// The entry leaves modelMap before DownloadHelper is told, so callbacks still arriving for
		// this key find no data. The modelPauseMap mark is left in place until the key is added
		// again.
		try {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "删除任务-fileName=" + action);
			}
			NETDownloadInfo netDownloadInfo = modelMap.get(action);
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "删除任务-netDownloadInfo=" + netDownloadInfo);
			}
			modelMap.remove(action);
			DownloadHelper.getInstance(mContext).pauseTask(action);
			DownloadHelper.getInstance(mContext).removeTask(action);
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "删除任务-err=" + e);
			}
		}
	}

	/**
	 * 移除任务
	 * 
	 * @param downloadUrl
	 */
	public void removeTaskByUrl(String downloadUrl) {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "删除任务-url=" + downloadUrl);
		}
		if (TextUtils.isEmpty(downloadUrl)) {
			return;
		}
		// Uses the URL-derived key, the same rule as pauseTask(String).
		String action = StringUtils.getSuffix(downloadUrl);
		removeTask(action);
	}

	/**
	 * 移除任务
	 * 
	 * @param netDownloadInfo
	 */
	public void removeTask(NETDownloadInfo netDownloadInfo) {
		try {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "删除任务-nETDownloadInfo=" + netDownloadInfo);
			}
			if (netDownloadInfo == null
					|| TextUtils.isEmpty(netDownloadInfo.getDownloadUrl())) {
				return;
			}
			// 下载后的文件名称
			String action = netDownloadInfo.getFileName();
			if (TextUtils.isEmpty(action)) {
				action = StringUtils.getSuffix(netDownloadInfo
						.getDownloadUrl());
			}
			removeTask(action);
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "删除任务-err:", e);
			}
		}
	}

	/**
	 * 获取缓存的下载文件名称
	 * 
	 * @param action
	 * @param downloadUrl
	 * @return
	 */
	private String getDownloadTempFileName(String action, String downloadUrl) {
		// Built from action alone, for example "a.zip" gives "a.zip.mapbartemp"; addTask2 and the
		// COMPLETE case both call this, so they agree on the temp name.
		return action + DOWNLOAD_TEMP_FILE_END;
	}

	/**
	 * 获取百分比
	 * 
	 * @param per
	 * @param total
	 * @return
	 */
	private float getRate(long per, long total) {
		try {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "getRate-per=" + per + ",total=" + total);
			}
			// A zero total returns 0 instead of dividing by zero; a zero count short-cuts to the
			// same value.
			if (total == 0 || per == 0) {
				return 0.0f;
			}
			BigDecimal pecentT = new BigDecimal(per);
			// 计算下载安装文件的百分比
			BigDecimal sizeT = new BigDecimal(total);
			// Yields the fraction done, not a percentage, rounded half-up to two places: 1234 of
			// 4096 is 0.3012..., giving 0.30.
			BigDecimal percent = pecentT.divide(sizeT, 2, BigDecimal.ROUND_HALF_UP);
			percent = percent.setScale(2);
			return percent.floatValue();
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "getRate-err:", e);
			}
			return 0.0f;
		}
	}

	/**
	 * 下载器监听器 ，默认只监听下载状态的变化
	 */
	private class ControllerDownloadObserver implements
			FileDownloadCallback {
		private NetDownloadController controller = NetDownloadController.this;

		/**
		 * Turns DownloadHelper state codes into main-thread messages whose what equals the state;
		 * the log labels name 43 to 49 PREPARE, LOADING, PAUSE, COMPLETE, FAIL, ANOMALY and
		 * FAIL_CANNOT_BREAK, and PAUSE is only logged.
		 */
		@Override
		public final void onDownloadStart(String action,
				DownloadFileInfo fileInfo) {
			Message msg;
			Bundle netBundle;
			switch (fileInfo.getState()) {
			case 43:
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "action=" + action
							+ "---PREPARE");
				}
				if (netDownloadListener != null) {
					NETDownloadInfo data = modelMap.get(action);
					// PREPARE reports progress only for a known task; LOADING below posts even
					// when the entry is missing, with null data.
					if (data != null) {
						float rate = getRate(fileInfo.getLocation(),
								fileInfo.getFileSize());
						msg = mHandler.obtainMessage();
						msg.what = 43;
						netBundle = new Bundle();
						netBundle.putFloat("rate", rate);
						netBundle.putSerializable("data", data);
						msg.setData(netBundle);
						mHandler.sendMessage(msg);
					}
				}
				break;

			case 44:
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "action=" + action
							+ "---LOADING --> download location="
							+ fileInfo.getLocation());
				}
				if (netDownloadListener != null) {
					NETDownloadInfo data = modelMap.get(action);
					float rate = getRate(fileInfo.getLocation(),
							fileInfo.getFileSize());
					msg = mHandler.obtainMessage();
					msg.what = 44;
					netBundle = new Bundle();
					netBundle.putFloat("rate", rate);
					netBundle.putSerializable("data", data);
					msg.setData(netBundle);
					mHandler.sendMessage(msg);
				}
				break;
			case 45:
			if (NetLog.isShowLog()) {
				NetLog.log(TAG, "action=" + action
						+ "---PAUSE --> download location="
						+ fileInfo.getLocation());
			}
			break;
			case 48:
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "action=" + action
							+ "---ANOMALY");
				}
				if (netDownloadListener != null) {
					NETDownloadInfo data = modelMap.get(action);
					msg = mHandler.obtainMessage();
					msg.what = 48;
					netBundle = new Bundle();
					netBundle.putString("action", action);
					netBundle.putSerializable("data", data);
					msg.setData(netBundle);
					mHandler.sendMessage(msg);
				}
				break;
			case 49:
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "action=" + action
							+ "---FAIL_CANNOT_BREAK");
				}
				if (netDownloadListener != null) {
					NETDownloadInfo data = modelMap.get(action);
					msg = mHandler.obtainMessage();
					msg.what = 49;
					netBundle = new Bundle();
					netBundle.putString("action", action);
					netBundle.putSerializable("data", data);
					msg.setData(netBundle);
					mHandler.sendMessage(msg);
				}
				break;
			case 47:
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "action=" + action
							+ "---FAIL");
				}
				if (netDownloadListener != null) {
					NETDownloadInfo data = modelMap.get(action);
					msg = mHandler.obtainMessage();
					msg.what = 47;
					netBundle = new Bundle();
					netBundle.putString("action", action);
					netBundle.putSerializable("data", data);
					msg.setData(netBundle);
					mHandler.sendMessage(msg);
					// 删除任务
					removeTask(action);
				}
				break;
			case 46:
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "action=" + action
							+ "---COMPLETE");
				}
					// COMPLETE is handled whether or not a listener is set; the handler checks the
					// listener on delivery.
					NETDownloadInfo data = modelMap.get(action);
					if (NetLog.isShowLog()) {
						NetLog.log(TAG, "netDownloadInfo="
								+ data);
					}
					if (data != null) {
						// 文件路径
						String filePath = data.getFilePath();
						// 文件目录
						File fileDir = new File(filePath);
						// Rebuilds the temp file from the stored path and name, the same way
						// addTask2 created it.
						String filename = getDownloadTempFileName(action,
								data.getDownloadUrl());
						File file = new File(fileDir, filename);
						if (NetLog.isShowLog()) {
							NetLog.log(TAG, "(file.exists())="
									+ file.exists());
						}
						// If the temp file is missing no completion message is sent, but the task
						// is still removed below.
						if (file.exists()) {
							// 文件下载到本地后重命名并回调
							File newFile = new File(fileDir, action);
							// Renamed before the message is posted, so the final file name is in
							// place by the time the listener runs.
							file.renameTo(newFile);
							if (NetLog.isShowLog()) {
								NetLog.log(TAG, "action=" + action
										+ "---file " + file.getName()
										+ " rename to " + newFile.getName());
							}
							msg = mHandler.obtainMessage();
							msg.what = 46;
							netBundle = new Bundle();
							netBundle.putString("action", action);
							netBundle.putSerializable("data", data);
							msg.setData(netBundle);
							mHandler.sendMessage(msg);
						}
						// 删除任务
						removeTask(action);
					}
				break;
			}
		}

		@Override
		public final void onDownloadPaused(String action,
				DownloadFileInfo fileInfo) {
			// Reported to the listener as result 1002, the same code addTask2 uses for a storage
			// rejection. The data is a fresh NETDownloadInfo built from fileInfo rather than the
			// modelMap entry, and is absent when fileInfo is null.
			if (netDownloadListener != null) {
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "addTask-超出限制大小");
				}
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOAD_TAG;
				Bundle netBundle = new Bundle();
				netBundle.putString("action", action);
				netBundle.putInt("downloadMsg", 1002);
				if (fileInfo != null) {
					NETDownloadInfo netDownloadInfo=new NETDownloadInfo();
					netDownloadInfo.setDownloadUrl(fileInfo.getDownloadUrl());
					netDownloadInfo.setDownloadFileSize(fileInfo.getFileSize());
					netDownloadInfo.setFileName(action);
					netDownloadInfo.setFilePath(fileInfo.getFilePath());
					netDownloadInfo.setDownloadState(fileInfo.getState());
					netBundle.putSerializable("data", netDownloadInfo);
				}
				msg.setData(netBundle);
				mHandler.sendMessage(msg);
			}
		}

		@Override
		public final void onDownloadFinished(String action,
				DownloadFileInfo fileInfo) {
			try {
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "onGetFileInfo-action="
							+ action + ",fileSize=" + fileInfo);
				}
				// Copies the size reported by DownloadHelper into the modelMap entry, so pause
				// accounting and later reads of getDownloadFileSize() see it; a missing entry only
				// dumps the map to the log.
				if (fileInfo != null && !TextUtils.isEmpty(action)) {
					NETDownloadInfo netDownloadInfo = modelMap
							.get(action);
					if (NetLog.isShowLog()) {
						NetLog.log(TAG,
								"onGetFileInfo-netDownloadInfo="
										+ netDownloadInfo);
					}
					if (netDownloadInfo != null) {
						netDownloadInfo.setDownloadFileSize(fileInfo.getFileSize());
						putMapData(netDownloadInfo, action);
					}else{
						if (NetLog.isShowLog()) {
							NetLog.log(TAG,
									"onGetFileInfo-警报，netDownloadInfo=null，modelMap="
											+ (modelMap != null ? modelMap
													.size() : 0));
							if (modelMap != null) {
								for (Map.Entry<String, NETDownloadInfo> entry : modelMap
										.entrySet()) {
									NetLog.log(TAG,
											"onGetFileInfo-key="
													+ entry.getKey()
													+ ",value="
													+ entry.getValue());
								}
							}
						}
					}
				}
			} catch (Exception e) {
				if (NetLog.isShowLog()) {
					NetLog.log(TAG, "onGetFileInfo-err:", e);
				}
			}
		}

	};

	/**
	 * Package-private so NetCheckTask can schedule NetRestartTask on it; null until checkNet()
	 * runs.
	 */
	ScheduledExecutorService scheduledThreadPool;

	/**
	 * 定时任务服务
	 */
	private void checkNet() {
		if (NetLog.isShowLog()) {
			NetLog.log(TAG, "checkNet--");
		}
		// Reused unless missing or shut down by stop(); otherwise an executor is fetched again
		// from ThreadPoolManager.
		if (scheduledThreadPool == null || scheduledThreadPool.isShutdown()) {
			scheduledThreadPool = ThreadPoolManager.getInstance().getTimerExecutor();
		}
		NetCheckTask task = new NetCheckTask(this);
		// The first check runs after 1 ms, then every NET_CHECK_TIME (2000) ms.
		scheduledThreadPool.scheduleAtFixedRate(task, 1, NET_CHECK_TIME,
				TimeUnit.MILLISECONDS);
	}

	private final int NET_CHECK_TIME = 2000;

	/**
	 * Last connectivity seen by NetCheckTask. It starts true, so a network already up at start()
	 * triggers no restart; only a later change from false to true does.
	 */
	boolean NET_IS_CONNECT = true;

	/**
	 * 是否显示log日志
	 * 
	 * @param showLog
	 */
	public void setShowLog(boolean showLog) {
		// Applies to NetLog as a whole; every log call here checks NetLog.isShowLog() first.
		NetLog.setShowLog(showLog);
	}
	public void setRetryDelay(long retryDelay) {
		 if (NetLog.isShowLog()) {
			 NetLog.log(TAG, "setRetry_delay--retry_delay="+retryDelay);
			 }
		 // Forwarded to the DownloadHelper instance for mContext; the controller keeps no copy, so
		 // it can be set before start().
		 DownloadHelper.getInstance(mContext).setRetryDelay(retryDelay);
	}
	public void setRetryTime(int retryTime) {
		 if (NetLog.isShowLog()) {
			 NetLog.log(TAG, "setRetryTime--retry_time="+retryTime);
			 }
		 DownloadHelper.getInstance(mContext).setRetryTime(retryTime);
	}
}
