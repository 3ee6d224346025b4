package com.ellaza.android.net.download;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool whose keepAliveTime argument is ignored: the parent always receives 0, so idle
 * threads above the core size end at once.
 */
public class DownloadThreadPool extends ThreadPoolExecutor {

	/**
	 * @param corePoolSize
	 *            核心线程数
	 * @param maximumPoolSize
	 *            最大线程数
	 * @param keepAliveTime
	 *            未使用,空闲线程的存活时间固定为0
	 * @param unit
	 *            时间单位
	 * @param workQueue
	 *            任务列队，当核心线程数满了的时候，多余的就会放在这里
	 */
	public DownloadThreadPool(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		// The fourth argument is fixed at 0 regardless of what the caller passed; unit is still
		// forwarded.
		super(corePoolSize, maximumPoolSize, 0, unit, workQueue);
	}

}
