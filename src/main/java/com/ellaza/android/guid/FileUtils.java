/*
 * Writes a string to a text file and reads a file back as a string, returning false or an empty
 * string instead of throwing. writeTxtFile adds one trailing newline and readTxtFile ends every
 * line with a newline, so writing abc reads back as abc followed by one newline.
 */
package com.ellaza.android.guid;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

    /**
     * Creates missing parent directories first, then replaces any existing content using the
     * platform default charset. Returns false if opening or writing throws.
     */
    public static boolean writeTxtFile(String filePath, String content, boolean isCover) {
        File file = new File(filePath);
        if (!file.getParentFile().exists()) {
            // 如果父目录不存在，创建父目录
            file.getParentFile().mkdirs();
        }
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(filePath, false);
            content = content + "\n";
            byte[] bytes = content.getBytes();
            outputStream.write(bytes);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.logErrorWithThrowable("TAG", "", e);
            }
            return false;
        }
        return true;
    }

    public static String readTxtFile(String filePath) {
        File file = new File(filePath);
        String content = "";
        // A directory yields an empty string. A missing file throws inside the try and also yields
        // an empty string. A failure partway through returns the lines read so far.
        if (file.isDirectory()) {
            if (Logger.isEnabled()) {
                Logger.logError("FileUtils", "readTxtFile    The File doesn't not exist.");
            }
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputStreamReader);

                String line = "";

                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();
            } catch (Exception e) {
                if (Logger.isEnabled()) {
                    Logger.logErrorWithThrowable("FileUtils", "readTxtFile    err:", e);
                }
            }
        }
        return content;
    }
}
