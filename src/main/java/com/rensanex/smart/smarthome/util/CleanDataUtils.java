package com.rensanex.smart.smarthome.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal cache and external cache).
 */
public class CleanDataUtils {

    /**
     * Total size of both cache directories, e.g. "12.34MB"; an empty cache gives "0.00MB". From
     * 1024 MB on the size is given in GB.
     */
    public static String getTotalCacheSize(Context context) {
        long size = FileUtil.getSize(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtil.getSize(external);
        }
        return getFormatSize(size);
    }

    /**
     * Deletes the content of both cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static void deleteContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.delete(child.getAbsolutePath());
            }
        }
    }

    private static String getFormatSize(long bytes) {
        double megaByte = bytes / 1048576d;
        if (megaByte < 1024) {
            return String.format(Locale.ROOT, "%.2fMB", megaByte);
        }
        return String.format(Locale.ROOT, "%.2fGB", megaByte / 1024d);
    }
}
