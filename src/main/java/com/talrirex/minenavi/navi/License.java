/*
 * Wraps a native license checker behind one process-wide instance. Device id and model come from
 * native calls and can be handed back to initChecker, which picks an id type from the id's shape,
 * starts the checker and sets the static mInited flag. The province, base data, camera and
 * camera-right queries reach native code only while that flag is set, and otherwise return fixed
 * fallbacks (0, 1 or null). cleanupChecker tears the checker down and clears the flag, so
 * initChecker can run its full path again.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.MineNaviUtil;

/**
 * 授权接口
 *
 */
public class License {

    /**
     * Prefix for every log line written by this class.
     */
    private static final String TAG = "[License]";
    /**
     * Static and shared through the singleton. It is set before the native init runs and cleared
     * only by cleanupChecker, so it gates every checker query below.
     */
    private static boolean mInited = false;

    // 导航数据状态
    public class NaviDataState {
        /**
         * Bit flags that can be OR-ed together. ready is -1, which has all bits set, so a mask
         * test such as (state & valid) != 0 is also true for it.
         */
        public static final int ready = -1;
        public static final int exist = 0x01;
        public static final int valid = 0x02;
        public static final int vendorAuthorized = 0x04;
        public static final int versionAuthorized = 0x08;
        public static final int districtAuthorized = 0x10;
        /**
         * OR of the five flags: 0x01|0x02|0x04|0x08|0x10 = 0x1F (31).
         */
        public static final int allDoNotUseIt = NaviDataState.exist | NaviDataState.valid | NaviDataState.vendorAuthorized | NaviDataState.versionAuthorized | NaviDataState.districtAuthorized;
    }

    // 授权权限类型
    public class RightType {
        /**
         * Codes carried in LicenseRight.type.
         */
        public static final int invalid = 0x00;
        public static final int use = 0x01;
        public static final int update = 0x02;
    }

    // 授权错误码
    public class Error {
        /**
         * none is 0 and general is 100, and the specific failures count up from 101 to 115.
         * initChecker returns general when the checker is already marked initialized.
         */
        public static final int none = 0;
        public static final int general = 100;

        public static final int baseDataVendorMismatch =	101;
        public static final int baseDataExpired =			102;
        public static final int ioError =					103;
        public static final int deviceAuthError =			104;
        public static final int baseDataReadError =			105;
        public static final int comeraDataReadError =		106;
        public static final int cameraDataVendorMismathc =	107;
        public static final int cameraDataExpired =			108;
        public static final int cameraDataAuthError =		109;
        public static final int baseDataAuthError =			110;
        public static final int licenseFileError =			111;
        public static final int deviceIdReadError =			112;
        public static final int cameraGuidMismatch =		113;
        public static final int appNameError =				114;
        public static final int expired =					115;
    }

