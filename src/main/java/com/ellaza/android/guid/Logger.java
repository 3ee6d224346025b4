/*
 * Logs messages to logcat and, through one background thread, to hourly text files under logDir.
 * setLevel or setEnabled decides which outputs are active. Every call goes through writeLog, which
 * prefixes the message with process and thread ids and the caller's location, writes to logcat,
 * and queues a LogWriteTask. The tasks share one static PrintWriter and the uptime offset, and
 * because the executor has one thread they run one at a time in submission order.
 */
package com.ellaza.android.guid;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 日志工具。
 *
 */
public final class Logger { 

    /**
     * Master switch, checked first in writeLog and by callers before they build a message. It is
     * off by default, so nothing is logged until setLevel or setEnabled turns it on.
     */
    private static boolean logEnabled;
    private static boolean fileLogEnabled;
    private static boolean logcatEnabled;
    private static String logDirSuffix = "/guid/log";
    /**
     * Resolved once from the external storage root when the class loads, so it changes only if
     * this public field is reassigned.
     */
    public static String logDir = Environment.getExternalStorageDirectory().getAbsolutePath() + logDirSuffix; // 日志文件目录
    /**
     * Holds elapsedRealtime minus uptimeMillis as it was at the previous file record, so each
     * record can print the change since then.
     */
    private static long lastUptimeOffset = 0;
    private static boolean debugFlag = false;

    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMddHH");

