/*
 * Wraps HttpURLConnection and HttpsURLConnection behind one stateful object that carries a single
 * request through connect, sendRequest, optional write and endWrite, getResponseHeader, repeated
 * read and disconnect. The URL prefix seen by connect sets mIsHttps, which decides which of the
 * two connection fields every later step uses. For HTTPS, connect installs process-wide defaults:
 * a socket factory limited to TLSv1.2 and TLSv1.1, whose trust manager also matches the chain
 * against a certificate in the app assets, and a hostname verifier that can restrict hosts through
 * an assets config.ini. Response bodies are read in caller-sized blocks and gunzipped when the
 * parsed header reported gzip.
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Instance fields carry the state of one request from connect to disconnect. After disconnect
 * clears them, connect can start a new request on the same object, and connect itself clears the
 * cached response header.
 */
@Internal
final class HttpConnection {

    /**
     * Response header, in the same format with raw response header
     */
    private String mRawResponseHeader;

    /**
     * OutputStream
     */
    private BufferedOutputStream mBufferedOutputStream;

    /**
     * InputStream
     */
    private BufferedInputStream mBufferedInputStream;

    /**
     * URL
     */
    private String mUrl;

    /**
     * Use HTTPS or not
     */
    private boolean mIsHttps;

    /**
     * Set by getResponseHeader from the Content-Encoding field. read consults it only when it
     * first opens the body stream, and disconnect resets it.
     */
    private boolean mIsGzip;

    /**
     * Whether client permits connection output stream, read by default
     */
    private boolean mIsWritable;

    /**
     * HTTP connection instance
     */
    private HttpURLConnection mHttpConnection;

    /**
     * HTTPS connection instance
     */
    private HttpsURLConnection mHttpsConnection;

    /**
     * Network time out
     */
    private int mTimeout = 10 * 1000;

    /**
     * Application's context
     */
    private final Context mContext = NativeEnv.getContext();

    /**
     * Shared with the static DisconnectThread, which reaches it because both the field and the
     * nested class are static.
     */
    private static final String TAG = "[HttpConnection]";

    /**
     * Platform hostname verifier, captured before the default is replaced
     */
    private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * HTTP client for rapid request
     */
    HttpConnection() {
        // Only debug builds stop here. In release the object is built with a null context, and the
        // HTTPS trust and hostname checks later call getAssets on it.
        if (null == mContext && MineNaviConfig.DEBUG) {
            throw new RuntimeException("NativeEnv is not initialized!");
        }

        mHttpConnection = null;
        mRawResponseHeader = null;
        mBufferedOutputStream = null;
        mBufferedInputStream = null;
        mUrl = null;
        mIsHttps = false;
    }

    /**
     * Set network timeout
     *
     * @param timeout time(ms) value
     */
    private void setTimeout(final int timeout) {
        // Applied only by the next sendRequest, and only when positive. A value of 0 or less
        // leaves the connection's own timeouts untouched.
        mTimeout = timeout;
    }

    /**
     * Connect to URL
     *
     * @param url URL address
     * @return result Connect result
     */
    private boolean connect(final String url) {
        // A URL or connection still set means the previous request was not disconnected. It is
        // only logged, and the new connection replaces the field for its scheme.
        if (null != mUrl || null != mHttpsConnection || null != mHttpConnection) {
            Logger.d(TAG, "[connect] old url is " + mUrl);
        }

        // Used only in log messages and handed to DisconnectThread for logging; the request itself
        // uses the URL object built below.
        mUrl = url;
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[connect] URL: " + mUrl);
        }

