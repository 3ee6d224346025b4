/*
 * Sends one HTTP GET to an authorization service on a background thread and delivers the outcome
 * to a listener through a Handler. The constructor computes the app's signature string with
 * AppSignature and creates the handler. setUrl, setSdkId and setOnAuthorityListener are meant to
 * be called before sendRequest. The worker thread adds am and id headers and parses a JSON body on
 * HTTP 200. It then posts a message whose what is an ErrorCode and whose obj is an AuthStatus, the
 * HTTP status or null.
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@deprecated 此类已经不再使用。
 *
 */
@Deprecated
public class AuthVerify {
	private static final String TAG = "[AuthVerify]";
	
	/** 
	 * <b>认证Url基地址</b>
	 * @see #setUrl(String)
	 */
	private String mUrl = null;
	
	/** 
	 * <b>认证Api Key</b>
	 */
	private String mApiKey = null;
	
	/** 
	 * <b>认证SDK ID</b>
	 * @see #setSdkId(String)
	 */
	private String mId = null;
	
	/** 
	 * <b>认证AM</b>
	 */
	private String mAm = null;
	
	private OnAuthorityListener mListener = null;
	
	private Handler mHandler = null;
	
	/**
	 * 系统错误码。
	 *
	 */
	public static class ErrorCode {
		/** 没有错误。 */
		public static final int noError = 0;
		
		/** 网络出错。 */
		public static final int netError = 1;
		
		/** json格式出错。 */
		public static final int jsonError = 2;
		
		/** 其他错误。 */
		public static final int otherError = 3;
	}
	
	/** 
	 * 服务返回状态码
	 */
	public interface StatusCode {
		/** 签名认证成功。 */
		public static final int authSuccess = 200;
		
		/** 签名认证失败，禁止访问。 */
		public static final int authFail = 403;
		
		/** 未找到服务。 */
		public static final int cannotFindUrl = 404;
		
		/** 缺少签名或者签名错误。 */
		public static final int paramsMissing = 601;
		
		/** 服务器内部错误。 */
		public static final int serverError = 500;
	}
	
	/** 
	 * 服务器返回内容。
	 *
	 */
	static public class AuthStatus {
		public int code;
		public String mesage;
		
		public AuthStatus(int code, String mesage) {
			this.code = code;
			this.mesage = mesage;
		}
	}
	
	/**
	 * 认证回调接口
	 */
	public interface OnAuthorityListener {
		/**
		 * @param code , 错误码定义在{@link AuthStatus}和{@link ErrorCode}中。
		 */
		public void onAuthority(int code, Object obj);
	}
	
	/**
	 * <b>构造器</b>
	 * @param cont
	 */
	public AuthVerify(Context cont) {
		mAm = AppSignature.getAmMd5(cont);
		
		// A Handler built with no Looper argument binds to the constructing thread's Looper, so
		// the listener runs on that thread; constructing on a thread without a Looper throws.
		mHandler = new CustomHandler(this);
	}

	/**
	 * 设置Url基地址。
	 * @param url , 基地址。
	 * @see #mUrl
	 */
	public void setUrl(String url) {
		// Copies the string; a null argument throws NullPointerException.
		this.mUrl = new String(url);
	}
	
	/**
	 * 设置SDK ID
	 * @param id
	 */
	public void setSdkId(String id) {
		this.mId = new String(id);
	}
	
	/**
	 * 设置回调接口。
	 * @param listener , 回调接口。
	 * @see OnAuthorityListener
	 */
	public void setOnAuthorityListener(OnAuthorityListener listener) {
		this.mListener = listener;
	}
	
	/**
	 * 发送请求到服务器。异步。
	 * <p/>需要先设置
	 * <ol>
	 * <li>{@linkplain #setUrl(String) 地址}</li>
	 * <li>{@linkplain #setSdkId(String) 标识}
	 * <li>{@linkplain #setOnAuthorityListener(OnAuthorityListener) 回调接口}</li>
	 * </ol>
	 */
	public void sendRequest() {
		new Thread(new Runnable() {
			public void run() {
				String str = null;
				try {
					HttpClient client = new DefaultHttpClient();
					
					// 执行get请求。
					String url = mUrl + "?ak=" + mApiKey;
					HttpGet httpget = new HttpGet(url);
					// Add headers.
					httpget.addHeader("am", mAm);
					httpget.addHeader("id", mId);
					
					HttpResponse response = client.execute(httpget);
					
					final int code = response.getStatusLine().getStatusCode();
					// Only status 200 reads the body; any other status is reported as netError,
					// with the numeric status as obj.
					if (code == StatusCode.authSuccess) {
						
						str = EntityUtils.toString(response.getEntity());
						
						JSONObject obj = new JSONObject(str);
						String str_code = obj.getString("code");
						
						// what is noError whenever the body parses, even if the server's own code
						// reports a failure such as 403; callers must inspect AuthStatus.code.
						sendMessage(ErrorCode.noError, new AuthStatus(Integer.parseInt(str_code), obj.getString("message")));
					} else {
						// 网络错误。
						sendMessage(ErrorCode.netError, code);
					}
				} catch (JSONException e) {
					// str holds the raw body if the failure came from JSON parsing, so the debug
					// log shows what the server sent.
					sendMessage(ErrorCode.jsonError, null);
					
					if (MineNaviConfig.DEBUG) {
						Logger.d(TAG, "[sendRequest] json format error: " + str);
					}
					e.printStackTrace();
				} catch (ClientProtocolException e) {
					sendMessage(ErrorCode.otherError, null);
					
					e.printStackTrace();
				} catch (IOException e) {
					sendMessage(ErrorCode.otherError, null);
					
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	// ======================= 消息发送方法 =======================
	private void sendMessage(int what, Object obj) {
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}
	
	// ======================= 消息处理类 =======================
	static class CustomHandler extends Handler {
		/**
		 * A weak reference keeps a pending message from holding the AuthVerify alive; once it is
		 * collected, later messages are dropped.
		 */
		private WeakReference<AuthVerify> mWeakReference = null;
		
		public CustomHandler(AuthVerify verify) {
			mWeakReference = new WeakReference<AuthVerify>(verify);
		}

		@Override
		public void handleMessage(Message msg) {
			// 引用对象
			AuthVerify intance = mWeakReference.get();
			
			// Messages are also dropped silently when no listener has been set.
			if (intance != null && intance.mListener != null) {
				intance.mListener.onAuthority(msg.what, msg.obj);
			}
			
		}
	}
}
