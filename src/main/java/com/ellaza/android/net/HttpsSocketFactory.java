package com.ellaza.android.net;

import com.quatevik.android.sdk.CustomTrustManager;

import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HttpClient 的 https SocketFactory。
 * checkServer 为 true 时按系统信任的证书校验服务器证书，并校验主机名；
 * 为 false 时不校验服务器：接受任何证书和主机名。
 */
public class HttpsSocketFactory extends SSLSocketFactory {

	private final SSLContext sslContext;

	public HttpsSocketFactory(KeyStore truststore, boolean checkServer)
			throws GeneralSecurityException {
		super(truststore);
		TrustManager trustManager;
		if (checkServer) {
			trustManager = new CustomTrustManager();
		} else {
			trustManager = new X509TrustManager() {

				@Override
				public void checkClientTrusted(X509Certificate[] chain, String authType) {
				}

				@Override
				public void checkServerTrusted(X509Certificate[] chain, String authType) {
				}

				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			};
			setHostnameVerifier(ALLOW_ALL_HOSTNAME_VERIFIER);
		}
		// Built after the trust manager is chosen. Both createSocket overrides take their sockets
		// from this context, so that choice applies to every connection this factory opens.
		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, new TrustManager[] { trustManager }, null);
	}

	/**
	 * Wraps an already connected socket in TLS for the given host and port. autoClose is passed
	 * through unchanged.
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
