/*
 * Derives an identifier for the running app from its signing certificate. getSignature reads the
 * first signature of the app's own package. getCertificateSHA1 parses it as an X.509 certificate
 * and takes the SHA-1 of its encoding. getAmMd5 then takes the MD5 of "SHA1hex;packageName". Both
 * hashes are written as uppercase hex with no separators, and failures are printed and turn into
 * null results instead of exceptions.
 */
package com.talrirex.minenavi.mapdal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * App签名<br/>
 */
public class AppSignature {
    
    private static final String TAG = "[AppSignature]";
    
    public AppSignature(Context cont) {
    }
    
    /**
     * 获取<am>的MD5值。
     * @return
     */
    public static String getAmMd5(Context context) {
        // <am>字符串：签名SHA1;包名
        byte[] input = (getCertificateSHA1(context) + ";" + context.getPackageName()).getBytes();
        
        String result = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(input);
            byte[] output = m.digest();
            result = byte2HexFormatted(output);
        } catch (NoSuchAlgorithmException e) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getAmMd5] failed!");
            }
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] getSignature(Context context) {
        String packageName = context.getPackageName(); //包名
        PackageManager pckMan = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pckMan.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first of the package's signatures is used.
            return signs[0].toByteArray();
        } catch (PackageManager.NameNotFoundException e) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getSignature] failed!");
            }
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 获取应用程序签名的sha1(ascii)
     * @param context
     * @return
     */
    private static String getCertificateSHA1(Context context) {
        byte[] results = getSignature(context);
        String sha1 = null;
        if (results != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(results);
            //获取  x509 证书，一些密钥信息，返回一个证书工厂！
            try {
                CertificateFactory certificatefactory = CertificateFactory.getInstance("X509");
                X509Certificate x509cert = (X509Certificate)certificatefactory.generateCertificate(bais);
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // The whole encoded certificate is hashed, giving 20 bytes and so 40 hex
                // characters.
                byte[] publicKey = md.digest(x509cert.getEncoded());
                sha1 = byte2HexFormatted(publicKey);
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCertificateSHA1] signature is null");
            }
        }
        return sha1;
    }
    
    /**
     * toUpperCase is called without a locale, which this annotation silences; hex digits are plain
     * ASCII, so the result is unaffected.
     */
    @SuppressLint("DefaultLocale")
    private static String byte2HexFormatted(byte[] arr) {  
        StringBuilder str = new StringBuilder(arr.length * 2);  
        for (int i = 0; i < arr.length; i++) {  
            String h = Integer.toHexString(arr[i]);  
            int l = h.length();  
            if (l == 1) h = "0" + h;  
            if (l > 2) h = h.substring(l - 2, l);  
            str.append(h.toUpperCase());  
        }  
        return str.toString(); 
    }
}
