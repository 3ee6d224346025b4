/*
 * Downloads one URL into a local file, resuming from a stored offset when the server honours HTTP
 * Range requests and retrying failed attempts on a timer. The constructor seeds fileInfo from the
 * DownloadDao record if there is one, otherwise from the DownloadInfo. run() resets the retry
 * count, sends a start notification and removes a stale partial file, then scheduleRetry queues
 * doDownload on the shared timer executor. doDownload streams the body into a RandomAccessFile,
 * saves progress through the DAO at most once a second, and on any exception queues another
 * attempt while the retry budget lasts. pause() and cancel() only set flags, which the read loop
 * checks between buffers, so fileInfo, canBreakpoint and retryCount are shared between the
 * caller's thread and the executor thread.
 */
package com.ellaza.android.net.download;

import android.content.Context;
import android.text.TextUtils;

import com.quatevik.android.sdk.CustomTrustManager;
import com.quatevik.android.sdk.DownloadDao;
import com.quatevik.android.sdk.ThreadPoolManager;
import com.quatevik.android.sdk.TlsSocketFactory;
import com.ellaza.android.net.NetLog;
import com.ellaza.android.net.download.bean.DownloadFileInfo;
import com.ellaza.android.net.download.bean.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The task is a Runnable, but run() does no network work itself: it only prepares state and hands
 * doDownload to the timer executor.
 */
public class DownloadTask implements Runnable {
	/**
	 * 初始化要下载的文件DownloadTaskInfo,从数据库中获取,如果数据库中有记录
	 * 根据数据库中的信息-> url filePath fileSize downLoadLength 来断点下载，如果没有 就从头下载
	 **/
	private DownloadInfo taskInfo;// 下载任务信息
	/**
	 * This live progress record is handed to every listener callback and written through the DAO.
	 * Its download length is both the Range offset and the seek position.
	 */
	private DownloadFileInfo fileInfo;// 已下载文件信息
	private Context context;
	private DownloadDao dbManager;
	/** 定义当前下载的URL是否支持断点续传 **/
	private boolean canBreakpoint = true;

	/** 重试次数默认为0 **/
	private int retryCount = 0;
	/** 线程池任务Task **/
	private ScheduledFuture<?> retryFuture = null;

	/** 重试次数默认3次 **/
	private static int maxRetryTimes = 3;
	/** 默认延迟2秒（2000ms） **/
	private static long retryDelay = 2000;
	private boolean paused;
	private boolean cancelled;
	/**
	 * This is copied from taskInfo right before writing, and compared with the byte count the
	 * server reports.
	 */
	private long availableSize;

	/**
	 * A DAO record takes priority over the DownloadInfo. With no record, the URL comes from info,
	 * the path is the file's absolute path, and size and length are 0, so the download starts from
	 * the beginning.
	 */
	public DownloadTask(Context context, DownloadInfo info, DownloadDao dbManager) {
		super();
		this.context = context;
		this.taskInfo = info;
		this.dbManager = dbManager;

		/** 初始化当前下载任务的文件信息 **/
		DownloadFileInfo fileInfoFromDb = dbManager.getFileInfo(info.getId());

		if (NetLog.isDebug()) {
			NetLog.log("DownloadTask", "DownloadTask--info=" + info);
			NetLog.log("DownloadTask", "DownloadTask--fileInfoFromDb=" + fileInfoFromDb);
		}
		// The URL is stored under the name filename and later set as the record's URL.
		String filename = info.getUrl();
		String filepath = info.getFile().getAbsolutePath();
		long fileSize = 0;
		long downLoadLength = 0;
		if (fileInfoFromDb != null) {
			filename = fileInfoFromDb.getUrl();
			filepath = fileInfoFromDb.getPath();
			fileSize = fileInfoFromDb.getFileSize();
			downLoadLength = fileInfoFromDb.getDownloadLength();
		}
		fileInfo = new DownloadFileInfo();
		fileInfo.setId(info.getId());
		fileInfo.setUrl(filename);
		fileInfo.setPath(filepath);
		fileInfo.setFileSize(fileSize);
		fileInfo.setDownloadLength(downLoadLength);
		if (NetLog.isDebug()) {
			NetLog.log("DownloadTask", "构造函数() -> 初始化完毕 " + fileInfo);
		}
	}

