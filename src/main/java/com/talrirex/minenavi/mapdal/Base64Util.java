/*
 * Converts strings to and from Base64 of their UTF-8 bytes, with no line wrapping.
 */
package com.talrirex.minenavi.mapdal;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    
    public static String encodeWord(String word) throws UnsupportedEncodingException {
        // Input that Tools.isStringValid rejects gives "" instead of an encoding.
        if (Tools.isStringValid(word)) {
            byte[] bs = word.getBytes("utf-8");
            return Base64.encodeToString(bs, Base64.NO_WRAP);
        }

        return "";
    }

    public static String decodeWord(String word) throws UnsupportedEncodingException {
        // Malformed Base64 input makes android.util.Base64.decode throw IllegalArgumentException.
        byte[] bs = Base64.decode(word, Base64.NO_WRAP);
        return new String(bs, "utf-8");
    }
}
