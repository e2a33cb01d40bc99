/*
 * Storage volume queries for the internal and removable card. The path helpers call
 * StorageManager.getVolumePaths through reflection and take its first or second entry, and
 * getStorageState reflectively asks for a volume's state string. checkSdState reads
 * QueryImageUtil's state for the second volume and reduces it to mounted or not. Every reflective
 * failure is logged and turned into null.
 */
package com.rensanex.smart.smarthome.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * SD卡工具
 */
public class SDCardUtil {
    private static final String TAG = "SDCardUtil";
    public static String getPrimaryStoragePath(Context mContext) {
        try {
            StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = StorageManager.class.getMethod("getVolumePaths");
            String[] result = (String[]) getVolumeList.invoke(mStorageManager);
            // Index 0 is taken as primary; an empty array throws here and is caught, returning
            // null.
            String path = result[0];
            return path;
        } catch (Exception e) {
            Log.e(TAG, "getPrimaryStoragePath() failed", e);
        }
        return null;
    }

    public static String getSecondaryStoragePath(Context mContext) {
        try {
            StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
            Method getVolumeList = StorageManager.class.getMethod("getVolumePaths");
            String[] result = (String[]) getVolumeList.invoke(mStorageManager);

            // A single volume means no removable card, so null is returned rather than reading
            // past the end.
            return (result.length > 1 ? result[1] : null);
        } catch (Exception e) {
            Log.e(TAG, "getSecondaryStoragePath() failed", e);
        }
        return null;
    }

    /**
     * 获取存储状态
     *
     * @param path
     * @param mContext
     * @return
     */
    public static String getStorageState(String path, Context mContext) {

        try {
            StorageManager mStorageManager = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
            Method mGetVolumeStateMethod = StorageManager.class.getMethod("getVolumeState", String.class);
            // Returns the reported state string, such as "mounted"; invocation failures give null.
            String state = (String) mGetVolumeStateMethod.invoke(mStorageManager, path);
            return state;
        } catch (Exception e) {
            Log.e(TAG, "getStorageState() failed", e);
        }
        return null;
    }

    /**
     * 外部存储路径
     *
     * @return
     */
    public String getInnerSDCardPath() {

        // Primary external storage directory from Environment, without any reflective lookup.
        return Environment.getExternalStorageDirectory().getPath();
    }

    public boolean checkSdState() {
        // Goes through QueryImageUtil's singleton, whose constructor supplies the context for the
        // secondary-volume query.
        String sdState = QueryImageUtil.getInstance().getSDState();
        Log.e(TAG, "checkSdState: " + sdState);
        boolean isMounted = false;
        if (sdState == null) {
            isMounted = false;
            Log.e(TAG, "checkSdState: 外置路径为空,SD不存在");
        } else if (sdState.equalsIgnoreCase("mounted")) {
            isMounted = true;
            Log.e(TAG, "checkSdState: SD卡存在,可正常读写");

        } else if (sdState.equalsIgnoreCase("mounted_ro")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: 虽然SD存在，但是为只读状态");

        } else if (sdState.equalsIgnoreCase("removed")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: SD被移除");

        } else if (sdState.equalsIgnoreCase("shared")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: 虽然SD卡存在，但是正与PC等相连接");

        } else if (sdState.equalsIgnoreCase("bad_removal")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: SD卡在挂载状态下被错误取出");
        } else if (sdState.equalsIgnoreCase("checking")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: 正在检查SD卡");

        } else if (sdState.equalsIgnoreCase("nofs")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: 虽然SD卡存在，但其文件系统不被支持");

        } else if (sdState.equalsIgnoreCase("unmountable")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: 虽然SD卡存在，但是无法被挂载");

        } else if (sdState.equalsIgnoreCase("unmounted")) {
            isMounted = false;
            Log.e(TAG, "checkSdState: 虽然SD卡存在，但是未被挂载");

        } else {
            isMounted = false;
            Log.e(TAG, "checkSdState: SD卡异常");

        }

        return isMounted ? true : false;
    }

}
