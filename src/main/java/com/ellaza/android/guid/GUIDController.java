package com.ellaza.android.guid;

import android.content.Context;

import java.util.UUID;

/**
 * 设备 GUID 的入口。第一次生成一个随机 GUID（32 位十六进制），保存在内置卡和外置卡的 guid 文件中
 * （SdcardUtil 给出的 .../mapbar/guid）；之后，包括应用重装后，都读回同一个值。
 * 两个文件都写不了时，GUID 只在本进程内保持不变。
 */
public final class GUIDController {

    /**
     * Cached for the life of the process. Once it is set, later calls return it without reading
     * either file again.
     */
    private static String guid;

    private GUIDController() {
    }

    /**
     * Synchronized so that racing first calls settle on one value. If the two files hold different
     * values, the internal one wins and the external file is overwritten with it.
     */
    public static synchronized String getRandomGUID(Context context) {
        if (!SdcardUtil.isNullString(guid)) {
            return guid;
        }
        String internalPath = SdcardUtil.getInternalGuidPath(context);
        String externalPath = SdcardUtil.getExternalGuidPath(context);
        String internalGuid = readGuid(internalPath);
        String externalGuid = readGuid(externalPath);
        if (!SdcardUtil.isNullString(internalGuid)) {
            guid = internalGuid;
        } else if (!SdcardUtil.isNullString(externalGuid)) {
            guid = externalGuid;
        } else {
            // The 36-character UUID text minus its four dashes leaves 32 hex digits.
            guid = UUID.randomUUID().toString().replace("-", "");
            if (Logger.isEnabled()) {
                Logger.logError("GUIDController", "生成新的guid=" + guid);
            }
        }
        // 缺少或不一致的那份文件用当前的 guid 补上
        if (!guid.equals(internalGuid)) {
            writeGuid(internalPath);
        }
        if (!guid.equals(externalGuid)) {
            writeGuid(externalPath);
        }
        return guid;
    }

    /**
     * Null counts as missing, which makes the caller fall back to the other file or generate a new
     * value.
     */
    private static String readGuid(String path) {
        if (SdcardUtil.containsNullString(path)) {
            return null;
        }
        return FileUtils.readTxtFile(path).trim();
    }

    private static void writeGuid(String path) {
        if (!SdcardUtil.containsNullString(path)) {
            boolean success = FileUtils.writeTxtFile(path, guid, true);
            if (Logger.isEnabled()) {
                Logger.logError("GUIDController", "保存guid到" + path + "，success=" + success);
            }
        }
    }
}
