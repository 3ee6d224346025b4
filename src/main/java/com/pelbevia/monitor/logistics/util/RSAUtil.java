package com.pelbevia.monitor.logistics.util;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of passwords with the server's public key before they are sent.
 */
public class RSAUtil {

    /**
     * @param key Base64 text of an X.509 (SubjectPublicKeyInfo) encoded RSA public key
     */
    public static PublicKey keyStrToPublicKey(String key) {
        try {
            // Base64.DEFAULT also accepts key text broken into lines.
            byte[] encoded = Base64.decode(key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            // Wrapped as an unchecked exception, so callers need no catch; a malformed key fails
            // here.
            throw new IllegalArgumentException("not an RSA public key", e);
        }
    }

    /**
     * Encrypts with RSA/ECB/PKCS1Padding and returns the cipher text as Base64 without line breaks.
     */
    public static String encryptDataByPublicKey(byte[] data, PublicKey publicKey) {
        try {
            // PKCS#1 v1.5 padding is random, so the same password encrypts differently each time.
            // data may be at most the key size minus 11 bytes: 245 bytes for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // NO_WRAP keeps the cipher text on one line, so it goes into a request parameter
            // unchanged.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }
}
