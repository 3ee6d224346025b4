/*
 * Holds a vendor name, year, month and build number for navigation data. Each string conversion is
 * done by static native methods: one parses an encrypted string into the fields, one formats the
 * fields for display and one produces an encrypted string. Objects can also be built directly from
 * the four values.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 导航数据相关版本的结构，定义了导航数据的厂商，年月和具体的版本号
 */
public class NaviDataVersion {
    public String vendorName;   //vendor name
    public int year;            //year
    public int month;           //month
    public int build;           // build number

    /** 构造方法 */
    public NaviDataVersion(String vendorName, int year, int month, int build) {
        this.vendorName = vendorName;
        this.year = year;
        this.month = month;
        this.build = build;
    }

    /** 构造方法*/
    public NaviDataVersion(String encryptedString) {
        // The native call writes into this object; any field it does not set keeps its Java
        // default of null or 0.
        nativeDataVersionFromString(this, encryptedString);
    }

    /** 转换成String */
    @Override
    public String toString() {
        // Even printing goes through native code, so calling toString before the native library is
        // loaded throws UnsatisfiedLinkError.
        return nativeDataVersionToString(vendorName, year, month, build);
    }

    /** 转换成加密的String */
    public String toEncryptedString() {
        return nativeDataVersionToEncryptedString(vendorName, year, month, build);
    }

    /** 用String来初始化*/
    private static native void nativeDataVersionFromString(NaviDataVersion version, String encryptedString);

    /** NaviDataVersion 转 String */
    private static native String nativeDataVersionToString(String vendor, int year, int month, int build);

    /** NaviDataVersion 转加密的 String */
    private static native String nativeDataVersionToEncryptedString(String vendor, int year, int month, int build);
}