	/**
	 * A server without range support cannot resume, so pausing it drops the partial file and its
	 * record right away instead of keeping them.
	 */
	public final void pause() {
		paused = true;
		if (!canBreakpoint) {
			deleteOldFileAndData();
		}
	}

	/**
	 * This only clears the flag; it does not schedule a new attempt.
	 */
	public final void resume() {
		paused = false;
	}

	/**
	 * The read loop clears this flag again when it stops, so a later run starts uncancelled.
	 */
	public final void cancel() {
		cancelled = true;
	}

	/**
	 * Status 47 is returned only when fileInfo is null.
	 */
	public final int getStatus() {
		return fileInfo != null ? fileInfo.getStatus() : 47;
	}

	public final void setStatus(int status) {
		fileInfo.setStatus(status);
	}

	public final DownloadInfo getTaskInfo() {
		return taskInfo;
	}

	public final DownloadFileInfo getFileInfo() {
		return fileInfo;
	}

	@Override
	public void run() {
		// Each call to run gets the full retry budget again.
		retryCount = 0;// 重置重试次数
		fileInfo.setStatus(43);

		if (NetLog.isDebug()) {
			NetLog.log("DownloadTask", "download-准备开始下载:" + fileInfo);
		}
		// The copy has its download length set to 0, so the first start notification reports no
		// progress whatever offset is stored.
		DownloadFileInfo fileInfo2 = new DownloadFileInfo();
		if (fileInfo != null) {
			fileInfo2.setUrl(fileInfo.getUrl());
			fileInfo2.setPath(fileInfo.getPath());
			fileInfo2.setFileSize(fileInfo.getFileSize());
			fileInfo2.setId(fileInfo.getId());
			fileInfo2.setStatus(fileInfo.getStatus());
			fileInfo2.setDownloadLength(0);
		}
		DownloadListenerManager.getInstance().notifyDownloadStart(taskInfo.getName(), fileInfo2);

		if (dbManager == null) {
			dbManager = new DownloadDao(context);
		}
		// 根据数据库中的FileInfo做断点续传
		DownloadFileInfo fileInfo = dbManager.getFileInfo(taskInfo.getId());
		if (NetLog.isDebug()) {
			NetLog.log("DownloadTask", "download-fileInfo=" + fileInfo);
		}
		/*
		 * 出现以下条件 开始新下载 1)文件downloadlength==0 2)fileInfo == null，说明DB中没有记录
		 */
		if (this.fileInfo.getDownloadLength() == 0 || fileInfo == null) {
			if (taskInfo.getFile().exists()) {
				taskInfo.getFile().delete();
			}
		}
		if (fileInfo != null) {
			// 文件如果已不存在，需要从头开始下载
			if (!taskInfo.getFile().exists()) {
				if (NetLog.isDebug()) {
					NetLog.log(
							"DownloadTask",
							"file = " + taskInfo.getFile() + "\n数据库记录表明我们下载过该文件, 但是现在该文件不存在,所以从头开始");
				}
				dbManager.deleteFileInfo(taskInfo.getId());
				this.fileInfo.setDownloadLength(0);
			}
		}
		scheduleRetry();
	}

	/**
	 * The limit uses <=, and doDownload increments retryCount only after calling this method. With
	 * the default of 3 and every attempt failing, one run makes four attempts, and the delay is
	 * chosen from the count before each increment.
	 */
	private synchronized void scheduleRetry() {
		if (NetLog.isDebug()) {
			NetLog.log("DownloadTask", "download3--retry=" + retryCount + ",RETRY_DELAY=" + retryDelay
					+ ",name=" + taskInfo.getName());
		}
		if (retryCount <= maxRetryTimes) {
			long delay = retryCount > 0 ? retryDelay : 1;// 第一次执行时几乎没有延时

			retryFuture = ThreadPoolManager.getInstance().getTimerExecutor()
					.schedule(new Runnable() {

						@Override
						public void run() {
							doDownload();
						}

					}, delay, TimeUnit.MILLISECONDS);
		}
	}

