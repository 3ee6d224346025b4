/*
 * Dumps the device log to a file. It starts logcat with time-stamped output, appends each line
 * read from it to Log.txt inside saveDir (creating the directory first), and after the stream ends
 * runs logcat -c to clear the log buffer. Because logcat without -d keeps following new output,
 * the call blocks until that process ends or reading fails, so it belongs on a background thread.
 * Read and write failures are logged and still lead to the clear step; a failure to start logcat
 * skips it.
 */
package com.talrirex.minenavi.mapdal;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogUtil {
    private static final String TAG = "outputlog";

    public static void outputLog(String saveDir) {
        try {
            List<String> logcatCmd = new ArrayList<>();
            logcatCmd.add("logcat");
            logcatCmd.add("-v");
            logcatCmd.add("time");

            List<String> clearCmd = new ArrayList<>();
            clearCmd.add("logcat");
            clearCmd.add("-c");

            Process logcatProcess = Runtime.getRuntime().exec(logcatCmd.toArray(new String[logcatCmd.size()]));

            BufferedReader bufferedReader = null;
            BufferedWriter bufferedWriter = null;

            try {
                try {
                    File saveDirectory = new File(saveDir);
                    if (!saveDirectory.exists()) {
                        // The mkdirs result is not checked; if the directory cannot be created,
                        // the first FileWriter below throws and the IOException handler logs it.
                        saveDirectory.mkdirs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String filePath = saveDir + "/" + "Log.txt";

                bufferedReader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));
                File file = new File(filePath);
                String currentLine;
                while ((currentLine = bufferedReader.readLine()) != null) {
                    // a new writer is opened per line, so release the previous one first
                    if (bufferedWriter != null) {
                        bufferedWriter.close();
                    }
                    // Opened in append mode, so earlier dumps in Log.txt are kept and each run
                    // adds to the end of the file.
                    bufferedWriter = new BufferedWriter(new FileWriter(file, true));
                    bufferedWriter.write(currentLine);
                    bufferedWriter.write("\r\n");
                    // Flushing after every line keeps the file current if the process is stopped
                    // mid-stream.
                    bufferedWriter.flush();
                }

            } catch (IOException e) {
                Log.d(TAG, "Read or write logcat process failed. message: " + e.getMessage());
            } finally {
                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (IOException e) {
                        Log.d(TAG, "Write logcat process failed. message: " + e.getMessage());
                    }
                }
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Log.d(TAG, "Read logcat process failed. message: " + e.getMessage());
                    }
                }
            }

            // Clearing happens only after the dump, so the next dump starts from a fresh buffer.
            Runtime.getRuntime().exec(clearCmd.toArray(new String[clearCmd.size()]));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Open logcat process failed. message: " + e.getMessage());
        }
    }

}