    /**
     * 获取设备Id借口
     *
     * @return 返回Id
     */
    public String getDeviceId() {
        // The id is returned unchanged; passed to initChecker, its dash-separated shape decides
        // the id type.
        String deviceId = nativeGetDeviceId();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getDeviceId] -> deviceId = " + deviceId);
        }

        return deviceId;
    }

    /**
     * 获取设备Model接口
     *
     * @return 返回设备Model
     */
    public String getDeviceModel() {
        String deviceModel = nativeGetDeviceModel();
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getDeviceModel] -> deviceModel = " + deviceModel);
        }

        return deviceModel;
    }

    /**
     * 激活
     */
    public boolean activateMobile(String serviceLicense) {
        // In debug builds this only logs that the call is deprecated; it still forwards
        // serviceLicense to the native activation and returns that result.
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[activateMobile] -> deprecated");
        }

        return License.nativeActivateMobile(serviceLicense);
    }

    /**
     * 获取授权信息接口
     *
     * @return 返回授权信息字符串
     */
    public String getLicenseHeader() {
        String header = nativeGetLicenseHeader();

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getLicenseHeader] -> header = " + header);
        }

        return header;
    }

    /**
     * 初始化授权检查器接口
     *
     * @param deviceId 设备id
     * @param model	模型
     * @return 结果码
     */
    public int initChecker(String deviceId, String model) {
        // The flag is set before the native calls, so a failing nativeCheckerInit still leaves the
        // checker marked initialized. Every later call then returns Error.general until
        // cleanupChecker runs.
        if(!mInited) {
            mInited = true;

            // Default type for a null id or any id not shaped 2-6-6.
            int idType = 1;

            // 设备id形如 xx-xxxxxx-xxxxxx 时使用类型3
            if(deviceId != null) {
                // For example, "ab-123456-654321" splits into parts of length 2, 6 and 6 and gets
                // type 3, while "abc-123456-654321" or "ab-123456" keep type 1. split drops
                // trailing empty strings, so "ab-123456-" yields only two parts.
                String[] components = deviceId.split("-");
                if(components.length == 3 && components[0].length() == 2 && components[1].length() == 6 && components[2].length() == 6) {
                    idType = 3;
                }
            }

            // Id, id type and model are handed to native code first; the checker is then started
            // and its result code is returned as is.
            License.nativeInit(deviceId, idType, model);
            int result = License.nativeCheckerInit();

            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[initChecker] -> deviceId = " + deviceId + ", model = " + model + ", result = " + result);
            }
            return result;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[initChecker] -> Checker has initialized somewhere!");
            }

            // Reached on any call after the first one that comes before cleanupChecker, without
            // touching native code.
            return Error.general;
        }
    }

    /**
     * 反初始化授权检查器接口
     */
    public void cleanupChecker() {
        // A cleanup before init, or a second cleanup, only logs; the native cleanup runs once for
        // each time the flag was set.
        if(mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[cleanupChecker]");
            }

            License.nativeCheckerCleanup();
            // Cleared after the native cleanup so the next initChecker takes the full path again.
            mInited = false;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cleanupCheck] -> Checker uninitialized!");
            }
        }
    }

    /**
     * 获取基础数据中省份数量接口
     *
     * @return 返回省份数量
     */
    public int getProvinceNumber() {
        // Returns 0 when the checker is not initialized, which reads the same as having no
        // provinces.
        if(mInited) {
            int number = License.nativeCheckerGetProvinceNumber();
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getProvinceNumber] -> number = " + number);
            }
            return number;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getProvinceNumber] -> Checker uninitialized!");
            }
        }

        return 0;
    }

    /**
     * 获取省级区划行政代码
     *
     * @param index 下标
     * @return 返回行政区划代码
     */
    public int getProvinceAdminCode(int index) {
        if(mInited) {
            // index is passed to native code unchecked; when the checker is not initialized the
            // method returns 0 instead.
            int adminCode = License.nativeCheckerGetProvinceAdminCode(index);
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getProvinceAdminCode] -> adminCode = " + adminCode);
            }
            return adminCode;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getProvinceAdminCode] -> Checker uninitialized!");
            }
            return 0;
        }
    }

    /**
     * 检查基础数据接口
     *
     * @return 状态码
     */
    public int checkBaseData() {
        if(mInited) {
            int result;
            // When MineNaviUtil reports base data state 1, the native check is skipped and 0x10 is
            // returned. That is the same bit as NaviDataState.districtAuthorized.
            if(MineNaviUtil.getBaseDataState() == 1) {
                result = 0x10;
            } else {
                result = License.nativeCheckerCheckBaseData();
            }

            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[checkBaseData] -> result state = " + result);
            }
            return result;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[checkBaseData] -> Checker uninitialized!");
            }
        }

        // Fallback when the checker is not initialized: 1, the value of NaviDataState.exist.
        return 1;
    }

    /**
     * 检查省数据接口
     *
     * @param adminCode 行政区划代码
     * @return 返回错误码
     */
    public int checkProvince(int adminCode) {
        if(mInited) {
            // adminCode is forwarded as given, for example a value read from getProvinceAdminCode.
            int result = License.nativeCheckerCheckProvince(adminCode);
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[checkProvince] -> adminCode = " + adminCode + ", result state = " + result);
            }
            return result;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[checkProvince] -> Checker uninitialized!");
            }
        }

        // Same fallback of 1 as checkBaseData when the checker is not initialized.
        return 1;
    }

    /**
     * 检查摄像头数据接口
     *
     * @return 返回错误码
     */
    public int checkCamera() {
        if(mInited) {
            int result = License.nativeCheckerCheckCamera();
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[checkCamera] -> result state = " + result);
            }
            return result;
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[checkCamera] -> Checker uninitialized!");
            }
        }

        return 1;
    }

    /**
     * 获取摄像头数据授权信息接口
     *
     * @return 返回授权信息
     */
    public LicenseRight getCameraRight() {
        if(mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(4, TAG, "[getCameraRight]");
            }

            // The LicenseRight is built on the native side. With the checker not initialized this
            // method returns null, so callers must check for null.
            return License.nativeCheckerGetCameraRight();
        } else {
            if(MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCameraRight] -> Checker uninitialized!");
            }
        }

        return null;
    }

    /**
     * Lazy-holder singleton: the instance is created when getInstance first touches this class,
     * and JVM class initialization ensures it is created once even across threads.
     */
    private static class SingletonHolder {
        public static final License instance = new License();
    }

    /**
     * Private, so getInstance is the only way to obtain a License.
     */
    private License() { }

    public static License getInstance() {
        return SingletonHolder.instance;
    }

    private native static String nativeGetDeviceId();
    private native static String nativeGetDeviceModel();
    private native static boolean nativeActivateMobile(String licenseCode);
    private native static String nativeGetLicenseHeader();

    private native static void nativeInit(String deviceId, int deviceIdType, String deviceModel);
    private native static int nativeCheckerInit();
    private native static void nativeCheckerCleanup();

    private native static int nativeCheckerGetProvinceNumber();
    private native static int nativeCheckerGetProvinceAdminCode(int index);
    private native static int nativeCheckerCheckBaseData();
    private native static int nativeCheckerCheckProvince(int adminCode);
    private native static int nativeCheckerCheckCamera();
    private native static LicenseRight nativeCheckerGetCameraRight();
}