    private static BlockingQueue<Runnable> logQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * One thread over an unbounded queue, so records are written strictly in order.
     * logQueue.size() tells a running task whether more work is waiting.
     */
    private static ExecutorService logExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, logQueue);

    /**
     * 开启所有的日志级别以及文件记录。
     */
    public static final int LOG_LEVEL_ALL = 901;

    /**
     * 开启所有的日志级别,但不开启文件记录日志。
     */
    public static final int LOG_LEVEL_ALL_NO_FILE = 902;

    /**
     * 不开启logcat日志，开启文件记录日志。
     */
    public static final int LOG_LEVEL_NO_LOGCAT = 903;

    public static boolean isEnabled() {
        return logEnabled;
    }

    /**
     * 设置日志开启。
     *
     * @param level 日志等级。
     */
    public static void setLevel(int level) {
        // Each known constant turns on logEnabled plus its own mix of file and logcat output. Any
        // other value, such as 0, turns all three off.
        switch (level) {
            case LOG_LEVEL_ALL:
                logEnabled = true;
                fileLogEnabled = true;
                logcatEnabled = true;
                break;
            case LOG_LEVEL_ALL_NO_FILE:
                logEnabled = true;
                fileLogEnabled = false;
                logcatEnabled = true;
                break;
            case LOG_LEVEL_NO_LOGCAT:
                logEnabled = true;
                fileLogEnabled = true;
                logcatEnabled = false;
                break;
            default:
                logEnabled = false;
                fileLogEnabled = false;
                logcatEnabled = false;
                break;
        }
    }

    /**
     *
     * 设置是否开启日志。
     */
    public static void setEnabled(boolean enabled) {
        // Sets the master and file switches together but leaves logcatEnabled as it was. So after
        // setLevel(LOG_LEVEL_NO_LOGCAT) followed by setEnabled(true), logcat output stays off.
        try {
            logEnabled = enabled;
            fileLogEnabled = enabled;
        } catch (Exception e) {
        }
    }

    private static void writeLog(int priority, String tag, String msg, Throwable tr,
                                 boolean stacktraceMultiplyLineEnabled) {
        if (!logEnabled) {
            return;
        }
        // Builds a prefix such as 10123 - 4567 - 4570|2| from uid, pid, native tid and the Java
        // thread id.
        Thread taskThread = Thread.currentThread();
        // 前缀：uid - pid - tid|线程id|
        String pid = String.valueOf(android.os.Process.myUid()) + " - "
                + String.valueOf(android.os.Process.myPid()) + " - "
                + String.valueOf(android.os.Process.myTid()) + "|" + String.valueOf(taskThread.getId()) + "|";

        // The caller's frame is found by a fixed depth counted through logError or
        // logErrorWithThrowable into writeLog. Adding or removing a wrapper layer between the
        // caller and writeLog would make the location point at the wrong frame.
        StackTraceElement[] stackTraces = taskThread.getStackTrace();

        int index = 0;
        String str = "";
        LogLineStyle lineStyle = LogLineStyle.FIRST;
        // Only index 4 does any work, so the message gets exactly one location block. A trace
        // shorter than five frames leaves msg without the pid prefix.
        for (int i = 0; i < stackTraces.length; i++) {
            StackTraceElement element = stackTraces[i];

            // 第4层堆栈为调用日志方法的位置
            switch (i) {
                case 4:
                    index += 1;
                    // index is 1 on the only pass, so the style is always FIRST. Both styles
                    // enable the tab-at prefix and the short class name anyway.
                    lineStyle = index <= 1 ? LogLineStyle.FIRST : LogLineStyle.SUBSEQUENT;
                    String classPathName = element.getClassName() + "";
                    int timeNum = element.getLineNumber();
                    String funcName = element.getMethodName() + "";
                    String fileName = element.getFileName() + "";
                    StringBuilder sb = new StringBuilder();
                    if (lineStyle.isPrefixEnabled()) {
                        sb.append("\tat ");
                    }
                    if (lineStyle.isShortClassNameEnabled()) {
                        // Keeps the text after the last dot, so com.example.app.MainActivity
                        // becomes MainActivity.
                        String[] classPathNames = classPathName.split("\\.");
                        sb.append(classPathNames[classPathNames.length - 1]);
                    } else {
                        sb.append(classPathName);
                    }
                    sb.append(".").append(funcName).append("(").append(fileName).append(":").append(timeNum)
                            .append(")");
                    sb.append("|");
                    sb.append(msg);
                    // The result looks like 10123 - 4567 - 4570|2|\tat
                    // MainActivity.onCreate(MainActivity.java:42)|message.
                    msg = pid + sb.toString();
                    break;
                default:
                    break;
            }
        }

        // Logcat always uses the error level, whatever priority was passed.
        if (logcatEnabled) {
            if (tr != null) {
                Log.e(tag, msg, tr);
            } else {
                Log.e(tag, msg);
            }
        }

        if (fileLogEnabled) {
            // Hands the finished, prefixed message to the log thread; the caller does not wait for
            // the file write.
            logExecutor.submit(new LogWriteTask(priority, tag, msg, tr));
        }
    }

    /**
     * 输出错误日志。
     *
     * @param msg 消息
     * @param tag 标签
     */
    public static void logError(String tag, String msg) {
        // Priority 5 is printed as ERROR in the file record.
        writeLog(5, tag, msg, null, false);
    }

    /**
     * 输出错误日志及异常堆栈。
     *
     * @param msg 消息
     * @param tag 标签
     */
    public static void logErrorWithThrowable(String tag, String msg, Throwable tr) {
        writeLog(5, tag, msg, tr, false);
    }

    /**
     * 日志样式枚举。
     */
    public enum LogLineStyle {

        /** 第一条输入日志。 */
        FIRST(true, true),

        /** 非第一条日志。 */
        SUBSEQUENT(true, true);

        private boolean prefixEnabled = true;
        private boolean shortClassNameEnabled = true;

        private LogLineStyle(boolean prefixEnabled, boolean shortClassNameEnabled) {
            this.prefixEnabled = prefixEnabled;
            this.shortClassNameEnabled = shortClassNameEnabled;
        }

        /**
         * 是否启用前缀。
         */
        public boolean isPrefixEnabled() {
            return prefixEnabled;
        }

        /**
         * 是否启用短类名称。
         */
        public boolean isShortClassNameEnabled() {
            return shortClassNameEnabled;
        }

    }

    /**
     * One queued file record. Its level name and timestamp are worked out only when it runs on the
     * log thread.
     */
    private static final class LogWriteTask implements Runnable {
        private int level;
        private String tag;
        private String message;
        private Throwable throwable;

        /**
         * Shared by all tasks and touched only on the log thread. Null means no file is open, and
         * the next task opens one.
         */
        private static PrintWriter writer;

        private LogWriteTask(int level, String tag, String message, Throwable throwable) {
            this.level = level;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
        }

        public void run() {
            boolean dataProblem = false;
            try {
                // Files are opened lazily for each batch, and the name uses the current hour. A
                // batch that starts in a new hour writes to a new file, while a writer that is
                // already open keeps its file across the hour boundary.
                if (writer == null) {
                    File logFileDir = new File(logDir);
                    if (!logFileDir.exists()) {
                        logFileDir.mkdirs();
                    }

                    String filePath = logFileDir.getAbsolutePath() + File.separator + "guid_"
                            + fileNameFormat.format(System.currentTimeMillis()) + ".log";
                    File logFile = new File(filePath);
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                    }

                    // Opened in append mode, so earlier batches from the same hour are kept.
                    writer = new PrintWriter(new FileOutputStream(logFile, true));
                }

                if (!dataProblem) {
                    writer.print("|");

                    final String LOG_LEVEL_VERBOSE = "VERBOSE";
                    final String LOG_LEVEL_DEBUG = "DEBUG";
                    final String LOG_LEVEL_INFO = "INFO";
                    final String LOG_LEVEL_WARN = "WARN";
                    final String LOG_LEVEL_ERROR = "ERROR";
                    final String LOG_LEVEL_DEFAULT = "DEFAULT";

                    String levelName = LOG_LEVEL_DEFAULT;
                    // Levels 1 to 5 map to VERBOSE through ERROR; anything else prints DEFAULT.
                    switch (level) {
                        case 1:
                            levelName = LOG_LEVEL_VERBOSE;
                            break;
                        case 2:
                            levelName = LOG_LEVEL_DEBUG;
                            break;
                        case 3:
                            levelName = LOG_LEVEL_INFO;
                            break;
                        case 4:
                            levelName = LOG_LEVEL_WARN;
                            break;
                        case 5:
                            levelName = LOG_LEVEL_ERROR;
                            break;
                        default:
                            break;
                    }
                    writer.print(levelName);

                    writer.print("|");
                    // The time is taken when the task runs, not when the message was logged, so a
                    // backed-up queue stamps its records late.
                    writer.print(timeFormat.format(new Date()));
                    writer.print("|");
                    // elapsedRealtime counts deep sleep and uptimeMillis does not, so their
                    // difference grows only while the device sleeps. The printed value is
                    // therefore the sleep time since the last record: with an offset of 5000 and a
                    // difference of 8000, it prints 3000. The first record prints all sleep since
                    // boot, because the offset starts at 0.
                    writer.print(SystemClock.elapsedRealtime() - SystemClock.uptimeMillis() - lastUptimeOffset);
                    lastUptimeOffset = (SystemClock.elapsedRealtime() - SystemClock.uptimeMillis());

                    writer.print("|");
                    writer.print(tag);
                    writer.print("|");
                    writer.print(message);

                    // The stack trace starts right after the message text, with no separator
                    // between them.
                    if (throwable != null) {
                        throwable.printStackTrace(writer);
                    }
                } else {
                    final String LOG_LEVEL_VERBOSE = "VERBOSE";
                    final String LOG_LEVEL_DEBUG = "DEBUG";
                    final String LOG_LEVEL_INFO = "INFO";
                    final String LOG_LEVEL_WARN = "WARN";
                    final String LOG_LEVEL_ERROR = "ERROR";
                    final String LOG_LEVEL_DEFAULT = "DEFAULT";

                    String levelName = LOG_LEVEL_DEFAULT;
                    switch (level) {
                        case 1:
                            levelName = LOG_LEVEL_VERBOSE;
                            break;
                        case 2:
                            levelName = LOG_LEVEL_DEBUG;
                            break;
                        case 3:
                            levelName = LOG_LEVEL_INFO;
                            break;
                        case 4:
                            levelName = LOG_LEVEL_WARN;
                            break;
                        case 5:
                            levelName = LOG_LEVEL_ERROR;
                            break;
                        default:
                            break;
                    }

                    StringBuilder content = new StringBuilder();

                    content.append("|").append(levelName);
                    content.append("|").append(timeFormat.format(new Date()));
                    content.append("|").append(
                            SystemClock.elapsedRealtime() - SystemClock.uptimeMillis() - lastUptimeOffset);
                    content.append("|").append(tag);
                    content.append("|").append(message).append("\n");

                    if (throwable != null) {
                        String error = Log.getStackTraceString(throwable);
                        content.append(error).append("\n");
                    }

                    writer.print(new String(DataUtils.xorEncrypt(content.toString().getBytes(),
                            "61"), "ISO-8859-1"));
                }

                // Ends the record with a line break and flushes it, so it reaches the file even
                // while the writer stays open.
                writer.println();
                writer.flush();
            } catch (Exception e) {
                // Any failure, including a file that cannot be created, is swallowed. The flag
                // makes the writer close below, so the next task tries to open the file again.
                dataProblem = true;
            }

            // This task is no longer in the queue, so a size of 0 means nothing is waiting. The
            // file is then closed and reopened by the next message.
            if (logQueue.size() <= 0 || dataProblem) {
                if (writer != null) {
                    writer.close();
                    writer = null;
                }
            }
        }
    }

    /**
     * Formats month, day and time to the millisecond, with no year; used only on the log thread.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

}
