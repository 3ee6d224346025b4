/*
 * Runs one HTTP GET or POST on a background task through Apache HttpClient, adding optional disk
 * caching, retries, gzip decoding, proxy selection, cookie persistence and grouped result
 * delivery. A caller sets it up with setRequest, parameters, headers, cache type and a listener,
 * then calls execute. doInBackground builds the URL, checks the cache and connectivity, and then
 * loops up to retryCount times, creating a fresh client, request and header set on each pass. The
 * body is read into bytes, cached, and handed to the HttpHandlerListener with the status code and
 * status line. Set-Cookie values are saved in shared preferences and sent back with a guid on
 * later requests, while a static token map lets only the newest execute in a group reach its
 * listener.
 */
package com.ellaza.android.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.quatevik.android.sdk.DiskCache;
import com.quatevik.android.sdk.FileBody;
import com.quatevik.android.sdk.HttpMultipartMode;
import com.quatevik.android.sdk.MultipartEntity;
import com.quatevik.android.sdk.StringBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/** 网络请求类，进行网络请求。 */
public abstract class HttpHandler extends BaseAsyncTask<Object, Integer, Object> {

  /**
   * Static, so setNumRetry changes the attempt count for every handler in the process;
   * doInBackground runs at most this many passes.
   */
  private static int retryCount = 3;// 重试次数
  private String guid;// 用户guid
  private String cookie;// 用户cookie
  private ConnectionHelper connectionHelper;// 网络连接信息类
  private ConnectivityManager connectivityManager;// 网络连接管理类
  /**
   * Milliseconds, used as both the connect timeout and the socket read timeout, per request in
   * setRequestHeaders and on the https client; setConnectTimeOut can only raise it.
   */
  private int connectTimeout = 10 * 1000;// 连接超时、等待超时
  private TelephonyManager telephonyManager;// 获取SIM卡信息
  private SharedPreferences sharedPrefs;// SharedPreferences
  /**
   * Raw POST body, sent only when getPostEntity returns null, that is when there are neither form
   * nor file parameters.
   */
  private byte[] postData;// post方式的请求参数
  /**
   * For GET, generateGetUrl merges these into the URL and then sets the map to null; for POST they
   * become a url-encoded form or multipart parts.
   */
  private HashMap<String, String> params;
  /**
   * Caller headers, added after the built-in ones and cleared once doInBackground delivers a
   * result.
   */
  private HashMap<String, String> headers = new HashMap<String, String>();;// 请求头部信息
  /**
   * Set by onCancelled; when true, doInBackground still writes the cache but skips the listener
   * callback.
   */
  private boolean cancelled = false;
  private boolean gzip = true;
  /**
   * Static formatters shared by all handlers; formatCacheUrl uses them to stamp cache keys with a
   * month, hour or day bucket.
   */
  private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
  private static SimpleDateFormat hourFormat =
      new SimpleDateFormat("yyyyMMddHH");
  private static SimpleDateFormat monthFormat =
      new SimpleDateFormat("yyyyMM");
  /**
   * Cleared after the reflective guid lookup fails once, so getGuid stops retrying it for this
   * instance.
   */
  private boolean guidEnabled = true;
  private String proxyHost;// 代理ip
  /**
   * -1 means no explicit proxy; doInBackground applies the explicit proxy only when the host is
   * non-empty and the port is above 0.
   */
  private int proxyPort = -1;// 代理端口
  private String userAgent;// 设置头部UA
  /** 是否启动缓存 true:启用;false:不启用 */
  private boolean cacheEnabled;
  /**
   * Passed to HttpsSocketFactory when createHttpClient builds a client for an https URL.
   */
  private boolean checkServer = false;
  private Context context;
  /** 请求类型(GET,POST). */
  private String requestMethod;
  /**
   * Value of an extra request header, sent only when non-null.
   */
  private String mapbarSpace;
  private String url;// 需要请求的URL
  private DiskCache cache;
  /**
   * Name of a CacheType constant. It is null until setCache runs, and then CacheType.valueOf
   * throws in formatCacheUrl; the exception is caught, so the key carries no time tag.
   */
  private String cacheType;
  private String contentType = null;
  private HttpHandlerListener httpHandlerListener;
  /**
   * Static and shared by all handlers; doInBackground only checks it for null, for logging.
   */
  private static RequestListener requestListener;
  /**
   * Built once per process by getUserAgentString and reused by every handler after that.
   */
  private static StringBuffer cachedUserAgent = null;
  private ServerTimeListener serverTimeListener;
  private String group;
  /**
   * Last response seen, stored by handleServerDate on every executed attempt, retried ones
   * included.
   */
  private HttpResponse myResponse;
  private HashMap<String, FileBody> fileParams;
  /**
   * Maps a group name to the newest token issued by execute; TokenListener compares its own token
   * against this value.
   */
  private static HashMap<String, Integer> groupTokens =
    new HashMap<String, Integer>();

  /**
   * 构造方法
   * 
   * @param name 任务名称
   * @param context Context上下文
   */
  public HttpHandler(String name, Context context) {
    // Keeps the application context rather than the passed one, so the handler can outlive the
    // caller's component.
    super(name);
    this.context = context.getApplicationContext();
    connectionHelper = ConnectionHelper.getInstance(context);
    connectivityManager = connectionHelper.getConnectivityManager();
    mapbarSpace = null;
    telephonyManager = (TelephonyManager) this.context
        .getSystemService(Context.TELEPHONY_SERVICE);

    // Logging setup happens per construction, before any request logs.
    NetLog.init(context);
  }

  /**
   * Receives the final outcome: a status code, the status line or error text (passed in the
   * parameter named context), and body bytes that may be null.
   */
  public interface HttpHandlerListener {
    void onResponse(int statusCode, String context, byte[] content);
  }

  /**
   * Receives the server's Date header, converted to epoch milliseconds.
   */
  public interface ServerTimeListener {
    void onCallBack(long time);
  }

  /** 请求类型 */
  public enum HttpRequestType {
    /** GET请求方式 */
    GET,
    /** POST请求方式 */
    POST
  }

