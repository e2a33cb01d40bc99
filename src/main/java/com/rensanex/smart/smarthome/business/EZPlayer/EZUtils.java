package com.rensanex.smart.smarthome.business.EZPlayer;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

/**
 * 萤石设备工具
 */
public class EZUtils {

    /**
     * Picks one camera (channel) of a device by its position in the device's camera list.
     *
     * @param deviceInfo  device from the camera cloud
     * @param cameraIndex position in the camera list, 0 for the first camera
     * @return the camera, or null when the device is null or has no camera at that position
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int cameraIndex) {
        if (deviceInfo == null) {
            return null;
        }
        List<EZCameraInfo> cameraInfoList = deviceInfo.getCameraInfoList();
        if (deviceInfo.getCameraNum() <= cameraIndex || cameraInfoList == null || cameraInfoList.size() <= cameraIndex) {
            return null;
        }
        return cameraInfoList.get(cameraIndex);
    }
}
