/*
 * Finds a storage root on built-in storage and, separately, a writable root on another volume,
 * then builds guid directories under each. Results are cached in static fields on first request,
 * and resetPaths clears them so the next request looks again. getExternalGuidPath compares its
 * candidates against sdCardPath, so getInternalGuidPath or getOriginPath must have run first.
 */
package com.ellaza.android.guid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class SdcardUtil {
    /**
     * Null or empty means not resolved yet; initSdcardPath fills it.
     */
    private static String sdCardPath; // 内置卡路径
    private static String extSdCardPath; // 外置卡路径
    private static String internalGuidPath; // 内置卡guid路径
    private static String externalGuidPath; // 外置卡guid路径
    private static String originPath; // 内置卡guid/origin路径

    /**
     * Replaced by a fresh list on each external lookup. The first entry that qualifies wins, so
     * list order sets the priority.
     */
    private static List<String> candidatePaths = new LinkedList<>(); // 候选外置卡路径

    /**
     * Does nothing when sdCardPath is already set. Below API 19 it uses the primary external
     * storage directory, if that is mounted or built in. sdCardPath can stay null when no
     * directory is found.
     */
    private static void initSdcardPath(Context context) {
        if (Logger.isEnabled()) {
            Logger.logError("SDCardUtil", "initSDCardPath------sdCardPath=" + sdCardPath);
        }
        if (TextUtils.isEmpty(sdCardPath)) {
            if (Build.VERSION.SDK_INT < 19) {
                if (isExternalStorageAvailable()) {
                    sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            } else {
                try {
                    // 获取内置卡路径集合
                    File[] files = context.getExternalFilesDirs(null);
                    if (Logger.isEnabled()) {
                        Logger.logError("SDCardUtil", "initSDCardPath files=" + files);
                    }
                    if (files != null && files.length > 0 && files[0] != null) {
                        String path = files[0].getAbsolutePath();
                        if (Logger.isEnabled()) {
                            Logger.logError("SDCardUtil", "resetPath ----path=" + path);
                        }
                        // Strips the app-specific suffix to reach the volume root, so
                        // /storage/emulated/0/Android/data/com.example.app/files becomes
                        // /storage/emulated/0. If that root is not writable, the full app
                        // directory is kept instead.
                        String tempPath = path.replace("/Android/data/" + context.getPackageName() + "/files", "");
                        File file = new File(tempPath);
                        boolean b = file.canWrite();
                        if (Logger.isEnabled()) {
                            Logger.logError("SDCardUtil", "resetPath---tempPath=" + tempPath + ",b=" + b);
                        }
                        if (!b) {
                            tempPath = path;
                        }
                        sdCardPath = tempPath;
                        if (Logger.isEnabled()) {
                            Logger.logError("SDCardUtil", "initSDCardPath sdCardPath=" + sdCardPath);
                        }
                    }
                } catch (Exception e) {
                    // On any exception it falls back to the primary external storage directory, if
                    // that is available.
                    if (Logger.isEnabled()) {
                        Logger.logErrorWithThrowable("SDCardUtil", "initSDCardPath err:", e);
                    }
                    if (isExternalStorageAvailable()) {
                        sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                }
            }
        }
        if (Logger.isEnabled()) {
            Logger.logError("SDCardUtil", "initSDCardPath 内置卡 init finished，sdCardPath=" + sdCardPath);
        }
    }

    /**
     * Lists every storage volume path through the hidden StorageManager.getVolumeList and
     * StorageVolume.getPath. It returns an empty list below API 13, and on failure keeps whatever
     * paths were added before the exception.
     */
    @SuppressLint("InlinedApi")
    private static List<String> getVolumePaths(Context context) {
        List<String> list = new LinkedList<>();
        if (Build.VERSION.SDK_INT < 13) {
            return list;
        }
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getPathsMethod = sm.getClass().getMethod("getVolumeList");
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Object[] storageVolumeList = (Object[]) getPathsMethod.invoke(sm);
            if (storageVolumeList != null && storageVolumeList.length > 0) {
                for (Object obj : storageVolumeList) {
                    String path = (String) getPath.invoke(obj);
                    list.add(path);
                }
            }
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("SDCardUtil", "getSdcard2Paths err:", e);
            }
        }
        return list;
    }

    /**
     * 判断该目录是否可写
     */
    public static boolean canWriteDir(String sdcardPath) {
        // True only for an existing path this process may write; a missing path gives false and is
        // not created.
        File file = new File(sdcardPath);
        return file.exists() && file.canWrite();
    }

    private static boolean isBlankString(String target) {
        // Whitespace-only text counts as blank too.
        return target == null || "".equals(target.trim());
    }

    private static boolean isSameSdcard(String sdcard1, String sdcard2) {
        // Two paths count as different when their total size or free size differ. When both sizes
        // match, they are the same only if both exist and resolve to one canonical path, as a link
        // and its target do. Any exception, such as StatFs failing in getAvailableSize, makes them
        // count as the same, so that candidate is skipped.
        try {
            if (Logger.isEnabled()) {
                Logger.logError("SDCardUtil", "isSameSdcard   sdcard1=" + sdcard1 + ",sdcard2=" + sdcard2);
            }
            long size1 = getSdcardSize(sdcard1);
            long size2 = getSdcardSize(sdcard2);
            if (size1 != size2) {
                return false;
            }

            size1 = getAvailableSize(sdcard1);
            size2 = getAvailableSize(sdcard2);
            if (size1 != size2) {
                return false;
            }

            File file1 = new File(sdcard1);
            File file2 = new File(sdcard2);
            return file1.exists() && file2.exists() && file1.getCanonicalPath().equals(file2.getCanonicalPath());
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("SDCardUtil", "isSameSdcard   err:", e);
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    private static long getSdcardSize(String path) {
        try {
            StatFs sf = new StatFs(path);
            int blockSize = sf.getBlockSize();
            int blockCount = sf.getBlockCount();
            // Casting to long before multiplying avoids int overflow: 4096-byte blocks times
            // 16,000,000 blocks is 65,536,000,000, far past the int range. Returns 0 if StatFs
            // fails, so two unreadable paths match on size.
            return blockSize * ((long) blockCount);
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("SDCardUtil", "getSdcardSize err:", e);
            }
        }
        return 0L;
    }

    @SuppressWarnings("deprecation")
    private static long getAvailableSize(String path) {
        // Unlike getSdcardSize, this throws on failure; the catch in isSameSdcard handles it.
        StatFs sf = new StatFs(path);
        int blockSize = sf.getBlockSize();
        int availableBlocks = sf.getAvailableBlocks();
        return blockSize * ((long) availableBlocks);
    }

    protected static String getOriginPath(Context context) {
        // Built once. If no storage root could be found, the result reads null/guid/origin.
        if (TextUtils.isEmpty(originPath)) {
            if (TextUtils.isEmpty(sdCardPath)) {
                initSdcardPath(context);
            }
            originPath = sdCardPath + "/guid/origin";
        }
        return originPath;
    }

    protected static String getInternalGuidPath(Context context) {
        // initSdcardPath returns at once when sdCardPath is already set. If no root was found, the
        // result reads null/mapbar/guid, which containsNullString detects.
        if (TextUtils.isEmpty(internalGuidPath)) {
            initSdcardPath(context);
            internalGuidPath = sdCardPath + "/mapbar/guid";
        }
        return internalGuidPath;
    }

    protected static String getExternalGuidPath(Context context) {
        if (TextUtils.isEmpty(externalGuidPath)) {
            // 获得外置卡路径
            candidatePaths = getVolumePaths(context);
            // Fixed mount points are appended after the system volumes, so a reported volume is
            // tried before any of these.
            candidatePaths.add("/mnt/emmc");
            candidatePaths.add("/mnt/extsdcard");
            candidatePaths.add("/mnt/ext_sdcard");
            candidatePaths.add("/sdcard-ext");
            candidatePaths.add("/mnt/sdcard-ext");
            candidatePaths.add("/sdcard2");
            candidatePaths.add("/sdcard");
            candidatePaths.add("/mnt/sdcard2");
            candidatePaths.add("/mnt/sdcard");
            candidatePaths.add("/sdcard/sd");
            candidatePaths.add("/sdcard/external");
            candidatePaths.add("/flash");
            candidatePaths.add("/mnt/flash");
            candidatePaths.add("/mnt/sdcard/external_sd");
            candidatePaths.add("/mnt/external1");
            candidatePaths.add("/mnt/sdcard/extra_sd");
            candidatePaths.add("/mnt/sdcard/_ExternalSD");
            candidatePaths.add("/mnt/extrasd_bin");
            candidatePaths.add("/storage/extSdCard");
            candidatePaths.add("/storage/sdcard0");
            candidatePaths.add("/storage/sdcard1");
            try {
                String folderPath;
                int len = candidatePaths.size();
                int index = 0;
                for (int i = 0; i < len; i++) {
                    boolean b;
                    String local = sdCardPath;
                    String external = candidatePaths.get(i);
                    // A candidate is skipped when either path is blank, or when it equals
                    // sdCardPath ignoring case and outer spaces. It is also skipped when one path
                    // is the other with /mnt in front, as with /sdcard and /mnt/sdcard. If
                    // sdCardPath is blank, every candidate is skipped.
                    b = isBlankString(local) || isBlankString(external)
                            || local.trim().toLowerCase().equals(external.trim().toLowerCase())
                            || external.trim().toLowerCase().equals(("/mnt" + local).trim().toLowerCase())
                            || local.trim().toLowerCase().equals(("/mnt" + external).trim().toLowerCase());
                    // The remaining candidates must exist, be writable, and not look like the same
                    // card; the first one that passes is taken and the loop stops.
                    if (!b && canWriteDir(candidatePaths.get(i))) {
                        boolean bSame = isSameSdcard(sdCardPath, candidatePaths.get(i));
                        if (!bSame) {
                            index = i;
                            extSdCardPath = candidatePaths.get(index);
                            break;
                        }
                    }
                }
                folderPath = "/Android/data/" + context.getPackageName() + "/files";
                if (!TextUtils.isEmpty(extSdCardPath) && !new File(extSdCardPath).canWrite()
                        && new File(extSdCardPath + folderPath).canWrite()) {
                    extSdCardPath = extSdCardPath + folderPath;
                }
            } catch (Exception e) {
                if (Logger.isEnabled()) {
                    Logger.logErrorWithThrowable("SDCardUtil", "initSdcard2 err:", e);
                }
            }
            if (Logger.isEnabled()) {
                Logger.logError("SDCardUtil",
                        "initExtSdCardPath 外置卡 init finished，extSdCardPath=" + extSdCardPath);
            }
            // When no candidate passes, extSdCardPath stays null and the result reads
            // null/mapbar/guid. It stays cached either way until resetPaths.
            externalGuidPath = extSdCardPath + "/mapbar/guid";
        }
        return externalGuidPath;
    }

    @TargetApi(9)
    protected static boolean isExternalStorageAvailable() {
        // True when the primary storage is mounted, or when it is built in and cannot be removed,
        // whatever its state.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
    }

    public static boolean isNullString(String target) {
        // Also treats the literal text null as empty, matching how a null value reads once it is
        // joined into a string.
        return TextUtils.isEmpty(target) || "null".equals(target);
    }

    public static boolean containsNullString(String target) {
        // Also matches null anywhere in the text, as in abc_null_def, the form DeviceIdUtils
        // produces when a value is missing.
        return TextUtils.isEmpty(target) || "null".equals(target) || target.contains("null");
    }

    public static boolean deleteFile(String targetFilePath) {
        // Returns true only when the file existed and was deleted; an empty path or a missing file
        // gives false.
        if (!TextUtils.isEmpty(targetFilePath)) {
            File file = new File(targetFilePath);
            if (file.exists()) {
                return file.delete(); // 文件删除有可能会失败
            }
        }
        return false;
    }

    public static void resetPaths() {
        // originPath is not cleared, so getOriginPath keeps its first value.
        sdCardPath = null;
        extSdCardPath = null;
        internalGuidPath = null;
        externalGuidPath = null;
    }
}
