/*
 * Appends timestamped, caller-tagged log lines to log.txt in a Log folder under the app's external
 * cache directory, or the internal cache when external is unavailable, and lets the user share
 * that file through a send intent. A lazily created singleton's constructor makes the folder and
 * file, emptying the file when it is over the size cap. saveLogToFile builds the caller prefix on
 * the calling thread, then hands a new task to a single background thread that formats, buffers
 * and writes the line. shareLogFile exposes the same file through a FileProvider URI.
 */
package com.rensanex.smart.smarthome.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.rensanex.smart.smarthome.MyApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Description:把日志存入sd卡并分享
 */
public class SaveLogUtil {
    private static ExecutorService executorService;
    private static MyRunnable myRunnable;
    private static volatile SaveLogUtil saveLogUtil;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes; a log file longer than this is emptied instead of
     * appended to.
     */
    private final int FILE_SIZE = 100 * 1024 * 1024;
    /**
     * Zero means any non-empty buffer passes the length check in run, so every line is written to
     * disk by the same task that formats it.
     */
    private final int CACHE_SIZE = 0;

    private static final String TAG = "SaveLogUtil";
    /**
     * Computed once at class load, so MyApplication's context must already be available when this
     * class is first used.
     */
    private static final String PATH = getLogBaseDir().getPath() + File.separator + "/Log/";

    private static File getLogBaseDir() {
        File dir = MyApplication.getContext().getExternalCacheDir();
        return dir != null ? dir : MyApplication.getContext().getCacheDir();
    }

    /**
     * SimpleDateFormat is not thread-safe; here it is used only inside run, which executes on the
     * single executor thread.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

    /**
     * Shared by all task instances; appends and resets happen on the one executor thread, which
     * keeps lines in submission order.
     */
    private StringBuffer tempContent = new StringBuffer();

    private class MyRunnable implements Runnable {

        private String logType;
        private String content;

        public void setArgs(String logType, String content) {
            this.logType = logType;
            this.content = content;
        }


        @Override
        public void run() {
            // If the file was removed after construction, the line is dropped and only a debug
            // message is logged; nothing here recreates the file.
            File file = new File(PATH + "log.txt");
            if (!file.isFile()) {
                Log.d(TAG, "Log File not exist!");
                return;
            }
            try {
                // When over the cap the file is truncated to empty and this call's line is not
                // written; the next call appends to the emptied file.
                if (file.length() > FILE_SIZE) {
                    FileWriter fileWriter = new FileWriter(file, false);
                    fileWriter.write("");
                    fileWriter.flush();
                    fileWriter.close();
                } else {
                    long time = System.currentTimeMillis();
                    java.sql.Date sDate = new Date(time);
                    // 得到当前时间
                    String date = sdf.format(sDate);
                    // Example: type "E" and content "Main.onCreate(): boot" give
                    // "<time>:E:Main.onCreate(): boot" plus a newline.
                    content = date + ":" + logType + ":" + content + "\n";
                    tempContent.append(content);
                    if (tempContent.length() > CACHE_SIZE) {
                        FileWriter fileWriter = new FileWriter(file, true);
                        BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
                        bufferedWriter.write(tempContent.toString());
                        bufferedWriter.flush();
                        bufferedWriter.close();
                        // Clearing only after a successful write keeps lines from being written
                        // twice; after an IOException the buffer keeps them and they go out with
                        // the next line.
                        tempContent.setLength(0);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private SaveLogUtil() {
        File savePath = new File(PATH);
        if (!savePath.exists()) {
            savePath.mkdirs();
        }

        File file = new File(PATH + "log.txt");
        try {
            if (file.exists()) {
                // Same cap as run: an oversized file left from an earlier session is replaced by
                // an empty one.
                if (file.length() > FILE_SIZE) {
                    file.delete();
                    file.createNewFile();
                }
            } else {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static SaveLogUtil getInstance() {
        if (saveLogUtil == null) {
            synchronized (SaveLogUtil.class) {
                if (saveLogUtil == null) {
                    saveLogUtil = new SaveLogUtil();
                }
            }
        }
        return saveLogUtil;
    }

    /**
     * 把日志存到文件中
     *
     * @param message
     */
    public void saveLogToFile(String flag, String message) {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        if (myRunnable == null) {
            myRunnable = new MyRunnable();
        }

        // A fresh task per call holds its own arguments, so queued calls never overwrite each
        // other's flag and message.
        MyRunnable runnable = new MyRunnable();
        // createMessage must run here on the caller's thread, because inside run the stack would
        // belong to the executor.
        runnable.setArgs(flag, createMessage(message));
        executorService.execute(runnable);
    }

    /**
     * 在log前面添加类名、方法名
     */
    private static String createMessage(String text) {
        // Frame 0 is createMessage and 1 is saveLogToFile, so index 3 is the method that called
        // saveLogToFile's direct caller.
        StackTraceElement element = new Throwable().getStackTrace()[3];
        String fullClassName = element.getClassName();
        // lastIndexOf returns -1 when there is no dot, so adding 1 keeps the whole name.
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = element.getMethodName();

        // 在log前面添加类名、方法名,方便查找
        return className + "." + methodName + "(): " + text;
    }

    /**
     * 分享log日志文件
     */
    public void shareLogFile(AppCompatActivity mAct) {
        Uri fileUri = null;
        File file = new File(PATH + "log.txt");
        if (file.exists()) {
            // The authority must match a provider declared as the package name plus
            // ".fileprovider" that covers this path, or getUriForFile throws.
            fileUri = FileProvider.getUriForFile(mAct, mAct.getPackageName() + ".fileprovider", file);
        }
        // With no log file nothing is shared and the method returns silently.
        if (fileUri == null) return;
        mAct.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION); // 赋予微信读的权限
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 类型
        intent.putExtra(Intent.EXTRA_STREAM, fileUri); // 需要发送的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 赋予临时读写的权限
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 使用另外一个任务栈打开分享界面
        mAct.startActivity(intent);
    }
}
