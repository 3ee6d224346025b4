/*
 * Exposes the native SDK licence state: update and expiry times, the granted permission bitmask,
 * and readable text for error codes and permissions. One lazily created instance is reached
 * through getInstance. Each query first checks NativeEnv.isInited and otherwise returns a
 * fallback: a DateTime of six zeros, 0, "Uninitialized!" or an empty string. The server URL
 * setters and the enable switch are package-private hooks that forward straight to native methods,
 * gated on native initialization or on the DEBUG flag.
 */
package com.talrirex.minenavi.mapdal;

public class SdkAuth {
    private static final String TAG = "[SdkAuth]";
    private static boolean mInited = false;

    /**
     * Holder idiom: the instance is built when getInstance first touches this class. Class
     * initialization runs once, so concurrent first calls still get a single object.
     */
    private static class SingletonHolder{
        public static final SdkAuth instance = new SdkAuth();
    }

    /**
     * Bit flags for the mask from getPermissions, one bit each: map 1, poiquery 2, navi 4,
     * location 8, bus 16. A mask of 13 therefore grants map, navi and location.
     */
    public class Permission {
        public static final int bus = 0x0010;
        public static final int location  = 0x0008;
        public static final int navi = 0x0004;
        public static final int poiquery = 0x0002;
        public static final int map= 0x0001;
    }

    /**
     * Status codes from the native licence check. errorCodeToString turns each one into text, and
     * any value not listed here maps to "Unknown Error".
     */
    public class ErrorCode {
        public static final int none = 0;
        public static final int keyIsMismatch = 201;
        public static final int netWorkIsUnavailable = 301;
        public static final int expired = 302;
        public static final int keyIsInvalid = 303;
        public static final int noPermission = 304;
        public static final int licenseMissing = 305;
        public static final int deviceIdReaderError = 306;
        public static final int licenseIoError = 307;
        public static final int licenseFormatError = 308;
        public static final int licenseDeviceIdMismatch = 309;
        public static final int otherError = 400;
        public static final int networkContentError = 401;
        public static final int keyUpLimit = 402;
    }

    private SdkAuth() {}

    public static SdkAuth getInstance()  {
        return SingletonHolder.instance;
    }

    public boolean  isInited() {
        return mInited;
    }

