/*
 * Keeps a process-wide registry of download requests keyed by action string and turns them into
 * DownloadTask runs on a shared thread pool. addTask2 records or reuses a RequestInfo and marks it
 * with dictate 10. executeTask looks the request up, and executeDownload reconciles it with any
 * live task (kept in a map keyed by url-with-file) and any database record before submitting,
 * pausing or skipping it. pauseTask, removeTask and closeAllTasks reach the live task through the
 * same url-with-file key, so a request has to be added before it can be executed, paused or
 * removed.
 */
package com.ellaza.android.net.download;

import android.content.Context;
import android.text.TextUtils;

import com.quatevik.android.sdk.DownloadDao;
import com.quatevik.android.sdk.DownloadDbPath;
import com.ellaza.android.net.NetLog;
import com.ellaza.android.net.download.bean.DownloadFileInfo;
import com.ellaza.android.net.download.bean.DownloadInfo;
import com.ellaza.android.net.download.bean.RequestInfo;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class DownloadHelper {

	private static final int cpuCount = Runtime.getRuntime()
			.availableProcessors();
	/**
	 * At least 3 core threads, else half the cores: 8 cores give 4 core and 8 max threads, 4 cores
	 * give 3 and 6.
	 */
	private static final int corePoolSize = Math.max(3, cpuCount / 2);
	private static final int maxPoolSize = corePoolSize << 1;
	/**
	 * Because the queue passed in the constructor is unbounded, ThreadPoolExecutor only adds
	 * threads beyond corePoolSize when an offer to the queue fails, so surplus tasks wait in the
	 * queue.
	 */
	private DownloadThreadPool executor;

	private Context context;
	/**
	 * Live tasks keyed by DownloadInfo.getUrlWithFile(), not by action; every method maps an
	 * action to its task through the request's DownloadInfo.
	 */
	private ConcurrentHashMap<String, DownloadTask> tasks;
	/**
	 * Static, so requests keyed by action are shared by every helper; Hashtable locks each call on
	 * its own, not a whole get-then-put sequence.
	 */
	private static Hashtable<String, RequestInfo> requests = new Hashtable<String, RequestInfo>();

	/** 下载任务的数据库支持类 **/
	private DownloadDao fileInfoStore;

	/**
	 * Neither retry value is read by this class except in executeDownload, which copies both into
	 * DownloadTask's static setters just before resuming a task, so a change applies from the next
	 * submission.
	 */
	private long retryDelay = 2000; // 任务重试的间隔时间
	private int retryTime = 3; // 任务重试次数

	private static volatile DownloadHelper instance;

	/**
	 * Builds the pool and task map, then tries to create the parent directory of the database path
	 * before opening DownloadDao; any failure there is only logged.
	 */
	private DownloadHelper(Context context) {
		executor = new DownloadThreadPool(corePoolSize, maxPoolSize, 0,
				TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());
		tasks = new ConcurrentHashMap<String, DownloadTask>();
		this.context = context;
		// 创建数据库文件所在的目录
		try {
			String dbPath = DownloadDbPath.getDbPath(this.context);
			// An empty path and the literal text "null" are both treated as having no path.
			boolean isDbPathUnVaild = TextUtils.isEmpty(dbPath)
					|| "null".equals(dbPath);
			// Only a path with a separator has a directory to make, e.g.
			// "/data/app/databases/dl.db" yields "/data/app/databases"; a bare file name skips
			// mkdirs.
			if (!isDbPathUnVaild && dbPath.contains(File.separator)) {
				String dbDirPath = dbPath.substring(0,
						dbPath.lastIndexOf(File.separator));
				if (NetLog.isShowLog()) {
					NetLog.log("DownloadHelper", "createDBFile dbDirPath="
							+ dbDirPath);
				}
				File dir = new File(dbDirPath);
				if (!dir.exists()) {
					boolean success = dir.mkdirs();
					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "createDBFile 是否成功--"
								+ success);
					}
				}
			} else {
				if (NetLog.isShowLog()) {
					NetLog.log("DownloadHelper", "createDBFile 地址不符合条件");
				}
			}
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "createDBFile err:", e);
			}
		}
		// Opened after the directory step whether or not that step succeeded.
		fileInfoStore = new DownloadDao(context);
	}

	public static void init() {

	}

	/**
	 * Double-checked locking on the volatile field; only the first caller's Context is kept, later
	 * ones are ignored.
	 */
	public static DownloadHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (DownloadHelper.class) {
				if (instance == null) {
					instance = new DownloadHelper(context);
				}
			}
		}

		return instance;
	}

	/** 添加到下载队列 **/
	public final DownloadHelper addTask2(String url, File destinationFile,
			String action, long size, long availableSize) {

		if (NetLog.isShowLog()) {
			NetLog.log("DownloadHelper", "createRequest url " + url
					+ ", file=" + destinationFile + ",action=" + action
					+ ",dictate=10,filesize=" + size
					+ ",availableSize=" + availableSize);
		}
		// 依次创建 requestInfo,指令和 downloadInfo

		RequestInfo requestInfo = requests.get(action);

		// A request already stored under this action is reused as is, so a repeat call with
		// another url or file keeps the first DownloadInfo and only resets the dictate to 10.
		if (requestInfo == null) {
			requestInfo = new RequestInfo();
			requestInfo.setDownloadInfo(new DownloadInfo(url, destinationFile,
					action, size, availableSize));
		}

		// 10 为添加下载任务的指令
		requestInfo.setDictate(10);

		if (NetLog.isShowLog()) {
			NetLog.log("DownloadHelper", "addTask() -> " + requestInfo);
		}
		// Stored under the action, replacing nothing new when reused; returning this allows
		// chained calls.
		requests.put(action, requestInfo);
		return this;
	}

	/** 根据action删除下载的任务对象 **/
	public final void removeTask(String action) {
		// The database record is deleted first because its key comes from the request, which is
		// still in the map at this point.
		if (fileInfoStore != null) {
			RequestInfo requestInfo = requests.get(action);
			if (requestInfo != null) {
				DownloadInfo downloadInfo = requestInfo.getDownloadInfo();
				if (downloadInfo != null
						&& !TextUtils.isEmpty(downloadInfo.getUrlWithFile())) {
					fileInfoStore.deleteById(downloadInfo.getUrlWithFile());
				}
			}
		}
		RequestInfo requestInfo = requests.remove(action);
		if (NetLog.isShowLog()) {
			NetLog.log("DownloadHelper", "removeTask-requestInfo:"
					+ requestInfo);
		}
		if (requestInfo != null) {
			DownloadInfo downloadInfo = requestInfo.getDownloadInfo();
			if (downloadInfo != null) {
				// 判断文件是否存在
				File file = downloadInfo.getFile();
				// Deletes the file on disk whether the download was partial or complete.
				if (file != null && file.exists()) {
					boolean isSuccess = file.delete();
					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "removeTask--删除文件="
								+ isSuccess);
					}
				}
				if (tasks != null) {
					String url = downloadInfo.getUrlWithFile();
					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "removeTask--删除task="
								+ url);
					}
					// The live task is cancelled before being dropped, so a queued or running task
					// found under this url-with-file stops too.
					DownloadTask task = tasks.get(url);
					if (task != null) {
						task.cancel();
					}
					tasks.remove(url);
				}
			}
		}
	}

	/**
	 * 根据action获取下载的任务对象，下载任务加入线程池,线程池根据最大线程数去执行 如果线程满了，
	 * 那么会将任务加入阻塞列队，阻塞列队大小 LinkedBlockingDeque<Runnable>()默认无上限
	 **/
	public final synchronized void executeTask(String action) {
		// Synchronized, so calls through here run one executeDownload at a time for this helper.
		if (requests.isEmpty()) {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "没有下载任务可供执行");
			}

			return;
		}

		if (requests != null && requests.size() > 0) {
			RequestInfo requestInfo = requests.get(action);
			if (requestInfo != null) {
				executeDownload(requestInfo);
			} else {
				if (NetLog.isShowLog()) {
					NetLog.log("DownloadHelper", "查无此任务，action=" + action);
				}
			}
		}
	}

	/**
	 * Matches the request against the live task map and the database record, decides whether to
	 * create, discard, notify or skip, and for dictate 10 submits the task to the pool; any
	 * exception is caught and only logged.
	 */
	private void executeDownload(RequestInfo requestInfo) {
		try {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "executeDownload() -> requestInfo="
						+ requestInfo);
			}
			DownloadInfo downloadInfo = requestInfo.getDownloadInfo();
			DownloadTask downloadTask = tasks.get(downloadInfo.getUrlWithFile());
			DownloadFileInfo fileInfo = fileInfoStore.findById(downloadInfo
					.getUrlWithFile());
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "executeDownload() -> task="
						+ downloadTask + ", fileInfo=" + fileInfo);
			}
			if (downloadTask == null) {
				// 数据库中已有记录时,按文件状态处理
				if (fileInfo != null) {
					// A database record whose file is gone is deleted, so fileInfo is ignored and
					// a fresh task is built below.
					if (!downloadInfo.getFile().exists()) {
						fileInfoStore
								.deleteById(downloadInfo.getUrlWithFile());
					} else {
						// Statuses 43 and 44 are rewritten to 45 in both the database and the
						// in-memory copy; 46 notifies start listeners and returns without creating
						// a task; 45 falls through to task creation.
						switch (fileInfo.getStatus()) {
							case 43:
							case 44:
								fileInfoStore.updateState(fileInfo.getUrl(),
										45);
								fileInfo.setStatus(45);
								break;
							case 46:
								if (!TextUtils.isEmpty(downloadInfo.getAction())) {
									DownloadListenerManager.getInstance()
											.notifyDownloadStart(
													downloadInfo.getAction(),
													fileInfo);
								}
								return;
							case 45:
								// 此处不做处理,因为需要创建任务对象
								break;
						}
					}
				}
				// Only dictate 10 builds a task here; the new task records its state through the
				// same DownloadDao.
				if (requestInfo.getDictate() == 10) {
					downloadTask = new DownloadTask(context, downloadInfo,
							fileInfoStore);
					try {
						DownloadTask downloadTask2 = tasks.get(downloadInfo
								.getUrlWithFile());
						if (NetLog.isShowLog()) {
							NetLog.log("DownloadHelper", "多线程---downloadTask="
									+ downloadTask2);
						}
						if (downloadTask2 == null) {
							// An empty slot is filled with putIfAbsent and an existing one is
							// replaced, so later pause and remove calls find the task created
							// here.
							DownloadTask downloadTask1 = tasks.putIfAbsent(
									downloadInfo.getUrlWithFile(), downloadTask);
							if (NetLog.isShowLog()) {
								NetLog.log("DownloadHelper",
										"多线程---downloadTask1=" + downloadTask1);
							}
						} else {
							tasks.replace(downloadInfo.getUrlWithFile(),
									downloadTask);
						}

						if (NetLog.isShowLog()) {
							NetLog.log("DownloadHelper", "多线程---要put的值="
									+ downloadTask
									+ ",map里面的值="
									+ tasks.get(downloadInfo.getUrlWithFile()));
						}
					} catch (Exception e) {
						if (NetLog.isShowLog()) {
							NetLog.log("DownloadHelper", "多线程---err" + e);
						}
					}

				}
			} else {
				String action = downloadTask.getTaskInfo().getAction();
				int status = downloadTask.getStatus();
				if (NetLog.isShowLog()) {
					NetLog.log("DownloadHelper", action + "下载任务的状态是" + status);
				}
				// A live task whose file has vanished while in status 44, 46 or 47 is paused and
				// removed from both map and database, then the method recurses; on that pass
				// tasks.get and findById both return null, so a new task is built.
				if (!downloadInfo.getFile().exists()
						&& (status == 44
								|| status == 46 || status == 47)) {
					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", action + "文件不存在");
					}
					downloadTask.pause();
					tasks.remove(downloadInfo.getUrlWithFile());
					fileInfoStore.deleteById(downloadInfo.getUrlWithFile());

					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "重新执行下载文件");
					}
					executeDownload(requestInfo);
					return;
				}

				// Status 46 with the file present only notifies start listeners and returns, so
				// nothing is resubmitted.
				if (downloadInfo.getFile().exists()
						&& status == 46) {

					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "文件已存在");
					}

					if (!TextUtils.isEmpty(downloadInfo.getAction())) {
						DownloadListenerManager.getInstance()
								.notifyDownloadStart(downloadInfo.getAction(),
										fileInfo);
					}
					return;
				}
				// Status 45 with the file present notifies start here and then falls through to
				// submission, where start listeners are notified again.
				if (downloadInfo.getFile().exists()
						&& status == 45) {

					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "下载任务是暂停状态，开始下载--");
					}

					if (!TextUtils.isEmpty(downloadInfo.getAction())
							&& fileInfo != null) {
						DownloadListenerManager.getInstance()
								.notifyDownloadStart(downloadInfo.getAction(),
										fileInfo);
					}

				}
			}
			// Status is read after resume(), so resume can change it; only 45, 47, 43 and 48 pass,
			// and such a task is set to 42 before listeners hear of it and it is queued on the
			// pool.
			if (requestInfo.getDictate() == 10) {
				DownloadTask.setRetryTimes(retryTime); // 设置任务重试次数
				DownloadTask.setRetryDelay(retryDelay); // 设置任务重试的间隔时间
				downloadTask.resume();
				DownloadThreadPool executor = this.executor;
				DownloadTask task = downloadTask;
				int status = task.getStatus();
				// 只有状态为 45、47、43、48 的任务才会提交到线程池
				if (status != 45
						&& status != 47
						&& status != 43
						&& status != 48) {
					if (NetLog.isShowLog()) {
						NetLog.log("DownloadExecutor",
								"文件状态不正确, 不进行下载 " + task.getFileInfo());
					}
				} else {
					task.setStatus(42);
					DownloadListenerManager.getInstance().notifyDownloadStart(
							task.getTaskInfo().getAction(), task.getFileInfo());
					executor.execute(task);
				}
			} else {
				// Any dictate other than 10 pauses the task instead of running it.
				downloadTask.pause();
			}
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "executeDownload，err:", e);
			}
		}
	}

	/** 暂停单独某一个下载任务 **/
	public final void pauseTask(String action) {
		// Only pauses the live task; the request and database record stay, so executeTask with the
		// same action can resume it.
		try {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "pauseTask-暂停任务action="
						+ action);
				NetLog.log("DownloadHelper", "pauseTask-(requests!=null)="
						+ (requests != null) + ",(requests.size())="
						+ requests.size());
			}
			if (requests != null) {
				if (NetLog.isShowLog()) {
					// When logging is on, dumps every stored request before the lookup.
					Iterator iter = requests.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						String key = (String) entry.getKey();
						NetLog.log("DownloadHelper",
								"pauseTask  key=" + key + "  value=="
										+ entry.getValue());
					}
				}
				RequestInfo requestInfo = requests.get(action);
				if (NetLog.isShowLog()) {
					NetLog.log("DownloadHelper", "pauseTask  requestInfo="
							+ requestInfo);
				}
				if (requestInfo != null) {
					DownloadInfo downloadInfo = requestInfo.getDownloadInfo();
					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "pauseTask  downloadInfo ="
								+ downloadInfo + ",mTasks.size=" + tasks.size());
					}
					if (downloadInfo != null && tasks != null) {
						DownloadTask task = tasks.get(downloadInfo
								.getUrlWithFile());
						if (NetLog.isShowLog()) {
							NetLog.log("DownloadHelper", "pauseTask  task ="
									+ task);
						}
						if (task != null) {
							task.pause();
						}
					}
				}
			}
		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "pauseTask err:", e);
			}
		}
	}

	/** 关闭当前该对象的所有下载任务 **/
	public final void closeAllTasks() {
		// Cancels each live task reachable from a stored request but leaves the requests, the task
		// map and the database records in place.
		try {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "closeAllTask-关闭所有任务");
			}
			// The DAO is closed only on this branch, before returning.
			if (requests == null) {
				if (fileInfoStore != null) {
					fileInfoStore.close();
				}
				return;
			}
			Iterator iter = requests.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				if (NetLog.isShowLog()) {
					NetLog.log("DownloadHelper", "closeAllTask  key=" + key
							+ "  value==" + entry.getValue());
				}
				// Looks the entry up again by key instead of using entry.getValue().
				RequestInfo requestInfo = requests.get(entry.getKey());
				if (NetLog.isShowLog()) {
					NetLog.log("DownloadHelper", "closeAllTask  requestInfo="
							+ requestInfo);
				}
				if (requestInfo != null) {
					DownloadInfo downloadInfo = requestInfo.getDownloadInfo();
					if (NetLog.isShowLog()) {
						NetLog.log("DownloadHelper", "closeAllTask  downloadInfo ="
								+ downloadInfo + ",mTasks.size=" + tasks.size());
					}
					if (downloadInfo != null && tasks != null) {
						DownloadTask task = tasks.get(downloadInfo
								.getUrlWithFile());
						if (NetLog.isShowLog()) {
							NetLog.log("DownloadHelper", "closeAllTask  task ="
									+ task);
						}
						if (task != null) {
							task.cancel();
						}
					}
				}
			}

		} catch (Exception e) {
			if (NetLog.isShowLog()) {
				NetLog.log("DownloadHelper", "pauseTask err:", e);
			}
		}
	}

	/** 设置任务重试的间隔时间 **/
	public final void setRetryDelay(long retryDelay) {
		// Read only by executeDownload, so the new delay takes effect on the next task submission.
		this.retryDelay = retryDelay;
	}

	/** 设置任务重试的次数 **/
	public final void setRetryTime(int retryTime) {
		// Like the delay, copied into DownloadTask only when executeDownload next submits a task.
		this.retryTime = retryTime;
	}

}