  /** 缓存类型 */
  public enum CacheType {
    /** 一个月内有缓存 */
    ONE_MONTH,
    /** 一小时内有缓存 */
    ONE_HOUR,
    /** 一天内有缓存 */
    ONE_DAY,
    /** 当天缓存 */
    TODAY,
    /** 不缓存 */
    NOCACHE
  }

  /**
   * Wraps the caller's listener so that only the newest execution in a group delivers. Example:
   * three execute calls in group "g" get tokens 0, 1 and 2, and the map then holds 2, so responses
   * carrying token 0 or 1 are dropped.
   */
  class TokenListener implements HttpHandlerListener {
    private int token;
    private String group;
    private HttpHandlerListener listener;
    /**
     * Refers to the owning handler only so log lines can identify it.
     */
    private HttpHandler handler = HttpHandler.this; // 调试用

    public TokenListener(String group, int token, HttpHandlerListener listener) {
      this.group = group;
      this.token = token;
      this.listener = listener;
    }

    @Override
    public void onResponse(int statusCode, String context, byte[] content) {
      Integer globalToken = groupTokens.get(group);
      if (NetLog.isEnabled()) {
        NetLog.log(
            "HttpHandler",
            "obj=" + handler + "--->> token=" + token + ",globalToken="
                + globalToken + ",group=" + group);
      }

      // A missing entry, such as after clearGroup, drops the response as well, because the token
      // must equal a non-null stored value.
      if (globalToken != null && token == globalToken) {
        listener.onResponse(statusCode, context, content);
      }
    }
  }

  /**
   * 设置代理proxy
   * 
   * @param host 代理服务器Host
   * @param port 代理服务器Port
   */
  public void setProxy(String host, int port) {
    // Besides routing, a host with a port other than -1 makes setRequestHeaders send the guid as
    // Proxy-Authorization.
    proxyHost = host;
    proxyPort = port;
  }

  /** 取消代理设置，使用系统默认 */
  public void cancelProxy() {
    // With no explicit proxy, mobile networks use the system default proxy and other networks use
    // the client default.
    proxyHost = null;
    proxyPort = -1;
  }

  /**
   * 设置guid，该方法自动完成把guid封装在cookie下的m_guid
   * 
   * @param guid guid
   */
  public void setGUID(String guid) {
    // A non-empty guid skips the reflective lookup in getGuid; doInBackground appends it to the
    // cookie as m_guid.
    this.guid = guid;
  }

  /**
   * 清除组
   * 
   * @param group 组名称
   */
  public static void clearGroup(String group) {
    if (NetLog.isEnabled()) {
      NetLog.log("HttpHandler", " -->> group=" + group);
    }
    // Removing the entry makes every pending request of the group drop its result, because
    // TokenListener needs a stored token.
    groupTokens.remove(group);
  }

  /**
   * 设置组批次<br>
   * 每组批次最终结果状态会回调，前面批次的直接丢弃
   * 
   * @param group
   */
  public void setGroup(String group) {
    // Only has an effect if both this and a listener are set before execute, which is where the
    // token wrapper is created.
    this.group = group;
  }
  /**
   * 标记任务已取消
   */
  @Override
  protected final void onCancelled() {
    // The flag is read at the end of doInBackground to suppress the callback.
    cancelled = true;
    super.onCancelled();
  }

