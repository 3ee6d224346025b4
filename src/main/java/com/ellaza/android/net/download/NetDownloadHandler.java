/*
 * Delivers download events to the controller's NETDownloadListener on the looper it is built with,
 * which NetDownloadController sets to the main looper. It unpacks the Bundle posted by the
 * controller or its observer and maps message codes to callbacks: 43 and 44 become onDownloading
 * with the rate, 46 becomes full progress and then result 1000, and 47, 48 and 49 become results
 * 1001, 1005 and 1006. Each branch rechecks that the listener is set.
 */
package com.ellaza.android.net.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ellaza.android.net.download.bean.NETDownloadInfo;

class NetDownloadHandler extends Handler {

	private NetDownloadController controller;

	NetDownloadHandler(NetDownloadController controller, Looper looper) {
		super(looper);
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		Message msgl;
		Bundle netBundle;
		switch (msg.what) {
		// Codes 42 and 45 are accepted and ignored.
		case 42:
			break;
		case 43:
			if (controller.netDownloadListener != null) {
				Bundle bundle = msg.getData();
				float rate = bundle.getFloat("rate");
				NETDownloadInfo netDownloadInfo = (NETDownloadInfo) bundle
						.getSerializable("data");
				controller.netDownloadListener.onDownloading(netDownloadInfo, rate);
			}
			break;

		case 44:
			if (controller.netDownloadListener != null) {
				Bundle netBundle1 = msg.getData();
				float rate = netBundle1.getFloat("rate");
				NETDownloadInfo netDownloadInfo = (NETDownloadInfo) netBundle1
						.getSerializable("data");
				controller.netDownloadListener.onDownloading(netDownloadInfo, rate);
			}
			break;
		case 45:
			break;
		case 48:
			if (controller.netDownloadListener != null) {
				msgl = msg;
				netBundle = msgl.getData();
				String action = netBundle.getString("action");

				NETDownloadInfo netDownloadInfo = (NETDownloadInfo) netBundle
						.getSerializable("data");
				controller.netDownloadListener.onDownloadFileResult(action,
						1005, netDownloadInfo);
			}
			break;
		case 47:
			if (controller.netDownloadListener != null) {
				msgl = msg;
				netBundle = msgl.getData();
				String action = netBundle.getString("action");

				NETDownloadInfo netDownloadInfo = (NETDownloadInfo) netBundle
						.getSerializable("data");
				controller.netDownloadListener.onDownloadFileResult(action,
						1001, netDownloadInfo);
			}
			break;
		case 49:
			if (controller.netDownloadListener != null) {
				msgl = msg;
				netBundle = msgl.getData();
				String action = netBundle.getString("action");

				NETDownloadInfo netDownloadInfo = (NETDownloadInfo) netBundle
						.getSerializable("data");
				controller.netDownloadListener.onDownloadFileResult(action,
						1006, netDownloadInfo);
			}
			break;
		case 46:
			if (controller.netDownloadListener != null) {
				msgl = msg;
				netBundle = msgl.getData();
				String action = netBundle.getString("action");
				NETDownloadInfo netDownloadInfo = (NETDownloadInfo) netBundle
						.getSerializable("data");
				// Completion reports progress 1.0 before the result 1000.
				controller.netDownloadListener.onDownloading(netDownloadInfo, 1.0F);
				controller.netDownloadListener.onDownloadFileResult(action,
						1000, netDownloadInfo);
			}
			break;
		case 2001:
			if (controller.netDownloadListener != null) {
				msgl = msg;
				netBundle = msgl.getData();
				String action = netBundle.getString("action");
				// DOWNLOAD_TAG messages carry their own code, passed through unchanged: addTask2
				// sends 1002, 1003 or 1004, and the pause callback sends 1002.
				int downloadMsg = netBundle.getInt("downloadMsg");
				NETDownloadInfo netDownloadInfo = (NETDownloadInfo) netBundle
						.getSerializable("data");
				controller.netDownloadListener.onDownloadFileResult(action,
						downloadMsg, netDownloadInfo);
			}
			break;
		}
	}

}
