/*
 * File helpers that prepare an update package file on external storage, resolve a Uri to a
 * filesystem path, and check, delete and write text files. createFile leaves its result in static
 * fields that later code reads: the target folder, the .apk file and a success flag. Both text
 * writers call makeFilePath first. They then either replace or append to the file with one
 * synchronous write of the text plus a CRLF ending.
 */
package com.pelbevia.monitor.logistics.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtil {
    public static File updateFile;// 更新文件对象
    public static File updateDir;// 更新文件夹对象
    /**
     * Set by createFile: true when storage is mounted and the file exists or was created, false
     * otherwise.
     */
    public static boolean isCreateFileSucess;// 标识文件是否创建成功

    public static final String KonkaApplication = "konkaUpdateApplication";// 更新文件夹名

    // 创建文件Apk文件名的方法
    public static void createFile(String fileName) {
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);
        // 如果SD卡存在
        if (sdCardExist) {
            // The flag is raised before any work and lowered only if createNewFile throws, so an
            // already existing file counts as success and is kept as it is.
            isCreateFileSucess = true;
            // 创建文件夹对象
            updateDir = new File(Environment.getExternalStorageDirectory()
                    + "/" + KonkaApplication + "/");
            // 创建文件对象
            updateFile = new File(updateDir + "/" + fileName + ".apk");

            // 判断文件夹路径是否存在
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            // 判断文件是否存在
            if (!updateFile.exists()) {
                try { // 如果不存在,那么创建
                    updateFile.createNewFile();

                } catch (IOException e) {
                    isCreateFileSucess = false;
                    e.printStackTrace();
                }
            }
            // 如果SD卡不存在
        } else {
            isCreateFileSucess = false;
        }
    }


    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        // A Uri with no scheme or the file scheme is taken as a plain path; content Uris are
        // looked up in the media DATA column, and any other scheme returns null.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                // Only the first row is used; an empty result or a missing DATA column leaves data
                // null, and the cursor is closed either way.
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    public static final String[] FILETYPES = {".apk", ".asf", ".avi", ".doc",
            ".docx", ".xls", ".xlsx", ".gif", ".jpeg", ".jpg", ".log",
            ".m3u", ".m4a", ".m4b", ".m4p", ".m4u", ".m4v", ".mov",
            ".mp2", ".mp3", ".mp4", ".mpc", ".mpe", ".mpeg", ".mpg",
            ".mpg4", ".mpga", ".msg", ".ogg", ".pdf", ".png", ".pps",
            ".ppt", ".pptx", ".prop", ".rc", ".rmvb", ".rtf", ".sh",
            ".tar", ".wav", ".wma", ".wmv", ".wps", ".zip"};

    /**
     * 判断文件是否存在
     *
     * @param strFile 文件路径
     * @return 文件不存在时返回false，否则返回true
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            // Any exception while checking is answered with true, so false means only that the
            // path was checked and found missing.
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return true;
        }

        return true;
    }

    public static boolean deleteFile(String strFile) {
        boolean delFlag = false;
        File file = new File(strFile);
        try {
            // Returns true only when a regular file existed and delete() succeeded; directories,
            // missing paths and swallowed exceptions give false.
            if (null != file && file.isFile() && file.exists()) {
                delFlag = file.delete();
            }
        } catch (Exception e) {
        }

        return delFlag;
    }

    // 已存在的文件会先删除再重新写入
    public static void writeTxtToFile(String strcontent, String filePath) {
        makeFilePath(filePath);

        String strContent = strcontent + "\r\n";
        try {
            File file = new File(filePath);
            // makeFilePath has normally just created the file, so the else branch deletes it and
            // opening with rwd recreates it empty. seek(file.length()) then lands at 0, and the
            // file ends up holding only this text. The creating branch runs when makeFilePath
            // failed, for example because the parent folder was missing.
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + filePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            } else {
                file.delete();
            }
            // rwd makes each write reach the storage device before write returns; getBytes uses
            // the platform default charset.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    // 生成文件
    private static File makeFilePath(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            // Creation fails if the parent folder is missing; the exception is only printed, and
            // the writers then create the folders themselves.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    // 追加写入到文件末尾
    public static void writeLogToFile(String strcontent, String filePath) {
        makeFilePath(filePath);

        String strContent = strcontent + "\r\n";
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + filePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            // Seeking to the current length appends: writing b to a file holding a plus CRLF
            // leaves a, CRLF, b, CRLF.
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }


}
