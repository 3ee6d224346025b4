/*
 * Scrambles strings by XOR with a repeating key and carries the scrambled bytes inside a String
 * through ISO-8859-1. Because XOR undoes itself, xorDecryptString reverses xorEncryptString when
 * both get the same key. Each string method returns an empty string on any failure instead of
 * throwing.
 */
package com.ellaza.android.guid;

import java.io.UnsupportedEncodingException;

public class DataUtils {

    /**
     * 字节数组固定位xor加密
     *
     * @param data 数据
     * @param key  密钥
     * @throws UnsupportedEncodingException 可能在获得字符串或解码的时候出现
     */
    public static byte[] xorEncrypt(byte[] data, String key) throws UnsupportedEncodingException {
        // The key bytes repeat cyclically. With a two-byte key, data byte 0 uses key byte 0, byte
        // 1 uses key byte 1, and byte 2 uses key byte 0 again. A fresh array is returned, so the
        // input stays unchanged.
        byte[] keyBytes = key.getBytes("UTF-8");

        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) ((data[i]) ^ (keyBytes[i % keyBytes.length]));
        }
        return result;
    }

    /**
     * 字节数组固定位xor解密
     *
     * @param data 数据
     * @param key  密钥
     * @throws UnsupportedEncodingException 可能在获得字符串或解码的时候出现
     */
    private static byte[] xorDecrypt(byte[] data, String key) throws UnsupportedEncodingException {
        byte[] keyBytes = key.getBytes("UTF-8");

        // The XOR is written into the array that was passed in, not into a copy. xorDecryptString
        // passes a freshly decoded array, so nothing else sees the change.
        byte[] result = data;
        for (int i = 0; i < data.length; i++) {
            result[i] ^= (keyBytes[i % keyBytes.length]);
        }
        return result;
    }

    public static String xorEncryptString(String src, String key) {
        byte[] encrypt;
        try {
            encrypt = xorEncrypt(src.getBytes(), key);
            // ISO-8859-1 maps each of the 256 byte values to one char and back, so the scrambled
            // bytes survive the trip through a String. The source text is encoded with the
            // platform default charset, and xorDecryptString uses the same charset to rebuild it.
            return new String(encrypt, "ISO-8859-1");
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("DataUtils", "xoEncryptData err:", e);
            }
            return "";
        }
    }

    public static String xorDecryptString(String src, String key) {
        byte[] decrypt;
        try {
            byte[] encrypt = src.getBytes("ISO-8859-1");
            decrypt = xorDecrypt(encrypt, key);
            return new String(decrypt);
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("DataUtils", "xorDecryptData err:", e);
            }
            return "";
        }
    }

}
