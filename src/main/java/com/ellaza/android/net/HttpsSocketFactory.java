package com.ellaza.android.net;

import com.quatevik.android.sdk.CustomTrustManager;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HttpClient 的 https SocketFactory。
 * 不论 checkServer 为何值，都按系统信任的证书校验服务器证书，并校验主机名。
 */
public class HttpsSocketFactory extends SSLSocketFactory {

	private final SSLContext sslContext;

	public HttpsSocketFactory(KeyStore truststore, boolean checkServer)
			throws GeneralSecurityException {
		super(truststore);
		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, new TrustManager[] { new CustomTrustManager() }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