	private synchronized void doDownload() {
		InputStream is = null;
		RandomAccessFile raf = null;
		long rangeStartIndex;// 请求下载的起始位置，即文件已下载长度
		HttpURLConnection conn = null;
		try {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "doDownload2--" + taskInfo.getName() + ",retryTimes=" + retryCount);
			}
			// setDefaultSSLSocketFactory is static, so this socket factory becomes the default for
			// every HttpsURLConnection the process opens afterwards, not just this one.
			TrustManager[] tm = { new CustomTrustManager() };
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tm, new SecureRandom());

			// 从上述SSLContext对象中得到SSLSocketFactory对象
			SSLSocketFactory ssf = sslContext.getSocketFactory();
			HttpsURLConnection.setDefaultSSLSocketFactory(new TlsSocketFactory(ssf));
			// create a ramdomAccessFile
			raf = new RandomAccessFile(taskInfo.getFile(), "rwd");
			URL url = new URL(taskInfo.getUrl());
			if (taskInfo.getUrl().startsWith("https")) {
				conn = (HttpsURLConnection) url.openConnection();
			} else {
				conn = (HttpURLConnection) url.openConnection();
			}
			conn.setConnectTimeout(10 * 1000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setReadTimeout(10 * 1000);

			// For example, a stored length of 5000 produces the header "bytes=5000-".
			rangeStartIndex = fileInfo.getDownloadLength();
			conn.setRequestProperty("Range", "bytes=" + rangeStartIndex + "-");
			conn.setRequestMethod("GET");

			conn.connect();
			String contentRange = conn.getHeaderField("Content-Range");
			// This is -1 when the header is missing or cannot be parsed, and then only the
			// response code decides whether resuming works.
			int startIndex = getRangeStartIndex(contentRange);
			int responseCode = conn.getResponseCode();

			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "responseCode=" + responseCode + "，Content-Range="
						+ contentRange + "，rangeStartIndex=" + startIndex + ",downloadLocation="
						+ rangeStartIndex);
			}

			// 服务器返回完整内容或返回的片段起始位置与请求不一致，说明不支持断点续传，从头下载
			if (responseCode == 200 || (startIndex != -1 && rangeStartIndex != startIndex)) {
				// A 200 response carries the whole body. A range that starts at a different
				// offset, such as a request for 5000 answered with "bytes 0-9999/10000", is
				// handled the same way: the partial file is discarded and writing restarts at 0.
				canBreakpoint = false;
				if (NetLog.isDebug()) {
					NetLog.log("DownloadTask", "此url不支持断点下载");
				}
				deleteOldFile();
				dbManager.updateFileInfo(fileInfo);
				// The earlier file was deleted, so a new handle is opened to recreate it before
				// writing.
				raf = new RandomAccessFile(taskInfo.getFile(), "rwd");
			}

			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "isCanBreakpoint=" + canBreakpoint + ",此url，"
						+ (canBreakpoint ? "" : "不") + "支持断点续传,name=" + taskInfo.getName());
			}

			DownloadListenerManager.getInstance().notifyDownloadStart(taskInfo.getName(), fileInfo);

			// For a partial response this is the number of bytes still to come, not the full size,
			// and -1 when the server does not say.
			int fileLength = conn.getContentLength();
			is = conn.getInputStream();

			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", taskInfo.getName() + "-->After http get input stream -> "
						+ is);
			}
			byte[] buffer = new byte[1024 * 4];// 4KB
			int len = -1;

			// 如果文件的大小没有确定，就初始化
			if (fileInfo.getFileSize() <= 0) {
				// 初始化getContentLength
				fileInfo.setFileSize(fileLength);
			}

			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "DownloadTask id=" + taskInfo.getId() + ",剩余下载文件的大小="
						+ fileLength);
			}
			// This is cleared only when a read would pass the known file size. It ends the loop
			// after a shortened final write.
			boolean downSuccess = true;
			if (fileLength > 0) {
				DownloadListenerManager.getInstance().notifyDownloadFinished(taskInfo.getName(),
						fileInfo);

				// The write is attempted only if this value covers the remaining byte count;
				// otherwise a paused notification is sent and nothing is written.
				availableSize = taskInfo.getAvailableSize();

				if (NetLog.isDebug()) {
					NetLog.log("DownloadTask", "DownloadTask- availableSize=" + availableSize);
				}

				if (availableSize >= 0 && availableSize >= fileLength) {
					if (NetLog.isDebug()) {
						NetLog.log("DownloadTask", "mFileInfo信息=" + fileInfo);
					}

					// Seeking to the stored length makes resumed bytes land right after the
					// existing data.
					raf.seek(fileInfo.getDownloadLength());
					long currTime = System.currentTimeMillis();
					while ((len = is.read(buffer)) != -1) {
						// The flags are checked once per buffer of up to 4 KB, so a pause takes
						// effect after at most one more read. Progress is saved with status 45 so
						// a later run resumes from this length.
						if (paused) {
							if (NetLog.isDebug()) {
								NetLog.log("DownloadTask", "暂停下载：" + taskInfo.getName());
							}
							paused = false;
							fileInfo.setStatus(45);
							dbManager.updateFileInfo(fileInfo);
							DownloadListenerManager.getInstance().notifyDownloadStart(
									taskInfo.getName(), fileInfo);

							conn.disconnect();
							raf.close();
							is.close();
							return;
						}
						if (cancelled) {
							if (NetLog.isDebug()) {
								NetLog.log("DownloadTask", "关闭下载：" + taskInfo.getName());
							}
							cancelled = false;
							fileInfo.setStatus(45);
							dbManager.updateFileInfo(fileInfo);

							conn.disconnect();
							raf.close();
							is.close();
							DownloadListenerManager.getInstance().notifyDownloadStart(
									taskInfo.getName(), fileInfo);
							return;
						}
						// If the file is removed during the transfer, the record is deleted and
						// status 47 is reported, so the next run starts from the beginning.
						if (!taskInfo.getFile().exists()) {
							if (NetLog.isDebug()) {
								NetLog.log("DownloadTask", taskInfo.getName()
										+ "-->下载过程 文件被删除 退出下载");
							}
							paused = false;
							dbManager.deleteFileInfo(taskInfo.getId());

							fileInfo.setStatus(47);
							DownloadListenerManager.getInstance().notifyDownloadStart(
									taskInfo.getName(), fileInfo);
							conn.disconnect();
							raf.close();
							is.close();
							return;
						}

						// Example: size 10000, downloaded 8192, read 4096. Only 1808 bytes fit, so
						// 1808 are written and the loop ends.
						if (fileInfo.getFileSize() - fileInfo.getDownloadLength() < len) {// 读取的数据超出文件剩余长度，截断后结束下载
							if (NetLog.isDebug()) {
								NetLog.log("DownloadTask", "下载中--offset=" + len + ",length="
										+ (fileInfo.getFileSize() - fileInfo.getDownloadLength()) + ",文件="
										+ taskInfo.getName());
							}

							len = (int) (fileInfo.getFileSize() - fileInfo.getDownloadLength());

							downSuccess = false;
						}
						// 写文件
						raf.write(buffer, 0, len);
						fileInfo.setDownloadLength(fileInfo.getDownloadLength() + len);
						fileInfo.setStatus(44);

						// The DAO write and progress callback happen at most once per second.
						// After a crash, a new run resumes from the last saved length and seek
						// overwrites any bytes written after it.
						if ((System.currentTimeMillis() - currTime) >= 1000) {
							currTime = System.currentTimeMillis();
							dbManager.updateFileInfo(fileInfo);// 更新数据库中的下载信息
							DownloadListenerManager.getInstance().notifyDownloadStart(
									taskInfo.getName(), fileInfo);
						}
						if (downSuccess == false) {
							break;
						}
					}

					// A stream that ends early becomes an exception, so it goes through the same
					// save-and-retry path as a network error.
					if (fileInfo.getDownloadLength() < fileInfo.getFileSize()) {
						throw new IOException("incomplete download");
					}
					// 下载完成
					fileInfo.setStatus(46);
					DownloadListenerManager.getInstance().notifyDownloadStart(taskInfo.getName(),
							fileInfo);
					// Removing the record on success means a later task for the same id starts
					// with size and length 0.
					dbManager.deleteFileInfo(fileInfo.getId());
				} else {// 可用空间不足
					if (NetLog.isDebug()) {
						NetLog.log("DownloadTask", "DownloadTask,下载之前检查大小：超出限制大小");
					}
					DownloadListenerManager.getInstance().notifyDownloadPaused(taskInfo.getName(),
							fileInfo);
				}
			} else {
				// A body length of 0 or an unknown length ends the download with status 47. The
				// file and the record are dropped, and no retry is made.
				if (taskInfo.getFile().exists()) {
					taskInfo.getFile().delete();
				}
				dbManager.deleteFileInfo(taskInfo.getId());
				if (NetLog.isDebug()) {
					NetLog.log("DownloadTask", taskInfo.getName() + "-->文件大小=" + fileLength
							+ "\t, 终止下载过程");
				}

				// 下载不成功
				fileInfo.setStatus(47);
				DownloadListenerManager.getInstance().notifyDownloadStart(taskInfo.getName(),
						fileInfo);
			}
		} catch (Exception e) {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", taskInfo.getName() + "-->下载过程发生失败,retryTimes=" + retryCount
						+ ",RETRY_TIMES=" + maxRetryTimes + ",err=", e);
			}
			// Every failure, including TLS setup or connection errors, first saves the current
			// length with status 45 so the next attempt can resume from it.
			fileInfo.setStatus(45);
			dbManager.updateFileInfo(fileInfo);
			DownloadListenerManager.getInstance().notifyDownloadStart(taskInfo.getName(), fileInfo);

			// Status 48 is reported once, on the last allowed attempt. It is then set back to 45,
			// so the stored status stays as it was for other failures.
			if (retryCount == maxRetryTimes) {
				if (NetLog.isDebug()) {
					NetLog.log("DownloadTask", "ANOMALY---回调--");
				}
				fileInfo.setStatus(48);
				DownloadListenerManager.getInstance().notifyDownloadStart(taskInfo.getName(), fileInfo);
				fileInfo.setStatus(45);
			}

			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "retryTimes=" + retryCount + ",RETRY_TIMES="
						+ maxRetryTimes + ",(schedule!=null)="
						+ (retryFuture != null) + ",isCanBreakpoint="
						+ canBreakpoint + ",schedule=" + retryFuture);
			}
			if (retryCount < maxRetryTimes) {
				// Without range support nothing can be resumed, so status 49 is reported and the
				// file and record are deleted before retrying from 0.
				if (!canBreakpoint) {
					if (NetLog.isDebug()) {
						NetLog.log("DownloadTask", "FAIL_CANNOT_BREAK---回调--");
					}
					fileInfo.setStatus(49);
					DownloadListenerManager.getInstance().notifyDownloadStart(taskInfo.getName(), fileInfo);
					fileInfo.setStatus(45);
					deleteOldFileAndData();
				}

				if (retryFuture != null) {
					boolean cancel = retryFuture.cancel(true);
					if (NetLog.isDebug()) {
						NetLog.log("DownloadTask", "retryTimes=" + retryCount + ",打断线程池是否成功，cancel="
							+ cancel);
					}
				}

				scheduleRetry();
				retryCount++;
			} else if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "retryTimes=" + retryCount + "，超过重试次数，不重试了");
			}
		} finally {
			// This cleanup runs whatever the outcome. An IOException while closing is only logged,
			// so it never triggers a retry.
			try {
				if (NetLog.isDebug()) {
					NetLog.log("DownloadTask", taskInfo.getName() + "-->finally 块 执行");
				}
				if (raf != null) {
					raf.close();
				}
				if (is != null) {
					is.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
				if (NetLog.isDebug()) {
					NetLog.log("DownloadTask", taskInfo.getName() + "-->finally 块 完成");
				}
			} catch (IOException e) {
				if (NetLog.isDebug()) {
					NetLog.log("DownloadTask", taskInfo.getName() + "-->finally 块 关闭文件过程中 发生异常", e);
				}
			}
		}
	}

	/**
	 * The file is deleted first, which also resets the download length. The DAO record is deleted
	 * afterwards, and failures in either step are only logged.
	 */
	private void deleteOldFileAndData() {
		if (NetLog.isDebug()) {
			NetLog.log("DownloadTask",
					"deleteOldFileAndDBData--删除旧文件和DB文件，一般url不支持断点下载在下载出错的时候调用此方法，name="
							+ taskInfo.getName());
		}

		deleteOldFile();

		try {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "deleteDBData--删除DB信息，name=" + taskInfo.getName());
			}
			if (fileInfo != null && dbManager != null) {
				dbManager.deleteFileInfo(fileInfo.getId());
			}
		} catch (Exception e) {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "deleteDBData--err:", e);
			}
		}
	}

	private void deleteOldFile() {
		try {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "deleteOldFile--删除旧文件,name=" + taskInfo.getName());
			}
			// The path comes from fileInfo, which may be the DAO record's path rather than
			// taskInfo's file. The length is reset only when a file actually existed.
			if (fileInfo != null) {
				String filepath = fileInfo.getPath();
				File file = new File(filepath);

				if (file.exists()) {
					boolean delete = file.delete();
					if (NetLog.isDebug()) {
						NetLog.log("DownloadTask", "deleteOldFileAndDBData--delete=" + delete);
					}
					fileInfo.setDownloadLength(0);
				}
			}
		} catch (Exception e) {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "deleteOldFile--err:", e);
			}
		}
	}

	/**
	 * getRangeStartIndex_根据请求头参数Content-Range，获取开始位置
	 */
	private int getRangeStartIndex(String contentRange) {
		// Example: "bytes 5000-9999/10000" becomes "5000-9999/10000" and parses to 5000. A start
		// too large for an int, or any text that does not parse, is logged and gives -1.
		int s = -1;
		try {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "getRangeStartIndex--contentRange=" + contentRange);
			}

			if (!TextUtils.isEmpty(contentRange)) {
				contentRange = contentRange.replace("bytes ", "");
				String[] split = contentRange.split("-");
				if (split.length > 0) {
					s = Integer.parseInt(split[0]);
				}
			}
		} catch (Exception e) {
			if (NetLog.isDebug()) {
				NetLog.log("DownloadTask", "getRangeStartIndex--name=" + taskInfo.getName() + "err:", e);
			}
		}
		return s;
	}

	/**
	 * 设置重试时间间隔
	 * 
	 * @param delay
	 *            时间间隔,毫秒为单位
	 */
	public static void setRetryDelay(long delay) {
		// The field is static, so the new delay applies to every task's later retries.
		retryDelay = delay;
	}

	/**
	 * 设置重试次数
	 * 
	 * @param times
	 *            重试次数
	 */
	public static void setRetryTimes(int times) {
		// With 0, each run makes one attempt, because scheduleRetry still accepts a retry count of
		// 0.
		if (times < 0) {
			maxRetryTimes = 0;// 重试次数不能为负数，此时不重试
		} else {
			maxRetryTimes = times;
		}
	}

}
