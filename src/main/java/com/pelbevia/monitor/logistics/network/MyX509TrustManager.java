/*
 * Supplies an SSL socket factory whose trust decisions go to the platform's default X509 trust
 * manager, which is looked up again on every client or server check. getSSFactory builds an
 * SSLContext around one instance of this class, so peer certificate chains are checked by whatever
 * the default TrustManagerFactory provides.
 */
package com.pelbevia.monitor.logistics.network;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyX509TrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
    throws CertificateException {
        // Each check fetches the default manager anew; a failed lookup surfaces as
        // CertificateException and so rejects the chain.
        defaultTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
    throws CertificateException {
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    // platform default trust manager, used to validate certificate chains
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            factory.init((KeyStore) null);
            // Returns the first X509 manager the factory offers; if there is none, the loop falls
            // through to the exception below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }

    public static SSLSocketFactory getSSFactory()
            throws NoSuchProviderException, NoSuchAlgorithmException, KeyManagementException {
    
        TrustManager[] tm = new TrustManager[] {new MyX509TrustManager()};
        SSLContext sslContext = SSLContext.getInstance("SSL");
        // Null key managers means no client certificate is offered, and this class is the only
        // trust manager.
        sslContext.init(null, tm, new java.security.SecureRandom());
        return sslContext.getSocketFactory();
    }

}
