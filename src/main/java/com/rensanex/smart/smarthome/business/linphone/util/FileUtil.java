package com.rensanex.smart.smarthome.business.linphone.util;

import java.io.File;

/**
 * File helpers for call snapshots and recordings.
 */
public class FileUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of a file, or of everything under a directory, in the unit sizeType names
     * (1 B, 2 KB, 3 MB, 4 GB). 0 for a missing file.
     */
    public static double getFileOrFilesSize(File file, int sizeType) {
        return convert(sizeOf(file), sizeType);
    }

    /**
     * Deletes a file, or a directory with everything in it. false when nothing was there.
     */
    public static boolean delete(String path) {
        return deleteFile(new File(path));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static double convert(long bytes, int sizeType) {
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024.0;
            case SIZETYPE_MB:
                return bytes / (1024.0 * 1024);
            case SIZETYPE_GB:
                return bytes / (1024.0 * 1024 * 1024);
            default:
                return bytes;
        }
    }

    private static boolean deleteFile(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