  @Override
  public Object doInBackground(Object... params) {
    // setRequest must run first; without it the task fails with this exception before any network
    // work.
    if (url == null || requestMethod == null) {
      throw new NullPointerException(
          "Must call HttpHandler.setRequest(String url, HttpRequestType requestType). url="
              + url + "; HttpRequestType=" + requestMethod);

    }
    String requestID = null;
    if (NetLog.isEnabled()) {
      // The timestamp serves only to correlate the log lines of one run.
      requestID = String.valueOf(System.currentTimeMillis());
      NetLog.log("HttpHandler",
          "requestID===" + requestID + "---->> URL=" + url);
    }

    /*************针对get请求需要将参数组装成请求URL****start*********/
    if (requestMethod.equals(HttpRequestType.GET.name())) {
      // For GET the parameters are folded into url before the cache key and request are built, so
      // the key includes the full query.
      generateGetUrl();
    }
    /*************针对get请求需要将参数组装成请求URL****end*********/

    Object httpObject = null;// 请求对象,HttpGet或HttpPost
    if (requestListener == null) {
      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler", "obj=" + this
            + "---requestListener = null -->> URL=" + url);
      }
    }

    // Computed once before the retries, so every attempt reads and writes the same key.
    String cacheUrl = formatCacheUrl(url);// 生成缓存URL，主要是在普通的url后面添加了一些缓存标记
    byte[] result = null;// 存储该次请求的结果
    String context = null;
    // 获取缓存
    if (cacheEnabled) {
      if (cache != null) {
        result = (byte[]) cache.get(cacheUrl);
        // A cache hit returns early with 200 and the cached bytes and makes no request; an empty
        // cached array counts as a miss.
        if (httpHandlerListener != null && result != null && result.length > 0) {
          httpHandlerListener.onResponse(HttpURLConnection.HTTP_OK, "Http catch 200 OK.", result);
          return null;
        }
      }
    }
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // With no active network the task reports 503 and stops, but only when a listener exists;
    // without one it goes on and tries the request.
    if (networkInfo == null) {
      if (httpHandlerListener != null) {
        httpHandlerListener.onResponse(HttpURLConnection.HTTP_UNAVAILABLE,
            "Network Close", null);
        return null;
      }

    }

    // 重试次数
    for (int i = 0; i < retryCount; i++) {
      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler", "obj=" + this + "---RequestID=" + requestID
            + " -->> URL=" + url + ",请求方式=" + requestMethod + ",已尝试次数=" + i);
      }
      // A new client per attempt; the finally block below shuts down its connection manager.
      DefaultHttpClient httpClient = createHttpClient();
      // requestMethod holds an enum name set by setRequest, so valueOf resolves to GET or POST.
      switch (HttpRequestType.valueOf(requestMethod)) {
        case GET:
          httpObject = new HttpGet(url);
          break;
        case POST:
          httpObject = new HttpPost(url);
          break;
        default:
          break;
      }
      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler", "obj=" + this + "--->>尝试获取guid，并封装在cookie中");
      }

      // 如果子类没设置guid，则使用JAR的默认guid
      if (TextUtils.isEmpty(guid)) {
        guid = getGuid(this.context);
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "obj=" + this + "--->>获取guid结束，guid=" + guid);
        }

      }
      if (!TextUtils.isEmpty(guid)) {
        // The cookie is rebuilt each attempt from saved preferences or the client store. Example:
        // saved "a=1;" with guid X gives "a=1;;m_guid=X".
        cookie = getCookie(this.context, httpClient);
        if (!TextUtils.isEmpty(cookie)) {
          cookie = cookie + ";m_guid=" + guid;
        } else {
          cookie = "m_guid=" + guid;
        }

        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "obj=" + this + "---RequestID=" + requestID
              + " -->>将guid封装在cookie的值中，cookie:" + cookie);
        }
      }
      try {
        // 处理代理
        if (networkInfo != null && httpClient != null) {
          // Proxy choice: an explicit proxy comes first, a mobile network uses the system default
          // proxy, and other networks keep the client defaults.
          if (!TextUtils.isEmpty(proxyHost) && proxyPort > 0) {
            if (NetLog.isEnabled()) {
              NetLog.log(
                  "HttpHandler", 
                  "--setProxy method--mHost=" + proxyHost + " mPort="
                      + proxyPort);
            }
            HttpHost proxy = new HttpHost(proxyHost, proxyPort, "http");
            httpClient.getParams().setParameter(
                ConnRoutePNames.DEFAULT_PROXY, proxy);
          } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            if (NetLog.isEnabled()) {
              NetLog.log("HttpHandler", "setProxy  net -->> mobile");
            }
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            // Proxy.getDefaultPort returns -1 when unset, so 80 is used with a configured host.
            port = (port == -1) ? 80 : port;
            if (host != null) {
              HttpHost proxy = new HttpHost(host, port, "http");
              httpClient.getParams().setParameter(
                  ConnRoutePNames.DEFAULT_PROXY, proxy);
            } else {
              httpClient.getParams().removeParameter(
                  ConnRoutePNames.DEFAULT_PROXY);
            }
          } else {
            if (NetLog.isEnabled()) {
              NetLog.log("HttpHandler", "setProxy net -->> wifi or other");
            }
          }
        } else {
          if (NetLog.isEnabled()) {
            NetLog.log("HttpHandler", "setProxy  httpClient==null?"
                + (networkInfo == null) + ",or httpClient == null?"
                + (httpClient == null));
          }
        }
      } catch (Exception e) {
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "setProxy err:", e);
        }
      }
      // Timeouts, headers and the POST body are attached fresh to this attempt's request.
      setRequestHeaders((HttpRequestBase) httpObject);
      int statusCode;
      try {
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "obj=" + this + "---RequestID=" + requestID
              + " -->> 执行前");
        }
        HttpResponse response =
            httpClient.execute((HttpUriRequest) httpObject);
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "obj=" + this + "---RequestID=" + requestID
              + " -->> 执行后");
        }
        // Both run before the status check, so server time and cookies are taken from every
        // response, retried ones too.
        handleServerDate(response);
        SaveCookies(this.context, response);
        statusCode = response.getStatusLine().getStatusCode();
        
        // The status line text is what the listener receives as its second argument.
        context = response.getStatusLine().toString();
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "obj=" + this + "---RequestID=" + requestID
              + " -->> 响应码=" + statusCode + ",响应信息=" + context);
        }
        
        // The body is read on 200, or on any status during the last attempt. Example with
        // retryCount 3: a 500 on attempts 0 and 1 retries, while a 500 on attempt 2 is delivered
        // with its body.
        if (statusCode == HttpStatus.SC_OK || i == retryCount - 1) {

          // 获取消息体内容
          InputStream is = null;
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          int contentLength = 0;
          String gzipHeader = null;
          try {
            HttpEntity resEntity = response.getEntity();
            if (resEntity != null) {
              // getContentLength is -1 when the length is unknown, and the check below then picks
              // the default buffer.
              contentLength = (int) resEntity.getContentLength();
              Header tag = resEntity.getContentEncoding();
              if (tag != null) {
                gzipHeader = tag.getValue();
              }
            }

          } catch (Exception e) {
            if (NetLog.isEnabled()) {
              NetLog.log("HttpHandler", "obj=" + this + "---RequestID="
                  + requestID + ",response entity err -->> ", e);
            }
            contentLength = 0;
          }
          // The read buffer is the declared length when known and 2048 bytes otherwise; the loop
          // copies chunks until read returns zero or less.
          if (contentLength <= 0)
            contentLength = 2048;
          try {
            if (NetLog.isEnabled()) {
              NetLog.log("HttpHandler", "obj=" + this + "--->> contentLength="
                  + contentLength + ",gzipHeader=" + gzipHeader);
            }
            byte[] tmp = new byte[contentLength];
            boolean isGZip =
                (gzipHeader != null && gzipHeader.indexOf("gzip") >= 0);
            int count = 0;
            if (isGZip) {
              is = new GZIPInputStream(response.getEntity().getContent());
            } else {
              is = response.getEntity().getContent();
            }
            count = is.read(tmp);
            while (count > 0) {
              baos.write(tmp, 0, count);
              count = is.read(tmp);
            }
            result = baos.toByteArray();
          } catch (Exception e) {
            // A read or decode failure leaves result null and puts the exception text in place of
            // the status line, keeping the response's status code.
            context = e.toString();
            result = null;
            if (NetLog.isEnabled()) {
              NetLog.log(
                  "HttpHandler", "obj=" + this + "---RequestID=" + requestID
                      + "--doInBackground method exception--", e);
            }
          } finally {
            try {
              baos.close();
            } catch (Exception e) {
            }

            try {
              is.close();

            } catch (Exception e) {
            }
          }
        } else {
          // continue starts the next attempt, but the finally block still runs first.
          httpClient.getConnectionManager().shutdown();
          continue;
        }
      } catch (Exception e) {
        if (NetLog.isEnabled()) {
          NetLog.log("RequestID=" + requestID
              + " -->> (null != httpHandlerListener)=="
              + (httpHandlerListener != null));
          NetLog.log("HttpHandler",
              "obj=" + this + "---RequestID=" + requestID + " -->> ", e);
        }
        context = e.toString();
        // An exception before the last attempt retries; on the last attempt the listener gets 202
        // (HTTP_ACCEPTED), the exception text and a null body, after the request is aborted.
        if (i < retryCount - 1) {
          continue;
        }
        statusCode = HttpURLConnection.HTTP_ACCEPTED;
        ((HttpRequestBase) httpObject).abort();
        result = null;
      } finally {
        // 每次请求结束后关闭连接
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "obj=" + this + "---RequestID="
              + requestID + ",connection shutdown");
        }
        // Runs after every attempt, including ones left through continue.
        httpClient.getConnectionManager().shutdown();
      }

      if (NetLog.isEnabled()) {
        NetLog.log("obj=" + this + "---RequestID=" + requestID
            + ",go go");
      }
      // Caller headers are dropped after delivery, so a reused handler needs them set again.
      headers.clear();
      if (cacheEnabled) {
        if (cache != null) {
          // Only non-empty bodies are cached, under the key computed before the loop.
          if (result != null && result.length > 0) {
            cache.put(cacheUrl, result);

          }
        }
      }

      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler", "obj=" + this + "---RequestID="
            + requestID + ",AsyncTask is cancelled=" + cancelled
            + ",httpHandlerListener=" + httpHandlerListener);
      }
      // Cancellation only suppresses the callback; the cache has already been written.
      if (!cancelled && httpHandlerListener != null) {
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "responseCode=" + statusCode);
          if (result != null && result.length > 0) {
            String resultStr = new String(result);
            NetLog.log("HttpHandler", "obj=" + this + "---RequestID="
                + requestID + " -->> 响应内容=" + resultStr);

          } else {
            NetLog.log("HttpHandler", "obj=" + this + "---RequestID="
                + requestID + " -->> 响应内容=null");
          }
        }

        httpHandlerListener.onResponse(statusCode, context, result);

      }
      // Ends the loop after the first delivered outcome.
      break;
    }

    if (NetLog.isEnabled()) {
      NetLog.log("HttpHandler", "obj=" + this + "---RequestID=" + requestID
          + ",doInBackground finish.");
    }
    return null;
  }

  /**
   * 生成GET请求的URL,将url和参数一起组装成url
   */
  private void generateGetUrl() {
    // 如果参数是空，则直接返回。不需要加 ? 后边参数
    if (null != params && params.size() != 0) {
      // 将url和参数一起组装成url
      if (url.contains("?")) {
        String parameter =
            (String) url.subSequence(url.indexOf("?") + 1, url.length());
        String url1 = "?" + parameter;
        // Removes the "?query" text to leave the base URL.
        url = url.replace(url1, "");
        if (!TextUtils.isEmpty(parameter)) {
          String[] pairs = parameter.split("&");
          for (int i = 0; i < pairs.length; i++) {
            String[] pair = pairs[i].split("=");
            if (pair.length > 1) {
              // Values are decoded first so encodeParam does not encode them twice.
              params.put(decodeParam(pair[0]), decodeParam(pair[1]));
            }
          }
        }
      }
      String temp = "";
      StringBuilder sb = new StringBuilder();
      List<NameValuePair> postParams = new ArrayList<NameValuePair>();
      for (Entry<String, String> entry : params.entrySet()) {
        String name = entry.getKey();
        String value = entry.getValue();
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "generateGetUrl   -->> get parameter：name="
              + name + ",value=" + value);
        }
        // Entries with an empty name or value are left out of the query.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
          continue;
        }
        sb.append("&");
        sb.append(encodeParam(name));
        sb.append("=");
        sb.append(encodeParam(value));
      }
      if (sb.length() > 0) {
        // Drops the leading "&"; the pair order follows HashMap iteration, not insertion order.
        temp = sb.substring(1, sb.length());
      }

      // temp starts as "" and is never null, so "?" is always appended, even when every entry was
      // skipped.
      url = (null != temp) ? url + "?" + temp : url + temp;
      // Clearing params means getPostParams and any repeat call see no GET parameters afterwards.
      params = null;
    }
  }

  /**
   * Form-style UTF-8 encoding, so spaces become "+"; the raw string is returned if the charset is
   * rejected.
   */
  private static String encodeParam(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return s;
    }
  }

  /**
   * Malformed escapes make URLDecoder throw, and the raw text is then kept.
   */
  private static String decodeParam(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (Exception e) {
      return s;
    }
  }

  /**
   * 设置post的请求参数
   * 
   * @param params
   * @return
   */
  private static HttpEntity getPostEntity(HashMap<String, String> params, HashMap<String, FileBody> fileparams) {
    // Yields a multipart entity when files exist (text params then become StringBody parts), a
    // url-encoded form when there are only text params, or null when there are neither, which lets
    // setRequestHeaders fall back to postData.
    MultipartEntity entityShell = null;
    
    //true:multipart格式
    if(null != fileparams  && fileparams.size() > 0){
      entityShell = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
      for (Entry<String, FileBody> entry : fileparams.entrySet()) {
        String name = entry.getKey();
        FileBody value = entry.getValue();
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "getPostEntity -->> post file parameter：name=" + name
              + ",value=" + value);
        }
        
        entityShell.addPart(name, value);
      } 
    }
    
    if(null != params  && params.size() > 0){
      if(null != entityShell){
        for (Entry<String, String> entry : params.entrySet()) {
          try {
            String name = entry.getKey();
            String value = entry.getValue();
            if (NetLog.isEnabled()) {
              NetLog.log("HttpHandler", "getPostEntity -->> post parameter：name=" + name
                  + ",value=" + value);
            }

            // A StringBody that fails to build skips only that parameter.
            entityShell.addPart(name, new StringBody(value));
            
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }
        
      } else{
        List<NameValuePair> postParams = new ArrayList<NameValuePair>();
        for (Entry<String, String> entry : params.entrySet()) {
          String name = entry.getKey();
          String value = entry.getValue();
          if (NetLog.isEnabled()) {
            NetLog.log("HttpHandler", "getPostEntity    222-->> post parameter：name="
                + name + ",value=" + value);
          }
          postParams.add(new BasicNameValuePair(name, value));
        }
        try {
          // If this fails, control reaches the final return, where entityShell is still null.
          return new UrlEncodedFormEntity(postParams, HTTP.UTF_8);
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      
    }
    
    return entityShell;
  }

  /** 添加Header */
  public void addHeader(String name, String value) {
    // Shares the map with setHeader; the same name replaces the earlier value, and a null name or
    // value is ignored.
    if (headers != null) {
      if (name != null && value != null) {
        headers.put(name, value);
      }
    }
  }

  /** 设置Header */
  public void setHeader(String name, String value) {
    if (headers != null) {
      if (name != null && value != null) {
        headers.put(name, value);
      }
    }
  }

  /** 设置Header */
  public void setHeader(HashMap<String, String> header) {
    // Adopts the caller's map itself as the header map, so the clear() at the end of
    // doInBackground empties that same map; a null or empty map is ignored.
    if (null != header && header.size() > 0)
      headers = header;
  }

  /**
   * 设置请求头部
   * 
   * @param httpRequest
   */
  @SuppressWarnings("deprecation")
  private void setRequestHeaders(HttpRequestBase httpRequest) {
    // Timeouts are set per request, from connectTimeout.
    HttpParams httpParameters = new BasicHttpParams();
    // 设置连接超时
    HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeout);
    // 设置请求超时
    HttpConnectionParams.setSoTimeout(httpParameters, connectTimeout);
    httpRequest.setParams(httpParameters);

    if ("mapbar".trim().length() > 0) {
      httpRequest.addHeader("maptag", "mapbar");// 增加头域
    }
    if (gzip) {
      // setHeader replaces any earlier Accept-Encoding value.
      httpRequest.setHeader("Accept-Encoding", "gzip, deflate");// 设置gzip头域
    }
    if (mapbarSpace != null) {
      httpRequest.addHeader("MapbarSpace", mapbarSpace);// 增加其他头域
    }
    // getAppVersion yields null when the package lookup fails.
    httpRequest.addHeader("Version", getAppVersion());// 增加其他头域
    httpRequest.addHeader("IMEI", getIMEI(context));// 增加其他头域
    // The default agent is also sent as "s_n", even when a custom user agent replaces User-Agent.
    String defaultUserAgent = getUserAgentString();
    if (userAgent != null) {
      httpRequest.setHeader("User-Agent", userAgent);// 设置user agent头域
    } else {
      httpRequest.setHeader("User-Agent", defaultUserAgent);// 设置user agent头域
    }
    httpRequest.addHeader("s_n", defaultUserAgent);// 增加其他头域
    // True when an explicit proxy host is set and the port is not -1.
    boolean isNeedToken =
        ((proxyHost != null) && (proxyHost.trim().length() > 0) && (proxyPort != -1));
    if (isNeedToken) {
      if ((guid != null) && (guid.trim().length() > 0))
        httpRequest.addHeader("Proxy-Authorization", guid);// 增加guid
    }
    if (!TextUtils.isEmpty(guid)) {
      // Uses the cookie string doInBackground built for this attempt.
      httpRequest.setHeader("cookie", cookie);// 设置cookie头域
      httpRequest.addHeader("mck", "m_guid=" + guid);// 增加guid
      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler",
            "setParameter   -->>设置http请求头部，header="
                + httpRequest.getAllHeaders().toString());
      }
    }
    // Added with addHeader, so caller headers sit next to built-ins of the same name instead of
    // replacing them.
    for (String name : headers.keySet()) {
      httpRequest.addHeader(name, headers.get(name));
    }
    Header[] h = httpRequest.getAllHeaders();
    if (NetLog.isEnabled() && h != null && h.length > 0) {
      NetLog.log("HttpHandler", " -->>设置http请求头部，request header="
          + Arrays.toString(h));
    }
    // For POST, Content-Type comes from contentType, then from any caller header, then from the
    // form default; a multipart entity supplies its own type with the boundary.
    if (requestMethod.equals(HttpRequestType.POST.toString())) {
      HttpEntity postEntity = getPostEntity(params, fileParams);
      if (null != postEntity) {
        if (!(postEntity instanceof MultipartEntity)) {
          if (!TextUtils.isEmpty(contentType)) {
            httpRequest.setHeader("Content-Type", contentType);
          } else if (httpRequest.getFirstHeader("Content-Type") == null) {
            httpRequest.setHeader("Content-Type",
                "application/x-www-form-urlencoded;charset=UTF-8");
          }
        }
        ((HttpPost) httpRequest).setEntity(postEntity);
      } else {
        // 针对post方式使用postData传送参数的方式
        if (postData != null) {
          if (!TextUtils.isEmpty(contentType)) {
            httpRequest.setHeader("Content-Type", contentType);
          } else if (httpRequest.getFirstHeader("Content-Type") == null) {
            httpRequest.setHeader("Content-Type",
                "application/x-www-form-urlencoded;charset=UTF-8");
          }
          ByteArrayEntity requestEntity = new ByteArrayEntity(postData);
          ((HttpPost) httpRequest).setEntity(requestEntity);
        }
      }
    }
  }

  /**
   * 生成缓存URL
   * 
   * @param url url
   * @return cacheUrl
   */

  private String formatCacheUrl(String url) {
    StringBuilder cacheUrl = new StringBuilder();
    cacheUrl.append(url);
    try {
      // Checks the field rather than the parameter; doInBackground passes the field, so both are
      // the same.
      if (this.url.indexOf("?") < 0) {
        cacheUrl.append("?");
      }
      switch (CacheType.valueOf(cacheType)) {
        case ONE_MONTH:
          cacheUrl.append("&ct=");
          cacheUrl.append(monthFormat.format(System.currentTimeMillis()));
          break;
        case ONE_HOUR:
          cacheUrl.append("&ct=");
          cacheUrl.append(hourFormat.format(System.currentTimeMillis()));
          break;
        case ONE_DAY:
        case TODAY:
          cacheUrl.append("&ct=");
          cacheUrl.append(dayFormat.format(System.currentTimeMillis()));
          break;
        case NOCACHE:
          cacheUrl.append("&ct=");
          // long plus double produces a decimal string, so this key practically never repeats.
          cacheUrl.append(System.currentTimeMillis() + Math.random());
          break;
        default:
          break;
      }
    } catch (Exception e) {
      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler", "--formatCacheUrl method exception--", e);
      }
    }

    return cacheUrl.toString();
  }

  /**
   * 增加请求参数
   * 
   * @param key 请求参数名称
   * @param value 请求参数值
   */
  public void addParamete(String key, String value) {
    // The map is created lazily; the same key replaces the earlier value.
    if (params == null)
      params = new HashMap<String, String>();
    params.put(key, value);
  }
  
  /**
   * 增加POST方式的请求参数
   * 
   * @param key 请求参数名称
   * @param value 请求参数值
   */
  @Deprecated
  public void addPostParamete(String key, String value) {
    // Writes to the same map as addParamete, so GET and POST parameters share storage.
    addParamete(key, value);
  }

  /**
   * 增加上传文件的数据
   * 
   * @param fieldName 请求参数名称
   * @param file 上传文件
   */
  public void addPostParamete(String fieldName, File file) {
    addPostParamete(fieldName, file, null);
  }

  /**
   * 增加文件上传参数
   * 
   * @param fieldName 参数名
   * @param file 文件
   * @param fileName 文件名
   */
  public void addPostParamete(String fieldName, File file, String fileName) {
    FileBody fileBody = null;
    
    // With a fileName, FileBody is given that name for the part; otherwise it uses its own
    // default.
    if(null != fileName){
      fileBody = new FileBody(file, fileName);
      
    } else{
      fileBody = new FileBody(file);
    }
    
    if (fileParams == null) {
      fileParams = new HashMap<String, FileBody>();
    }
    // A repeated field name replaces the earlier file.
    fileParams.put(fieldName, fileBody);
  }

  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
      boolean isnoConnectivity =
          intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY,
              false);
      if (isnoConnectivity) {
        ConnectionHelper helper = connectionHelper;
      }
    }
  }

  /**
   * Makes sure a subdirectory of the app cache directory exists, replacing a plain file of the
   * same name; it returns null on exception, and setCache then leaves cache unset.
   */
  private static File getCachePath(Context mContext, String rootPath) {
    File root = null;
    try {
        // 获取缓存带路径。
      root = new File(mContext.getCacheDir(), rootPath);
      // 如果缓存目前真实存在
      if (root.exists()) {
        // 判断是否为一个目录,如果不是一个正确的目录。
        if (!root.isDirectory()) {
          // 先删除。
          root.delete();
          // 重写建立一个目录。
          root.mkdirs();
        }
      } else {
        // 如果缓存不存在。
        // 建立缓存目录
        root.mkdirs();
      }
    } catch (Exception e) {
      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler", "--getCachePath method exception--", e);
      }

      return null;
    }
    return root;
  }

  /**
   * 修改缺省UA.
   * 
   * @param userAgent
   *          the userAgent to set
   */
  public void setUserAgent(String userAgent) {
    this.userAgent= userAgent;
  }

  /**
   * @return UserAgentString
   */
  public String getUserAgentString() {
    // Built once and stored statically, so the first handler's app name, version and device values
    // are used by every later handler.
    if(cachedUserAgent == null){
      // 格式：Android_<应用名>_<版本>;<IMEI>;<SIM序列号>;<品牌>;<型号>;<SDK>
      try {
        cachedUserAgent = new StringBuffer();
        cachedUserAgent.append("Android_").append(getAppName()).append("_").append(getAppVersion())
          .append(";").append(getIMEI(context)).append(";").append(getSimSerial())
          .append(";").append(Build.BRAND).append(";").append(Build.MODEL).append(";").append(Build.VERSION.SDK);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return cachedUserAgent.toString();
  }

  /**
   * With both a group and a listener set, the first execution gets token 0 and each later one the
   * stored value plus 1, and the listener is wrapped in a TokenListener; both must be set before
   * this call.
   */
  public void execute() {
    if (NetLog.isEnabled()) {
      NetLog.log("HttpHandler", "execute    -->> group=" + group);
    }
    if (!TextUtils.isEmpty(group)) {
      if (httpHandlerListener != null) {
        Integer lastToken = groupTokens.get(group);
        if (lastToken == null) {
          lastToken = 0;
        } else {
          lastToken += 1;
        }
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "execute  修改后 -->> token=" + lastToken);
        }
        httpHandlerListener = new TokenListener(group, lastToken,
            httpHandlerListener);
        groupTokens.put(group, lastToken);
      }
    }
    // The URL passed here is ignored by doInBackground, which reads the field.
    super.execute(url);
  }

  /**
   * 该方法指定缓存类型，建议：timeFrequency=ONE_DAY，timeFrequency=ONE_MONTH.
   * 
   * @param timeFrequency eg:ONE_DAY,ONE_MONTH.
   */
  public void setCache(CacheType timeFrequency) {
    // NOCACHE disables caching; ONE_MONTH uses a month cache in "net_m" and the other types use
    // "net". If the directory cannot be made, cache stays null and doInBackground skips caching.
    cacheEnabled = timeFrequency == CacheType.NOCACHE ? false : true;
    cacheType = timeFrequency.name();
    if (cacheEnabled) {
      if (timeFrequency == CacheType.ONE_MONTH) {
        File path = getCachePath(context, "net_m");
        if (path != null) {
          cache = DiskCache.createMonthCache(path);
        }
      } else {
        File path = getCachePath(context, "net");
        if (path != null) {
          cache = DiskCache.createCache(path);
        }
      }
    }
  }

  /**
   * 该方法指定缓存类型，建议：timeFrequency=ONE_DAY，timeFrequency=ONE_MONTH.
   * 
   * @param enabled 是否缓存
   * @param timeFrequency eg:ONE_DAY,ONE_MONTH.
   */
  @Deprecated
  public void setCache(boolean enabled, CacheType timeFrequency) {
    setCache(timeFrequency);
  }

  /**
   * 是否启用gzip,该项目默认为true.
   * 
   * @param gzip
   */
  public void setGzip(boolean gzip) {
    this.gzip = gzip;
  }

  /**
   * 针对get和post方式,设置请求的url和请求方式。
   * 
   * @param url
   * @param httpRequestType
   */
  public void setRequest(String url, HttpRequestType httpRequestType) {
    try {
      // Trims the URL and strips line breaks; a null url throws inside the try and is ignored,
      // leaving url null so doInBackground fails.
      url = url.trim().replaceAll("\r\n", "").replaceAll("\r", "").replaceAll("\n", "");
    } catch(Exception e){
      
    }
    this.url = url;
    this.requestMethod = httpRequestType.name();
    if (NetLog.isEnabled()) {
      NetLog.log("HttpHandler", "setRequest url=" + url);
    }
  }
  
  /**
   * 设置post方式的请求体
   * 
   * @param postData
   */
  public void setPostData(byte[] postData) {
    this.postData = postData;
  }

  public void setConnectTimeOut(int connectTimeOut) {
    // Only raises the timeout. Example: from 10000, passing 5000 keeps 10000, while 20000 sets
    // 20000.
    if (this.connectTimeout < connectTimeOut)
      this.connectTimeout = connectTimeOut;
  }

  /**
   * 设置请求结果监听
   * 
   * @param httpHandlerListener
   */
  public void setHttpHandlerListener(HttpHandlerListener httpHandlerListener) {
    if (NetLog.isEnabled()) {
      NetLog.log("obj=" + this + "---setHttpHandlerListener-->"
          + httpHandlerListener);
    }
    this.httpHandlerListener = httpHandlerListener;
  }
  
  public void setMapbarSapce(String mapbarSpace){
    this.mapbarSpace = mapbarSpace;
  }

  /**
   * Returns null on any lookup failure, and the Version header then carries null.
   */
  private String getAppVersion() {
    try {
      String AppVersion =
          context.getPackageManager().getPackageInfo(
              context.getPackageName(), 0).versionName;
      return AppVersion;
    } catch (Exception e) {
      return null;
    }
  }
  
  private String getAppName() {
    try {
      // URL-encoded so that spaces and separators in the label do not break the user agent format.
      String AppName =
        URLEncoder.encode(context.getPackageManager().getPackageInfo(
            context.getPackageName(), 0).applicationInfo.loadLabel(
                context.getPackageManager()).toString(), "utf-8");
      return AppName;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * 获取IMEI号，如果获取不到则默认000000000000001
   * 
   * @param mContext
   * @return
   */

  @SuppressWarnings("deprecation")
  private static String getIMEI(Context mContext) {
    // Android 10 and later read ANDROID_ID; earlier versions read the telephony device ID; any
    // exception yields the fixed fallback value.
    String phoneNmber = "";
    try {
        // Android 10及以上使用ANDROID_ID
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        phoneNmber =
          Settings.System.getString(mContext.getContentResolver(),
              Settings.Secure.ANDROID_ID);
      } else {
        // Android 10以下使用设备IMEI
        TelephonyManager telephonyManager =
            (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        phoneNmber = telephonyManager.getDeviceId();
      }

    } catch (Exception e) {
      if (NetLog.isEnabled()) {
        NetLog.log("HttpHandler", "getIMEI err:", e);
      }
      
      phoneNmber = "000000000000001";
    }
    return phoneNmber;
  }
  
  //卡信息
  private String getSimSerial(){
    try {
      // Any exception, such as a denied permission, yields an empty string for the user agent.
      return telephonyManager.getSimSerialNumber();
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * 注册RequestListener实例。
   * 
   * @param requestListener 定义的RequestListener接口
   */

  public static void setRequestListener(RequestListener requestListener) {
    // Static, so it applies to every handler.
    HttpHandler.requestListener = requestListener;
  }

  public static RequestListener getRequestListener() {
    return requestListener;
  }

  public String getRequestUrl() {
    return url;
  }

  public void setRequestUrl(String url) {
    if (NetLog.isEnabled()) {
      NetLog.log("HttpHandler", "obj=" + this + "--->> 替换前URL=" + this.url);
    }
    // Replaces the URL without the trimming setRequest does.
    this.url = url;
    if (NetLog.isEnabled()) {
      NetLog.log("HttpHandler", "obj=" + this + "--->> 替换后URL=" + this.url);
    }
  }

  /**
   * 获取post方式的请求体，可能是通过params设置的，也可能是postData设置的
   * 
   * @return
   */
  public Map<String, String> getPostParams() {
    // Merges postData into params, splitting on "&" and the first "=", with values left encoded;
    // postData is then cleared so the body is rebuilt from params. Example: "a=1&b=x=y&c" gives
    // a="1", b="x=y", c="".
    if (params == null) {
      params = new HashMap<String, String>();
    }
    
    if(postData != null){
      String[] strs = new String(postData).split("&");
      for (int i = 0; i < strs.length; i++) {
        String[] tempStrs = strs[i].split("=", 2);
        params.put(tempStrs[0], tempStrs.length > 1 ? tempStrs[1] : "");
      }
    }

    postData = null;
    return params;
  }

  /**
   * 返回当前http请求的方法，GET或POST
   * 
   * @return
   */
  public String getHttpMethod() {
    return requestMethod;
  }

  /**
   * Loads a GUID controller class by name and invokes its static getRandomGUID; any failure
   * disables further tries for this instance and may leave guid null.
   */
  public String getGuid(Context mContext) {
    if (TextUtils.isEmpty(guid)) {
      try {
        if (guidEnabled) {
          Class<?> clazz =
              Class.forName("com.ellaza.android.guid.GUIDController");
          Method method =
              clazz.getDeclaredMethod("getRandomGUID", Context.class);
          String result =
              (String) method.invoke(clazz, new Object[] { mContext });
          guid = result;
        }
      } catch (Exception e) {
        guidEnabled = false;
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "getGuid  err:", e);
        }
      }
    }
    return guid;
  }

  public String getCookie(Context mContext, HttpClient httpClient) {
    // Saved preferences take priority; only when they hold nothing is the client's cookie store
    // read, formatted as "name=value;" for each cookie with a non-empty name and value.
    if (sharedPrefs == null) {
      if (mContext != null) {
        sharedPrefs = getSP(mContext);
      }
    }
    String cookie = sharedPrefs.getString("cookie", null);
    // 本地没有保存的cookie时，从HttpClient中读取
    if (TextUtils.isEmpty(cookie)) {
      CookieStore store = ((AbstractHttpClient) httpClient).getCookieStore();
      List<Cookie> cookies = store.getCookies();
      if (cookies != null && cookies.size() > 0) {
        StringBuffer cookieBuffer = new StringBuffer();
        for (int i = 0; i < cookies.size(); i++) {
          Cookie mycookie = cookies.get(i);
          String name = mycookie.getName();
          String value = mycookie.getValue();
          if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
            cookieBuffer.append(name + "=");
            cookieBuffer.append(value + ";");
          }
        }
        cookie = cookieBuffer.toString();
      }
    }
    return cookie;
  }

  public boolean SaveCookies(Context mContext, HttpResponse httpResponse) {
    // Keeps only the name=value part of each Set-Cookie and overwrites the whole saved string, so
    // cookies missing from this response are dropped. Example: "sid=abc; Path=/" and "u=1;
    // HttpOnly" save "sid=abc;u=1;".
    Header[] headers = httpResponse.getHeaders("Set-Cookie");
    if (headers == null || headers.length == 0)
      return false;
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < headers.length; i++) {
      // 只保留 name=value，多个 cookie 用 ";" 分隔
      sb.append(headers[i].getValue().split(";")[0] + ";");
    }
    if (sharedPrefs == null) {
      sharedPrefs = getSP(mContext);
    }
    sharedPrefs.edit().putString("cookie", sb.toString()).commit();
    return true;
  }

  /**
   * Private preferences file that holds the saved cookie string.
   */
  public SharedPreferences getSP(Context context) {
    SharedPreferences mSharedPrefs =
        context.getSharedPreferences("sp_net_cookie", Context.MODE_PRIVATE);
    return mSharedPrefs;
  }

  /**
   * 是否连接网络
   * 
   * @return
   */
  public boolean isNetworkAvailable() {
    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
    return (info != null);
  }

  public HttpResponse getMyResponse() {
    return myResponse;
  }

  public void setMyResponse(HttpResponse myResponse) {
    this.myResponse = myResponse;
  }

  /**
   * Stores the response, then parses the first non-null Date header with the legacy Date(String)
   * constructor; success or failure both stop the loop, so later Date headers are never tried.
   */
  private void handleServerDate(HttpResponse response) {
    setMyResponse(response);
    try {
      Header[] headerDate = response.getHeaders("Date");

      if (headerDate != null) {
        for (Header h : headerDate) {
          String mconnectDate = h.getValue();
          if (mconnectDate != null) {
            try {
              Date date = new Date(mconnectDate);

              if (serverTimeListener != null) {
                serverTimeListener.onCallBack(date.getTime());
              }
              break;
            } catch (Exception e) {
              if (NetLog.isEnabled()) {
                NetLog.log("TAG", "", e);
              }
              break;
            }
          }
        }
      }

    } catch (Exception e) {
      if (NetLog.isEnabled()) {
        NetLog.log("TAG", "", e);
      }
    }
  }

  public void setServerTimeListener(ServerTimeListener listener) {
    this.serverTimeListener = listener;
  }

  public void setNumRetry(int no) {
    // Values below 1 become 1; the static count changes for every handler.
    if (no > 0) {
      HttpHandler.retryCount = no;
    } else {
      HttpHandler.retryCount = 1;
    }

  }

  public void setShowLog(boolean flag) {
    // Turns logging on or off process-wide through NetLog.
    NetLog.setEnabled(flag);
  }

  public void setContentType(String contentType) {
    this.contentType = contentType;
  }

  public void setCheckServer(boolean checkServer) {
    this.checkServer = checkServer;
  }

  public String getSDKVersion() {
    return "V2.0.14";
  }

  /**
   * 创建HttpClient，https请求使用单独的连接配置
   * 
   * @return
   */
  private DefaultHttpClient createHttpClient() {
    DefaultHttpClient client = null;
    // http and other schemes get a default client; https gets a registry that uses
    // HttpsSocketFactory over an empty keystore with the checkServer flag, and a 1000 ms wait for
    // pooled connections.
    if (url.startsWith("http://")) {
      client = new DefaultHttpClient();
    } else if (url.startsWith("https://")) {
      HttpParams params = new BasicHttpParams();

      HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
      HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
      HttpProtocolParams.setUseExpectContinue(params, true);

      ConnManagerParams.setTimeout(params, 1000);
      HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
      HttpConnectionParams.setSoTimeout(params, connectTimeout);

      SchemeRegistry schemeRegistry = new SchemeRegistry();
      schemeRegistry.register(new Scheme("http", PlainSocketFactory
          .getSocketFactory(), 80));
      try {
        KeyStore trustStore =
            KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        schemeRegistry.register(new Scheme("https",
            new HttpsSocketFactory(trustStore, checkServer), 443));
      } catch (Exception e) {
        if (NetLog.isEnabled()) {
          NetLog.log("HttpHandler", "--getHttpClient method exception--", e);
        }
      }
      ClientConnectionManager ccm =
          new ThreadSafeClientConnManager(params, schemeRegistry);
      client = new DefaultHttpClient(ccm, params);
    } else {
      client = new DefaultHttpClient();
    }
    return client;
  }
}
