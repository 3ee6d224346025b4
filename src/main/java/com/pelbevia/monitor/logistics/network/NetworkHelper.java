/*
 * Sends HTTP and HTTPS GET and POST requests, each on its own new background thread, and reports
 * the outcome through an HttpCallbackListener. Each public method form-encodes the parameter map
 * with prepareParam, opens and configures a connection, and hands it to a prepare*CallBack method
 * that reads a 200 response fully into a byte array. The bytes go first to onSuccess and then to
 * the static ICheckRequest observer if one is set; other status codes and any exception go to
 * onError. The observer is one static field shared by every request, read on each worker thread
 * when its response arrives.
 */
package com.pelbevia.monitor.logistics.network;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class NetworkHelper {

    private static final String REQUEST_METHOD_GET     = "GET";
    private static final String REQUEST_METHOD_POST    = "POST";

    // connection timeout
    private final static int CONNECTION_TIMEOUT = 30000;
    // read timeout
    private final static int READ_TIMEOUT = CONNECTION_TIMEOUT + 10000;
    

    /**
     * Optional observer shared by all requests; when non-null it gets every successful response
     * body after that request's own callback has run, and null turns it off.
     */
    private static ICheckRequest mCheckRequest = null;
    public static interface ICheckRequest{

        /**
         * Called on the request's worker thread with the same byte array that was passed to
         * onSuccess.
         */
        public void checkRequest(byte[] result);
    }
    /**
     * Replaces any observer set before; a change also affects requests already in flight that have
     * not yet read their response.
     */
    public static void setCheckRequest(ICheckRequest checkRequest){

        mCheckRequest = checkRequest;
    }

    /**
     * String.valueOf turns a null key or value into the text null before encoding; form encoding
     * makes a space a plus sign, so "a b&c" becomes a+b%26c.
     */
    private static String encodeParam(Object raw) {

        try {
            return URLEncoder.encode(String.valueOf(raw), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available on the Java platform, so this branch is not expected to
            // run; wrapping it unchecked keeps checked exceptions out of the signature.
            throw new RuntimeException(e);
        }
    }
    /**
     * 
     * @Title: prepareParam
     * @Description: prepare parameters for request
     * @param paramsMap
     * @return String
     */
    private static String prepareParam(final Map<String, Object> paramsMap) {

        StringBuffer stringBuffer = new StringBuffer();
        String _param_ = "";
        Object _value_ = "";
        // A null or empty map yields the empty string, which the GET methods treat as no query and
        // the POST methods send as an empty body.
        if (paramsMap != null && !paramsMap.isEmpty()) {

            Set<String> key_set = paramsMap.keySet();
            // Pairs follow the map's iteration order; with a LinkedHashMap holding id=7 then
            // name=a b, the result is id=7&name=a+b.
            for (String _key_ : key_set) {

                _param_ = encodeParam(_key_);
                _value_ = encodeParam(paramsMap.get(_key_));
                // Every pair writes at least the equals sign, so the buffer is non-empty after the
                // first pair and only that pair lacks a leading ampersand.
                if (stringBuffer.length() < 1) {

                    // first time
                    stringBuffer.append(_param_);
                    stringBuffer.append("=");
                    stringBuffer.append(_value_);
                } else {

                    stringBuffer.append("&");
                    stringBuffer.append(_param_);
                    stringBuffer.append("=");
                    stringBuffer.append(_value_);
                }
            }
            return stringBuffer.toString();
        } else {

            return "";
        }
    }

    /**
     * 
     * @Title: setHttpURLConnection
     * @Description: config HttpURLConnection before open it
     * @param connection
     * @param method
     * @throws ProtocolException
     * @return void
     */
    private static void setHttpURLConnection(HttpURLConnection connection, String method) throws ProtocolException {

        // setRequestMethod throws ProtocolException for a method name it does not know; all of
        // these settings must be applied before the connection connects.
        connection.setRequestMethod(method);
        connection.setConnectTimeout(CONNECTION_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
    }

    /**
     * 
     * @Title: setHttpsURLConnection
     * @Description: config the HttpsURLConnection before open it
     * @param connection
     * @param method
     * @throws ProtocolException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @return void
     */
    private static void setHttpsURLConnection(HttpsURLConnection connection, String method)
            throws ProtocolException, NoSuchAlgorithmException, NoSuchProviderException, KeyManagementException {

        // Each HTTPS connection gets a freshly built SSLContext and trust manager from
        // getSSFactory.
        connection.setSSLSocketFactory(MyX509TrustManager.getSSFactory());
        connection.setRequestMethod(REQUEST_METHOD_GET);
        connection.setConnectTimeout(CONNECTION_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
    }

    /**
     * 
     * @Title: getDataForInputStream
     * @Description: change input stream to byte array
     * @param in
     * @throws IOException
     * @return byte[]
     */
    private static byte[] getDataForInputStream(InputStream in) throws IOException {

        BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
        ByteArrayOutputStream toByteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int length = -1;
        // read returns -1 only at end of stream, and each pass copies just the bytes actually
        // read, so a final short chunk of 300 out of 1024 adds 300 bytes; an empty body yields a
        // zero-length array.
        while ((length = bufferedInputStream.read(data)) != -1) {

            toByteArrayOutputStream.write(data, 0, length);
        }
        byte[] result = toByteArrayOutputStream.toByteArray();
        toByteArrayOutputStream.close();
        return result;
    }

    /**
     * 
     * @Title: prepareHttpCallBack
     * @Description: prepare for the callback from http connection
     * @param connection
     * @param callback
     * @throws IOException
     * @return void
     */
    private static void prepareHttpCallBack(HttpURLConnection connection, HttpCallbackListener callback)
            throws IOException {

        // judge the response status
        if (connection.getResponseCode() == 200) {

            // change the input stream to byte array & return it
            byte[] result = getDataForInputStream(connection.getInputStream());
            // onSuccess runs before the observer, both on the worker thread; if onSuccess throws,
            // the caller's catch also reports that exception through onError and the observer is
            // skipped.
            callback.onSuccess(result);
            if(mCheckRequest != null){

                mCheckRequest.checkRequest(result);
            }
        } else {

            // Any status other than 200, including other 2xx codes such as 204, is an error whose
            // message carries the code, and the body is not read.
            callback.onError(new NetworkHelperException("this response code is " + connection.getResponseCode()));
        }
    }

    /**
     * 
     * @Title: prepareHttpsCallBack
     * @Description: prepare for the callback from https connection
     * @param connection
     * @param callback
     * @throws IOException
     * @return void
     */
    private static void prepareHttpsCallBack(HttpsURLConnection connection, HttpCallbackListener callback)
            throws IOException {

        // judge the response status
        if (connection.getResponseCode() == 200) {

            // change the input stream to byte array & return it
            byte[] result = getDataForInputStream(connection.getInputStream());
            // Same handling as the plain HTTP path: a 200 body goes to onSuccess and then the
            // observer, and any other code goes to onError.
            callback.onSuccess(result);
            if(mCheckRequest != null){

                mCheckRequest.checkRequest(result);
            }
        } else {

            callback.onError(new NetworkHelperException("this response code is " + connection.getResponseCode()));
        }
    }

    /**
     * 
     * @Title: doGet
     * @Description: GET http method
     * @param urlString
     * @param paramMap
     * @param callback
     * @return void
     */
    public static void doGet(final String urlString, final Map<String, Object> paramMap, final HttpCallbackListener callback) {

        // With no callback there is nowhere to report a result, so no thread is started and no
        // request is made.
        if (callback == null)
            return;
        // Each call starts its own unpooled thread, so the method returns at once and every
        // callback arrives on that thread, not on the caller's.
        new Thread(new Runnable() {

            @Override
            public void run() {

                HttpURLConnection connection = null;
                try {

                    URL url = null;
                    String param = prepareParam(paramMap);
                    if (param != null && param.trim().length() >= 1) {

                        url = new URL(urlString + "?" + param);
                    } else {

                        url = new URL(urlString);
                    }
                    // The cast needs an http or https URL; any other scheme throws
                    // ClassCastException, which the catch reports through onError.
                    connection = (HttpURLConnection) url.openConnection();
                    setHttpURLConnection(connection, REQUEST_METHOD_GET);
                    // Every plain HTTP request sends this same fixed Cookie header; the HTTPS
                    // methods send none.
                    connection.setRequestProperty("Cookie", "JSESSIONID=SESSION_ID_PLACEHOLDER");
                    prepareHttpCallBack(connection, callback);
                } catch (Exception e) {

                    // Covers malformed URLs, connect and read timeouts, I/O errors, and anything
                    // thrown by the callback's onSuccess.
                    callback.onError(e);
                } finally {

                    // Runs on both the success and the failure path, so each request's connection
                    // is released by its own thread.
                    if (connection != null)
                        connection.disconnect();
                    
                }
            }
        }).start();
    }

    /**
     * 
     * @Title: doPost
     * @Description: POST http method
     * @param urlString
     * @param paramMap
     * @param callback
     * @return void
     */
    public static void doPost(final String urlString, final Map<String, Object> paramMap, final HttpCallbackListener callback) {

        if (callback == null)
            return;
        new Thread(new Runnable() {

            @Override
            public void run() {

                HttpURLConnection connection = null;
                BufferedOutputStream out = null;
                try {

                    // POST carries its parameters in the body, so the URL is used unchanged.
                    URL url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    setHttpURLConnection(connection, REQUEST_METHOD_POST);
                    connection.setRequestProperty("Cookie", "JSESSIONID=SESSION_ID_PLACEHOLDER");
                    connection.setDoInput(true);
                    // getOutputStream throws unless doOutput is set first, and it also connects,
                    // so the method, timeouts and cookie must all be set before it.
                    connection.setDoOutput(true);

                    String _paramStr_ = prepareParam(paramMap);
                    // get output stream, then punch in the parameter data
                    OutputStream outputStream = connection.getOutputStream();
                    out = new BufferedOutputStream(outputStream);
                    // The body uses the same form encoding that GET puts in the query string.
                    out.write(_paramStr_.getBytes("UTF-8"));
                    // The flush pushes the buffered bytes to the connection before the response
                    // code is requested.
                    out.flush();

                    prepareHttpCallBack(connection, callback);
                } catch (Exception e) {

                    callback.onError(e);
                } finally {

                    // The stream is closed only after the callback has run; a close failure is
                    // just printed, so it never reaches the callback.
                    if (out != null) {

                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null)
                        connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * 
     * @Title: doHttpsGet
     * @Description: send https GET request
     * @param urlString
     * @param paramMap
     * @param callback
     * @return void
     */
    public static void doHttpsGet(final String urlString, final Map<String, Object> paramMap,
            final HttpCallbackListener callback) {

        if (callback == null)
            return;
        new Thread(new Runnable() {

            @Override
            public void run() {

                HttpsURLConnection connection = null;
                try {

                    URL url = null;
                    String param = prepareParam(paramMap);
                    if (param != null && param.trim().length() >= 1) {

                        url = new URL(urlString + "?" + param);
                    } else {

                        url = new URL(urlString);
                    }
                    // The cast needs an https URL; an http URL throws ClassCastException, which is
                    // reported through onError.
                    connection = (HttpsURLConnection) url.openConnection();
                    // Installs the socket factory from MyX509TrustManager, so the server's
                    // certificate chain is checked by the platform's default trust manager.
                    setHttpsURLConnection(connection, REQUEST_METHOD_GET);
                    prepareHttpsCallBack(connection, callback);
                } catch (Exception e) {

                    // Handles the same failures as the plain HTTP path, plus exceptions from
                    // building the SSL context.
                    callback.onError(e);
                } finally {

                    if (connection != null)
                        connection.disconnect();
                }
            }
        }).start();
    }

    /**
     * 
     * @Title: doHttpsPost
     * @Description: https POST method
     * @param urlString
     * @param paramMap
     * @param callback
     * @return void
     */
    public static void doHttpsPost(final String urlString, final Map<String, Object> paramMap,
            final HttpCallbackListener callback) {

        if (callback == null)
            return;
        new Thread(new Runnable() {

            @Override
            public void run() {

                HttpsURLConnection connection = null;
                BufferedOutputStream out = null;
                try {

                    // As in doPost, the parameters go in the body rather than the URL.
                    URL url = new URL(urlString);
                    connection = (HttpsURLConnection) url.openConnection();
                    setHttpsURLConnection(connection, REQUEST_METHOD_POST);
                    connection.setDoInput(true);
                    // Both flags must be set before getOutputStream below, which connects and
                    // would otherwise throw.
                    connection.setDoOutput(true);

                    String _paramStr_ = prepareParam(paramMap);
                    // get output stream, then punch in the parameter data
                    OutputStream outputStream = connection.getOutputStream();
                    out = new BufferedOutputStream(outputStream);
                    out.write(_paramStr_.getBytes("UTF-8"));
                    out.flush();
                    // The response is requested only after the body has been flushed.
                    prepareHttpsCallBack(connection, callback);
                } catch (Exception e) {

                    callback.onError(e);
                } finally {

                    if (out != null) {

                        try {
                            // Close errors are printed and swallowed, so the outcome already
                            // delivered to the callback stands.
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null)
                        connection.disconnect();
                }
            }
        }).start();
    }
}
