/*
 * Runs on the scheduled pool and resumes every controller task not paused by hand.
 */
package com.ellaza.android.net.download;

class NetRestartTask implements Runnable {

	private NetCheckTask checkTask;

	NetRestartTask(NetCheckTask netCheckTask) {
		checkTask = netCheckTask;
	}

	@Override
	public void run() {
		checkTask.controller.restartAllTasksWithoutPause();
	}

}
