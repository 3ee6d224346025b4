package com.quatevik.android.sdk;

import com.ellaza.android.net.NetLog;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
	private static ThreadPoolManager instance = new ThreadPoolManager();
	
	private ThreadPoolExecutor executor;
	
	private ScheduledExecutorService timerExecutor;
	
	private String logTag = "ThreadPoolManager"; 

	
	private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<Runnable>();
	
	private final RejectedExecutionHandler rejectHandler = new RejectedExecutionHandler() {
		
		@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
			// Rejected tasks wait here. The queue is thread-safe and is used by callers
			// and the scheduler thread.
			pendingTasks.offer(r);
		}
	};
	
	private final Runnable drainTask = new Runnable() {
		
		@Override
		public void run() {
			// At most one pending task is resubmitted per second, so a long backlog drains slowly.
			Runnable task = pendingTasks.poll();
			if (task == null) {
				return;
			}
			executor.execute(task);
		}
	};
	
	private final ScheduledExecutorService pollScheduler = Executors.newScheduledThreadPool(1);
	
	private ThreadPoolManager(){
		pollScheduler.scheduleAtFixedRate(drainTask, 0, 1000, TimeUnit.MILLISECONDS);
		//核心3个，最多8个，队列容量500，队列满时交给rejectHandler暂存
		executor = new ThreadPoolExecutor(3,8,5000L,TimeUnit.SECONDS,new ArrayBlockingQueue <Runnable>(500),rejectHandler);
		timerExecutor = Executors.newScheduledThreadPool(5);
	}
	
	public static ThreadPoolManager getInstance(){
		return instance;
	}

	public final synchronized ScheduledExecutorService getTimerExecutor() {
		// Like execute, a shut-down timer is replaced, so a caller that stopped it can schedule again.
		if (timerExecutor.isShutdown()) {
			timerExecutor = Executors.newScheduledThreadPool(5);
		}
		return timerExecutor;
	}
	
	public final void execute(Runnable command){
		if (NetLog.isEnabled()) {
			NetLog.log(logTag , "addExecuteTask=" + command);
		}
		try {
			//1.如果executor被关了，则重新new一个
			if (executor.isShutdown()) {
				// The replacement uses the same handler, so tasks pending from before still drain
				// into it.
				executor = new ThreadPoolExecutor(3,8,5000L,TimeUnit.SECONDS,new ArrayBlockingQueue <Runnable>(500),rejectHandler);
				//2.新建后仍处于关闭状态时，尝试预启动核心线程
				if(executor.isShutdown()){
					if (!executor.prestartCoreThread()) {
						final int prestartAllCoreThreads = executor.prestartAllCoreThreads();
						if (NetLog.isEnabled()) {
							NetLog.log(logTag , "prepare startThread=" + prestartAllCoreThreads);
						}
					}
				}
			}
			executor.execute(command);
		} catch (Exception e) {
			if (NetLog.isEnabled()) {
				NetLog.log(logTag , "addExecuteTask--err:", e);
			}
		}
	}
	
	public final void shutdown() {
		// Pending tasks are dropped. The drain scheduler keeps running and stops only when its
		// queue is empty.
		pendingTasks.clear();
		executor.shutdown();
	}
}
