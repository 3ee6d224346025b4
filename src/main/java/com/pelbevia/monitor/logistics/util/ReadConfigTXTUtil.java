/*
 * Reads a text file whose path is appended to the external storage root and returns its lines,
 * each ending in a newline. getSDPath supplies the root only while storage reports mounted.
 * ReadTxtFile returns an empty string when there is no root, when the path is a directory, when
 * the file cannot be opened, or when reading fails.
 */
package com.pelbevia.monitor.logistics.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadConfigTXTUtil {

    private static final String TAG = "ReadConfigTXTUtil";

    //读取SD卡根目录下指定TXT文件的内容
    public static String ReadTxtFile(String strFilePath) {
        // The empty string returned here cannot be told apart from an existing but empty file.
        String path = strFilePath;
        String sdPath = getSDPath();
        if (sdPath == null) {
            return "";
        }
        // No separator is inserted between root and argument, so the argument needs its own
        // leading slash: "/cfg.txt" becomes root + "/cfg.txt".
        path = sdPath + path;
        String content = ""; //文件内容字符串
        //打开文件
        File file = new File(path);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {
            Log.e("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String text = "";
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Every line, including the last, gets "\n" appended, so a file holding "a"
                    // and "b" on two lines yields "a\nb\n".
                    text += line + "\n";
                }
                instream.close();//关闭输入流
                // content is assigned only after the whole file has been read, so a read failure
                // part way leaves the result empty.
                content = text;
            } catch (FileNotFoundException e) {
                //文件不存在时返回空内容
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }

    public static String getSDPath() {
        File sdDir = null;
        // Compared against MEDIA_MOUNTED only, so a read-only mount also counts as absent.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
        }
        // sdDir stays null when storage is not mounted, so null is returned in that state.
        return sdDir == null ? null : sdDir.toString();
    }


}
