package com.ellaza.android.net;

/**
 * 通过 HttpHandler.setRequestListener 注册的请求监听者。HttpHandler 只保存和返回它，不调用任何方法。
 */
public interface RequestListener {
}