        boolean result = true;
        if (url.startsWith("https")) {
            try {
                // Set certificate available
                HttpsURLConnection.setDefaultSSLSocketFactory(new CustomSSLSocketFactory(
                        new TrustManager[]{new MyTrustManager()}
                ));
                // Both defaults are static on HttpsURLConnection, so they apply to every HTTPS
                // connection the process opens from now on. They are set before openConnection so
                // this connection picks them up, and each HTTPS connect builds a new factory and
                // trust manager.
                HttpsURLConnection.setDefaultHostnameVerifier(new MyhostnameVerifier());
                // Opening only builds the connection object. No network traffic happens until
                // sendRequest calls connect().
                mHttpsConnection = (HttpsURLConnection) (new URL(url)).openConnection();
                mIsHttps = true;
            } catch (MalformedURLException e) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "Faile to create connection!");
                    e.printStackTrace();
                }
                result = false;
            } catch (IOException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
                result = false;
            } catch (Exception e) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "Failed to create connection!");
                    e.printStackTrace();
                }
                result = false;
            }
        } else if (url.startsWith("http")) {
            try {
                // The plain HTTP path installs no custom socket factory or verifier.
                mHttpConnection = (HttpURLConnection) (new URL(url).openConnection());
                mIsHttps = false;
            } catch (MalformedURLException e) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "Failed to create connection!");
                    e.printStackTrace();
                }
                result = false;
            } catch (IOException e) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "Failed to create connection!");
                    e.printStackTrace();
                }
                result = false;
            } catch (Exception e) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "Failed to create connection!");
                    e.printStackTrace();
                }
                result = false;
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                final String insensitiveUrl = url.toLowerCase(Locale.getDefault());
                if (insensitiveUrl.startsWith("http") || insensitiveUrl.startsWith("https")) {
                    throw new RuntimeException("`http` and `https` must be lower case!");
                } else {
                    throw new RuntimeException("Unknown protocol, must be HTTP/HTTPS");
                }
            }
            result = false;
        }

        // Clearing the cache makes getResponseHeader rebuild the header from the new connection.
        mRawResponseHeader = null;
        return result;
    }

    /**
     * Send HTTP request
     *
     * @param method  HTTP request method
     * @param headers Custom HTTP headers
     * @return result Send request result
     */
    private boolean sendHttpRequest(final String method,
                                    final String headers) {
        if (mHttpConnection != null) {
            try {
                // Whether permit output stream, read by default
                mHttpConnection.setRequestMethod(method.toUpperCase(Locale.getDefault()));
                mHttpConnection.setDoInput(true);
                // Only POST and PUT, matched case-insensitively, enable the output stream.
                // mIsWritable mirrors this so write can refuse GET and other methods.
                if (method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT")) {
                    // If post method, then mHttpConnection.setDoOutput(true),
                    // else mHttpConnection.setDoOutput(false)
                    mHttpConnection.setDoOutput(true);
                    mIsWritable = true;
                } else {
                    mHttpConnection.setDoOutput(false);
                    mIsWritable = false;
                }
                // Whether use cache
                mHttpConnection.setUseCaches(false);
                // Set timeout
                if (mTimeout > 0) {
                    mHttpConnection.setReadTimeout(mTimeout);
                    mHttpConnection.setConnectTimeout(mTimeout);
                }
                // Add custom HTTP headers
                if (headers != null && !TextUtils.isEmpty(headers)) {
                    // Headers arrive as one string of CRLF-separated lines, and each line is split
                    // at its first colon only. So 'Range: bytes=0-99' gives key 'Range' and value
                    // ' bytes=0-99' with the leading space kept, and 'X-A:b:c' gives value 'b:c'.
                    final String headerLines[] = headers.split("\r\n");
                    for (String headerLine : headerLines) {
                        final String pairs[] = headerLine.split(":", 2);
                        // A line with no colon yields one part and is skipped. This includes an
                        // empty line between two CRLFs inside the string.
                        if (pairs.length == 2) {
                            mHttpConnection.setRequestProperty(pairs[0], pairs[1]);
                        } else if (MineNaviConfig.DEBUG) {
                            Logger.w(TAG, "[sendHttpRequest] Illegal header sections!" + headerLine);
                        }

                        if (MineNaviConfig.DEBUG) {
                            Logger.i(TAG, "[sendHttpRequest] Header line -> " + headerLine);
                        }
                    }
                }
                // connect() opens the socket. Any exception is printed only in debug, the caller
                // sees false, and the connection field is kept.
                mHttpConnection.connect();
                return true;
            } catch (ProtocolException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[sendHttpRequest] Connection is null! Connect firstly!");
        }
        return false;
    }

    /**
     * Send HTTPS request
     *
     * @param method  HTTP request method
     * @param headers Custom HTTP headers
     * @return result Send request result
     */
    private boolean sendHttpsRequest(final String method,
                                     final String headers) {
        // Same steps as sendHttpRequest, applied to the HTTPS connection. A refusal by the trust
        // manager or by the hostname verifier during the handshake surfaces here as an exception,
        // so the method returns false.
        if (mHttpsConnection != null) {
            try {
                // Whether permit output stream, read by default
                mHttpsConnection.setRequestMethod(method.toUpperCase(Locale.getDefault()));
                mHttpsConnection.setDoInput(true);
                if (method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT")) {
                    // If post method, then mHttpsConnection.setDoOutput(true),
                    // else mHttpsConnection.setDoOutput(false)
                    mHttpsConnection.setDoOutput(true);
                    mIsWritable = true;
                } else {
                    mHttpsConnection.setDoOutput(false);
                    mIsWritable = false;
                }
                // Whether use cache
                mHttpsConnection.setUseCaches(false);
                // Set timeout
                if (mTimeout > 0) {
                    mHttpsConnection.setReadTimeout(mTimeout);
                    mHttpsConnection.setConnectTimeout(mTimeout);
                }
                // Add custom HTTP headers
                if (headers != null && !TextUtils.isEmpty(headers)) {
                    final String headerLines[] = headers.split("\r\n");
                    for (String headerLine : headerLines) {
                        final String pairs[] = headerLine.split(":", 2);
                        if (pairs.length == 2) {
                            mHttpsConnection.setRequestProperty(pairs[0], pairs[1]);
                        } else if (MineNaviConfig.DEBUG) {
                            Logger.w(TAG, "[setHttpsRequest] Illegal header sections!" + headerLine);
                        }

                        if (MineNaviConfig.DEBUG) {
                            Logger.i(TAG, "[setHttpsRequest] Header line -> " + headerLine);
                        }
                    }
                }
                mHttpsConnection.connect();
                return true;
            } catch (ProtocolException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            } catch (UnsupportedEncodingException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[sendHttpsRequest] Connection is null! Connect firstly!");
        }
        return false;
    }

    /**
     * Send HTTP/HTTPS request
     *
     * @param method  HTTP request method
     * @param headers Custom HTTP headers
     * @return result Send request result
     */
    private boolean sendRequest(final String method,
                                final String headers) {
        // mIsHttps, set by connect, picks the method. If there is no connection for that scheme,
        // the called method logs and returns false.
        if (mIsHttps) {
            return sendHttpsRequest(method, headers);
        }

        return sendHttpRequest(method, headers);
    }

    /**
     * Write data (Send data)
     *
     * @param bytes Write data
     * @return size Success write sized
     */
    private int write(final byte bytes[]) {
        // Refuses before touching any stream when the last sendRequest used a method other than
        // POST or PUT. -1 is also the value returned when an exception is caught below.
        if (!mIsWritable) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[write] HTTP(or HTTPS) Connection is not writable!");
            }
            return -1;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[write] URL: " + mUrl);
        }

        try {
            // The output stream is opened on the first write and reused, so several write calls
            // append to one request body until endWrite.
            if (null == mBufferedOutputStream) {
                if (mIsHttps) {
                    if (mHttpsConnection != null) {
                        mBufferedOutputStream = new BufferedOutputStream(mHttpsConnection.getOutputStream());
                    } else if (MineNaviConfig.DEBUG) {
                        Logger.e(TAG, "[write] HTTPS Connection is null! Connect firstly!");
                    }
                } else if (mHttpConnection != null) {
                    mBufferedOutputStream = new BufferedOutputStream(mHttpConnection.getOutputStream());
                } else if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[write] HTTP Connection is null! Connect firstly!");
                }
            }
            mBufferedOutputStream.write(bytes);
            // Reports the whole array length, since BufferedOutputStream.write either takes all
            // the bytes or throws.
            return bytes.length;
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Flush output stream
     *
     * @return result Error state, true for SUCESS, otherwise FAILED!
     */
    private boolean endWrite() {
        // Call after the last write. Flushing hands the bytes still in the buffer to the
        // connection, and closing finishes the request body.
        if (mBufferedOutputStream != null) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[endWrite] URL: " + mUrl);
            }

            try {
                mBufferedOutputStream.flush();
                mBufferedOutputStream.close();
                return true;
            } catch (IOException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[writeEnd] OutputStream is null! Connect firstly!");
        }

        //noinspection ConstantConditions
        return false;
    }

    /**
     * Read data (event stream). Data block size set by demand, if read data's length is 0, it indicate EOF
     *
     * @param blockSize Data block size, byte unit
     * @return bytes data block
     */
    @SuppressWarnings("ConstantConditions")
    private byte[] read(final int blockSize) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[read] URL: " + mUrl);
        }

        byte bytes[] = null;

        try {
            // The body stream is created on the first read, and mIsGzip is sampled only then. So
            // getResponseHeader must run before the first read for a gzip body to be decoded, and
            // later changes to mIsGzip have no effect until disconnect drops the stream.
            if (mBufferedInputStream == null) {
                if (mIsHttps) {
                    if (mHttpsConnection != null) {
                        if (mIsGzip) {
                            mBufferedInputStream = new BufferedInputStream(new GZIPInputStream(mHttpsConnection.getInputStream()));
                        } else {
                            mBufferedInputStream = new BufferedInputStream(mHttpsConnection.getInputStream());
                        }
                    } else if (MineNaviConfig.DEBUG) {
                        Logger.e(TAG, "[read] HTTPS Connection is null! Connect firstly!");
                    }
                } else if (mHttpConnection != null) {
                    if (mIsGzip) {
                        mBufferedInputStream = new BufferedInputStream(new GZIPInputStream(mHttpConnection.getInputStream()));
                    } else {
                        mBufferedInputStream = new BufferedInputStream(mHttpConnection.getInputStream());
                    }
                } else if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[read] HTTP Connection is null! Connect firstly!");
                }
            }

            // A new buffer of blockSize bytes is allocated on each call. A blockSize of 0 makes
            // the stream read return 0, which is treated as end of stream below. A negative size
            // throws and is caught, so null comes back.
            final byte readBytes[] = new byte[blockSize];
            final int readSize = mBufferedInputStream.read(readBytes);
            // End of stream (-1) or zero bytes gives an empty array and closes the stream. Example
            // with blockSize 4096: reading 1000 bytes gives a copied 1000-byte array, while
            // reading a full 4096 returns the buffer itself.
            if (readSize <= 0) {
                bytes = new byte[0];
                mBufferedInputStream.close();
            } else if (readSize < blockSize) {
                bytes = new byte[readSize];
                System.arraycopy(readBytes, 0, bytes, 0, readSize);
            } else {
                bytes = readBytes;
            }
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (MineNaviConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        // null means an exception was caught, which callers can tell apart from the empty array
        // that marks the end.
        return bytes;
    }

    /**
     * Disconnect from remote server
     */
    private void disconnect() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[disconnect] before URL: " + mUrl);
        }
        long threadId = Thread.currentThread().getId();
        // On the thread NativeEnv reports as main, the disconnect call is handed to
        // DisconnectThread with the connection for the current scheme. The fields are cleared at
        // once so the object can be reused without waiting. On other threads disconnectProcess
        // runs inline.
        if (threadId == NativeEnv.getMainThreadId()) {
            new DisconnectThread(mUrl, mIsHttps ? mHttpsConnection : mHttpConnection).start();
            mHttpConnection = null;
            mHttpsConnection = null;
            mBufferedInputStream = null;
            mBufferedOutputStream = null;
            mUrl = null;
            // mIsHttps, mIsWritable and mRawResponseHeader are left as they are on both paths. The
            // next connect or sendRequest sets them again.
            mIsGzip = false;
        } else {
            disconnectProcess();
        }
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[disconnect] after URL: " + mUrl);
        }
    }

    /**
     * Disconnects only the connection for the current scheme, then clears the streams, URL and
     * gzip flag. The stream references are dropped here without being closed.
     */
    private void disconnectProcess() {
        if (mIsHttps) {
            if (mHttpsConnection != null) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[disconnect] URL: " + mUrl);
                }
                mHttpsConnection.disconnect();
                mHttpsConnection = null;
            } else if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[disconnect] HTTPS Connection is null!");
            }
        } else if (mHttpConnection != null) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[disconnect] URL: " + mUrl);
            }
            mHttpConnection.disconnect();
            mHttpConnection = null;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[disconnect] HTTP Connection is null!");
        }

        mBufferedInputStream = null;
        mBufferedOutputStream = null;
        mUrl = null;
        mIsGzip = false;
    }

    /**
     * Get response header
     *
     * @return header Response header
     */
    private String getResponseHeader() {
        if (mIsHttps) {
            if (mHttpsConnection != null) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[getResponseHeader] URL: " + mUrl);
                }

                try {
                    // The text is built once per connect and cached in mRawResponseHeader, so
                    // later calls return the cache without reading the header fields again. Each
                    // field becomes 'key:value' plus CRLF, with no space after the colon, for
                    // example 'Content-Length:512'.
                    if ((null == mRawResponseHeader) && (mHttpsConnection.getHeaderFields() != null)) {
                        final Set<String> headerKeys = mHttpsConnection.getHeaderFields().keySet();
                        final StringBuilder responseHeader = new StringBuilder();
                        boolean isFirstLine = false;

                        for (String key : headerKeys) {
                            // A null key holds the status line, such as 'HTTP/1.1 200 OK'. When
                            // present it is appended as a plain line wherever the key set places
                            // it, and it marks that no status line has to be added in front.
                            if (null == key) {
                                responseHeader.append(mHttpsConnection.getHeaderField(key)).append("\r\n");
                                isFirstLine = true;
                            } else {
                                final String value = mHttpsConnection.getHeaderField(key);
                                // Only the exact-case name 'Content-Encoding' is checked. A value
                                // containing 'gzip', such as 'gzip' or 'x-gzip', sets mIsGzip and
                                // any other value clears it.
                                if (key.equals("Content-Encoding")) {
                                    mIsGzip = value.contains("gzip");
                                }
                                responseHeader.append(key).append(":").append(value).append("\r\n");
                            }
                        }

                        // First line is null?
                        if (!isFirstLine) {
                            // Without a null key, the status line is fetched as header field 0 and
                            // placed in front of the built lines.
                            final String httpLine = mHttpsConnection.getHeaderField(0);
                            if (httpLine != null) {
                                mRawResponseHeader = httpLine + "\r\n" + responseHeader.toString();
                            } else {
                                try {
                                    // The status line is built but not kept; a failed read falls back to 404
                                    final String notFound = "HTTP/1.1 " + mHttpsConnection.getResponseCode()
                                            + " " + mHttpsConnection.getResponseMessage() + "\r\n)" + responseHeader.toString();
                                } catch (IOException e) {
                                    responseHeader.insert(0, "HTTP/1.1 404 Not Found\r\n");
                                    mRawResponseHeader = responseHeader.toString();
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            mRawResponseHeader = responseHeader.toString();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getResponseHeader] HTTPS Connection is null!");
            }
        } else if (mHttpConnection != null) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getResponseHeader] URL: " + mUrl);
            }
            try {
                // Same assembly as the HTTPS branch above, run on the plain connection.
                if ((null == mRawResponseHeader) && (mHttpConnection.getHeaderFields() != null)) {
                    final Set<String> headerKeys = mHttpConnection.getHeaderFields().keySet();
                    final StringBuilder responseHeader = new StringBuilder();
                    boolean isFirstLine = false;

                    for (String key : headerKeys) {
                        if (null == key) {
                            responseHeader.append(mHttpConnection.getHeaderField(key)).append("\r\n");
                            isFirstLine = true;
                        } else {
                            final String value = mHttpConnection.getHeaderField(key);
                            if (key.equals("Content-Encoding")) {
                                mIsGzip = value.contains("gzip");
                            }
                            responseHeader.append(key).append(":").append(value).append("\r\n");
                        }
                    }

                    // First line is null?
                    if (!isFirstLine) {
                        final String httpLine = mHttpConnection.getHeaderField(0);
                        if (httpLine != null) {
                            mRawResponseHeader = httpLine + "\r\n" + responseHeader.toString();
                        } else {
                            try {
                                // The status line is built but not kept; a failed read falls back to 404
                                final String notFound = "HTTP/1.1 " + mHttpConnection.getResponseCode()
                                        + " " + mHttpConnection.getResponseMessage() + "\r\n)" + responseHeader.toString();
                            } catch (IOException e) {
                                responseHeader.insert(0, "HTTP/1.1 404 Not Found\r\n");
                                mRawResponseHeader = responseHeader.toString();
                                e.printStackTrace();
                            }
                        }
                    } else {
                        mRawResponseHeader = responseHeader.toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getResponseHeader] HTTP Connection is null!");
        }

        // The cached value is returned even when no connection is set. After disconnect it still
        // holds the last response's header until the next connect clears it.
        return mRawResponseHeader;
    }

    /**
     * Carries its own URL and connection references, so the outer object can clear its fields and
     * start a new request while this thread still disconnects the old connection.
     */
    static class DisconnectThread extends Thread {

        private String mUrl;
        private HttpURLConnection mConnection;

        public DisconnectThread(String url, HttpURLConnection connection){
            mUrl = url;
            mConnection = connection;
        }

        @Override
        public void run() {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[run] before disconnect url = " + mUrl + ", connection = " + mConnection);
            }
            // A null connection, as after a failed connect, makes the thread only log.
            if (mConnection != null) {
                mConnection.disconnect();
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[run] after disconnect url = " + mUrl + ", connection = " + mConnection);
            }
        }
    }

    /**
     * Checks the server in three stages, each rejecting by throwing CertificateException: first
     * the chain and key-exchange checks, then the platform's default trust managers, then a match
     * against a certificate shipped in the app assets. It is an inner class because the asset
     * lookup needs the outer mContext.
     */
    private class MyTrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            if (chain == null) {
                throw new CertificateException("X509Certificate array is null.");
            }
            if (chain.length < 1) {
                throw new CertificateException("X509Certificate is empty.");
            }
            // authType is compared exactly. A handshake that negotiates any other key exchange,
            // such as 'ECDHE_ECDSA' or 'RSA', is refused whatever the chain holds.
            if (null == authType || !authType.equals("ECDHE_RSA")) {
                throw new CertificateException("AuthType is not ECDHE_RSA.");
            }
            try {
                // Initialising with a null KeyStore loads the platform's default trust store.
                // Every returned manager must accept the chain, and a CertificateException from
                // any of them propagates out of this method.
                TrustManagerFactory tmf = TrustManagerFactory
                        .getInstance("X509");
                tmf.init((KeyStore) null);

                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (NoSuchAlgorithmException e) {
                // Only these two factory errors are swallowed. In that case the platform check is
                // skipped, and the asset match below still runs.
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }

            String assetsServerX509PublicKey = "";

            String assetsRootX509PrincipalSub = "";
            String assetsRootX509PrincipalIsst = "";

            try {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                // Any .cer or .crt file directly under the certificate asset folder, in any letter
                // case, enables the match. Only the first name the listing returns is loaded.
                String[] files = listFiles(mContext, "certificate", "(?i).*\\.(cer|crt)");
                if (files == null || files.length == 0) {
                    //加密证书不存在，不校验
                    return;
                }
                InputStream inputStream = mContext.getAssets().open("certificate/" + files[0]);
                X509Certificate cert = (X509Certificate) certificateFactory
                        .generateCertificate(inputStream);
                // The key is compared as the unsigned hexadecimal form of its encoded bytes.
                // Leading zero bytes are dropped, but the same conversion runs on each chain
                // certificate below, so equal keys give equal strings.
                assetsServerX509PublicKey = new BigInteger(1, cert.getPublicKey().getEncoded()).toString(16);

                assetsRootX509PrincipalSub = cert.getSubjectDN().getName();
                assetsRootX509PrincipalIsst = cert.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }

            boolean isMatch = false;
            // Any one certificate in the chain may match, whether leaf, intermediate or root. It
            // must agree with the asset certificate on all three of public key, subject name and
            // issuer name.
            for (X509Certificate certificate : chain) {
                PublicKey publicKey = certificate.getPublicKey();
                String serverX509PublicKey = new BigInteger(1, publicKey.getEncoded()).toString(16);
                String serverX509PrincipalSub = certificate.getSubjectDN().getName();
                String serverX509PrincipalIsst = certificate.getIssuerDN().getName();
                if (assetsServerX509PublicKey.equals(serverX509PublicKey) &&
                        assetsRootX509PrincipalSub.equals(serverX509PrincipalSub) &&
                        assetsRootX509PrincipalIsst.equals(serverX509PrincipalIsst)) {
                    isMatch = true;
                    break;
                }
            }
            // Having no match anywhere in the chain fails the handshake with this exception.
            if (!isMatch) {
                throw new CertificateException("Server's certificate is not equals to client's certificate.");
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        /**
         * Returns only the direct entries of the asset folder whose whole name matches the regex,
         * as String.matches requires. For example 'server.CRT' matches the case-insensitive
         * pattern, while 'server.crt.bak' does not.
         */
        private String[] listFiles(Context context, String path, String regex) throws IOException {
            AssetManager assetManager = context.getAssets();
            List<String> files = new ArrayList<>();
            String[] assets = assetManager.list(path);
            for (String asset : assets) {
                if (asset.matches(regex)) { // 使用正则表达式匹配文件格式
                    files.add(asset);
                }
            }
            return files.toArray(new String[0]);
        }
    }

    /**
     * Narrows the platform hostname check with an optional allow-list, read from config.ini in the
     * assets on every verify call. A listed host must still pass the platform verifier, an
     * unlisted one is refused, and with no usable list the platform verifier decides alone.
     */
    private class MyhostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // check hostname
            Map<String, String> paramsMap = getFromAssets("config.ini");
            if (paramsMap != null && !paramsMap.isEmpty()) {
                // The key is looked up as plain 'hostname' because getFromAssets prefixes keys
                // with their section name. A 'hostname=' line placed before any section header
                // produces this key.
                String hostnames = paramsMap.get("hostname");
                if (TextUtils.isEmpty(hostnames)) {
                    return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
                }
                // Hosts are separated by ';' and compared exactly, with case and without trimming.
                // For 'hostname=alpha; beta' the second entry is ' beta', which never equals
                // 'beta'.
                String[] hosts = hostnames.split(";");
                if (hosts == null || hosts.length == 0) {
                    return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
                }
                for (String host : hosts) {
                    if (hostname.equals(host)) {
                        return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
                    }
                }
                // Reached only with a non-empty list that does not contain the hostname.
                return false;
            }
            // No configured host list, use the platform check
            return DEFAULT_HOSTNAME_VERIFIER.verify(hostname, session);
        }

        /**
         * A small INI reader. Lines are trimmed, blank lines are skipped, '[name]' sets the
         * current section, lines starting with ';' are comments, and other lines split at the
         * first '='. A missing file or read error returns whatever was parsed so far, which may be
         * an empty map.
         */
        private HashMap<String, String> getFromAssets(String fileName) {
            HashMap<String, String> m = new HashMap<String, String>();//存储读取到信息
            StringBuilder builder = new StringBuilder();//获取完整信息
            AssetManager assetManager = mContext.getAssets();
            try {
                BufferedReader bf = new BufferedReader(new InputStreamReader(
                        assetManager.open(fileName)));
                String line = "";
                String dicName = "";
                while (true) {
                    line = bf.readLine();//读取到一行数据
                    if (line == null) {
                        break;
                    } else {
                        line = line.trim();
                    }
                    if ("".equals(line)) {

                    } else if (line.startsWith("[") && line.endsWith("]")) {//判断是不是"键"
                        dicName = line.substring(1, line.length() - 1);//获得"键"值
                        builder.append(dicName + "\r\n");
                    } else if (line.startsWith(";")) {//判断是不是注释行
                        line = "#" + line.substring(1);
                        builder.append(line + "\r\n");
                    } else {//处理其他数据,里面有多个等号情况
                        // Key and value are not trimmed around '=', so 'hostname = alpha' stores
                        // key 'hostname ' and value ' alpha'. Under section [net], 'port=80' is
                        // stored as 'netport'. A line without '=' is ignored, and a repeated key
                        // keeps the last value.
                        int index = line.indexOf("=");
                        if (index != -1) {
                            String mapKey = dicName + line.substring(0, index);//设置Map的key值,和标准ini文件不同,为了后面存储唯一性:如果没有分类项,前面加""代替
                            String mapValue = line.substring(index + 1);//设置Map对应key的value值
                            m.put(mapKey, mapValue);//存入Map中
                            builder.append(mapKey + "=" + mapValue + "\r\n");
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                builder.delete(0, builder.length());//异常清空
            }
            return m;//返回读取到的map集合
        }
    }

    /**
     * Delegates every call to a TLS context built with the supplied trust managers, and passes
     * each socket it creates through enableTLSOnSocket.
     */
    private class CustomSSLSocketFactory extends SSLSocketFactory {

        private SSLSocketFactory sslSocketFactory;

        /**
         * Throws if the TLS context is unavailable or cannot be initialised. connect catches both
         * exceptions and returns false.
         */
        public CustomSSLSocketFactory(TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        }

        @Override
        public String[] getDefaultCipherSuites() {
            // Cipher-suite queries go to the delegate unchanged; only the protocol list is
            // narrowed.
            return sslSocketFactory.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return sslSocketFactory.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            // The layered form wraps an existing socket s in TLS. autoClose lets closing the TLS
            // socket close s as well.
            return enableTLSOnSocket(sslSocketFactory.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTLSOnSocket(sslSocketFactory.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTLSOnSocket(sslSocketFactory.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTLSOnSocket(sslSocketFactory.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableTLSOnSocket(sslSocketFactory.createSocket(address, port, localAddress, localPort));
        }

        @Override
        public Socket createSocket() throws IOException {
            return enableTLSOnSocket(sslSocketFactory.createSocket());
        }

        /**
         * Limits each socket to TLSv1.2 and TLSv1.1, so the handshake offers only those versions.
         * The cast relies on the delegate factory producing SSLSocket instances.
         */
        private Socket enableTLSOnSocket(Socket socket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2", "TLSv1.1"});
            return socket;
        }
    }
}