    public DateTime getUpdateTime() {
        // Starts from an all-zero DateTime so callers get a non-null value even when the native
        // side is not initialized.
        DateTime time = new DateTime((short)0,(short)0,(short)0,(short)0,(short)0,(short)0);
        if (NativeEnv.isInited()) {
            time = nativeGetUpdateTime();
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "[getUpdateTime] -> time is " + time.toString());
        } else {
            if (MineNaviConfig.DEBUG) Logger.w(TAG, "[getUpdateTime] -> NativeEnv is Uninitialized!");
        }
        return time;
    }

    public int getPermissions() {
        int permission = 0;
        if (NativeEnv.isInited()) {
            // The result is a bitmask of Permission flags, or 0 before native initialization, so a
            // caller can test one feature with (mask & Permission.navi) != 0.
            permission = nativeGetPermissions();
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "[getPermissions] -> permission = " + permission);
        } else {
            if (MineNaviConfig.DEBUG) Logger.w(TAG, "[getPermission] -> NativeEnv is Uninitialized!");
        }
        return permission;
    }

    public DateTime getExpiredTime() {
        DateTime time = new DateTime((short)0,(short)0,(short)0,(short)0,(short)0,(short)0);
        if (NativeEnv.isInited()) {
            time = nativeGetExpiredTime();
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "[getExpiredTime] -> expired time is " + time.toString());
        } else {
            if (MineNaviConfig.DEBUG) Logger.w(TAG, "[getExpiredTime] -> NativeEnv is Uninitialized!");
        }
        return time;
    }

    /**
     * Forwards the licence server base URL to native only after NativeEnv is initialized. Before
     * that the URL is dropped and only a warning is logged, so call order matters. The URL itself
     * is logged at warning level in every build.
     */
    @Internal
    void setServerUrlBase(String url) {
        if (NativeEnv.isInited() ) {
            Logger.w(TAG, "[setServerUrlBase] url is " + url);
            nativeSetServerUrlBase(url);
        } else {
            Logger.w(TAG, "[setServerUrlBase] Use a debug API in release mode!");
        }
    }

    /**
     * Same gating as setServerUrlBase, for the time server base URL: it has an effect only after
     * native initialization.
     */
    @Internal
    void setTimeServerUrlBase(String url) {
        if (NativeEnv.isInited() ) {
            Logger.w(TAG, "[setTimeServerUrlBase] url is " + url);
            nativeSetTimeServerUrlBase(url);
        } else {
            Logger.w(TAG, "[setTimeServerUrlBase] Use a debug API in release mode!");
        }
    }

    /**
     * Gated on the DEBUG flag rather than on native state. In release builds the switch never
     * reaches native and only a warning is logged.
     */
    @Internal
    void enable(boolean isEnable) {
        if (MineNaviConfig.DEBUG) {
            nativeEnable(isEnable);
        } else {
            Logger.w(TAG, "[enable] Use a debug API in release mode!");
        }
    }

    /**
     * In release builds this never asks native and always reports true.
     */
    @Internal
    public boolean isEnable() {
        if (MineNaviConfig.DEBUG) {
            return nativeIsEnable();
        } else {
            Logger.w(TAG, "[isEnable] Use a debug API in release mode!");
        }
        return true;
    }

    public String errorCodeToString(int errorCode) {
        // Native state gates the whole lookup: before initialization, every code, known or not,
        // yields "Uninitialized!".
        if (NativeEnv.isInited()) {
            StringBuilder builder = new StringBuilder();
            switch (errorCode) {
                // default is written first, but Java still matches the listed cases before it. It
                // only catches codes missing from ErrorCode, so 500 gives "Unknown Error".
                default:
                    builder.append("Unknown Error");
                    break;
                case ErrorCode.otherError:
                    builder.append("Other error");
                    break;
                case ErrorCode.none:
                    builder.append("None");
                    break;
                case ErrorCode.keyIsMismatch :
                    builder.append("Key is mismatch");
                    break;
                case ErrorCode.netWorkIsUnavailable:
                    builder.append("Network is unavaliable");
                    break;
                case ErrorCode.expired:
                    builder.append("License is expired");
                    break;
                case ErrorCode.keyIsInvalid:
                    builder.append("Key is invalid");
                    break;
                case ErrorCode.noPermission:
                    builder.append("No permission");
                    break;
                case ErrorCode.licenseMissing:
                    builder.append("License is missing");
                    break;
                case ErrorCode.deviceIdReaderError:
                    builder.append("Error on reading device ID");
                    break;
                case ErrorCode.licenseIoError:
                    builder.append("Error on reading/writing license");
                    break;
                case ErrorCode.licenseFormatError:
                    builder.append("The format of license is error");
                    break;
                case ErrorCode.licenseDeviceIdMismatch:
                    builder.append("Device ID is mismatch");
                    break;
                case ErrorCode.networkContentError:
                    builder.append("Content from internet is error");
                    break;
                case ErrorCode.keyUpLimit:
                    builder.append("Activation limit reached");
                    break;
            }
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "[errorCodeToString] -> errorCode = " + errorCode + ", string is " + builder.toString());
            return builder.toString();
        } else {
            if (MineNaviConfig.DEBUG) Logger.w(TAG, "[errorCodeToString] -> NativeEnv is Uninitialized!");
            return "Uninitialized!";
        }
    }

    public String permissionsToString(int permission) {
        // Tests each flag in the fixed order location, navi, map, poiquery, bus and joins the
        // names with commas. For example, mask 13 builds "LocationServices,Navigation,Map," and
        // the trailing comma is then cut.
        if (NativeEnv.isInited()) {
            StringBuilder builder = new StringBuilder();

            if ( (permission & Permission.location) == Permission.location) {
                builder.append("LocationServices,");
            }
            if ( (permission & Permission.navi) == Permission.navi) {
                builder.append("Navigation,");
            }
            if ( (permission & Permission.map) == Permission.map) {
                builder.append("Map,");
            }
            if ( (permission & Permission.poiquery) == Permission.poiquery) {
                builder.append("POIQuery,");
            }
            if ( (permission & Permission.bus) == Permission.bus) {
                // BusQuery has no comma after it because it is always last, so a mask that
                // includes 16 needs no trimming.
                builder.append("BusQuery");
            }
            // Every matched name is longer than one character, so length > 1 means at least one
            // flag matched. A mask of 0, or one with only bits above 16, gives "No Permissions".
            if (builder.length() > 1) {
                if (builder.charAt(builder.length() - 1) == ',') {
                    builder.setLength(builder.length() - 1);
                }
            } else {
                builder.append("No Permissions");
            }
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "[permissionsToString] -> permission = " + permission + ", string is " + builder.toString());
            return builder.toString();
        } else {
            if (MineNaviConfig.DEBUG) Logger.w(TAG, "[permissionsToString] -> NativeEnv is Uninitialized!");
            // Unlike errorCodeToString, the fallback here before initialization is an empty
            // string.
            return "";
        }
    }

    private static native DateTime nativeGetUpdateTime();
    private static native int nativeGetPermissions();
    private static native DateTime nativeGetExpiredTime();
    private static native void nativeEnable(boolean isEnable);
    private static native boolean nativeIsEnable();
    private static native void nativeSetServerUrlBase(String url);
    private static native void nativeSetTimeServerUrlBase(String url);
}
