/*
 * Reads a whole text file that sits under the external storage root into one string. getSDPath
 * supplies the root only when storage is mounted, and ReadTxtFile joins the caller's path straight
 * onto it. Every failure case gives an empty string: unmounted storage, a directory path, a
 * missing file or a read error.
 */
package com.pelbevia.monitor.logistics.manager.util;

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

    public static String ReadTxtFile(String strFilePath){
        String content = "";

        // 打开文件
        String sdPath = getSDPath();
        if (sdPath == null) {
            return content;
        }
        // No separator is added, so strFilePath must begin with one: root plus "/cfg.txt" reaches
        // the file, but root plus "cfg.txt" names a sibling of the root.
        String path = sdPath + strFilePath;
        File file = new File(path);
        // 如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()){
            Log.e("TestFile", "The File doesn't not exist.");
        }
        else{
            try{
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";

                // 分行读取
                while((line = buffreader.readLine()) != null){
                    // Every line gets a trailing newline. Two lines "a" and "b" give "a\nb\n",
                    // even when the file has no final line break.
                    content += line + "\n";
                }
                instream.close();
            }
            catch (FileNotFoundException e){
                // 文件不存在时返回空内容
            }
            catch (IOException e){
                Log.d("TestFile", e.getMessage());
                // Text that was already read is dropped, so callers get either the whole file or
                // nothing.
                content = "";
            }
        }

        return content;
    }

    public static String getSDPath(){
        File sdDir = null;
        //判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

        //获取根目录
        if (sdCardExist) sdDir = Environment.getExternalStorageDirectory();
        // sdDir stays null when storage is not mounted, so null is returned in that state.
        return sdDir == null ? null : sdDir.toString();
    }

}
