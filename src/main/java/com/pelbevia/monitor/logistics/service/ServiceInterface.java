package com.pelbevia.monitor.logistics.service;

/**
 * 服务绑定接口：各服务的 Binder 实现它，MainActivity 绑定成功后把 IBinder 转成它来调用。
 */
public interface ServiceInterface {

	/**
	 * ServiceProtect's Binder leaves both empty; its checks start from onStartCommand.
	 */
	void startMyService();

	void setLocation();
}
