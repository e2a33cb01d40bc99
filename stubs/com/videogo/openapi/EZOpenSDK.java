// Stand-in for the EZVIZ open SDK (com.videogo, not served by Maven Central): only the members
// this app calls, written from the app's callers.
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.ezviz.EzvizCloud;

/**
 * Entry point of the camera cloud (standin.ezviz.EzvizCloud): every call needs an access token it
 * issued (set by the app from the vendor cloud), and only the cameras of that token's account are
 * known, online or offline, encrypted or not; any other serial is refused (400901). Each has one
 * camera, channel 1, at HD level at first; camera levels are kept here.
 */
public class EZOpenSDK {

    private static final String TAG = "EZOpenSDK";
    /** Cloud error: access token missing or expired. */
    static final int ERROR_TOKEN = 110002;
    /** Cloud error: no such camera on the device. */
    static final int ERROR_CAMERA = 120020;
    /** Cloud error: the account holds no device with this serial. */
    static final int ERROR_NO_DEVICE = 400901;

    private static EZOpenSDK instance;
    private static boolean showLog;
    private static boolean p2pEnabled;

    private Application application;
    private String appKey;
    private volatile String accessToken;
    private String apiUrl;
    private String authUrl;
    private final Map<String, EZDeviceInfo> devices = new LinkedHashMap<>();

    private EZOpenSDK() {
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2pEnabled = enable;
    }

    public static boolean initLib(Application application, String appKey) {
        EZOpenSDK sdk = getInstance();
        sdk.application = application;
        sdk.appKey = appKey;
        log("initLib appKey=" + appKey + " p2p=" + p2pEnabled);
        return true;
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setServerUrl(String apiUrl, String authUrl) {
        this.apiUrl = apiUrl;
        this.authUrl = authUrl;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        checkToken();
        return device(deviceSerial);
    }

    /** One page of the account's devices. */
    public List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        checkToken();
        List<EZDeviceInfo> all = new ArrayList<>();
        for (String serial : EzvizCloud.serials(accessToken)) {
            all.add(device(serial));
        }
        int from = Math.min(all.size(), pageIndex * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList(from, to));
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        checkToken();
        camera(deviceSerial, cameraNo);
        log("controlPTZ " + deviceSerial + "/" + cameraNo + " " + command + " " + action + " speed=" + speed);
        return true;
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        checkToken();
        camera(deviceSerial, cameraNo).setVideoLevel(videoLevel);
        return true;
    }

    /** The account's device with this serial, as the cloud holds it now. */
    EZDeviceInfo device(String deviceSerial) throws BaseException {
        int[] state = hasToken() ? EzvizCloud.camera(accessToken, deviceSerial) : null;
        if (state == null) {
            throw new BaseException(new ErrorInfo(ERROR_NO_DEVICE, "device " + deviceSerial + " not found",
                    "check the device serial"));
        }
        synchronized (devices) {
            EZDeviceInfo info = devices.get(deviceSerial);
            List<EZCameraInfo> cameras = info != null ? info.getCameraInfoList() : new ArrayList<>();
            if (info == null) {
                cameras.add(new EZCameraInfo(deviceSerial, 1,
                        EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()));
            }
            info = new EZDeviceInfo(deviceSerial, state[0], state[1], cameras);
            devices.put(deviceSerial, info);
            return info;
        }
    }

    EZCameraInfo camera(String deviceSerial, int cameraNo) throws BaseException {
        for (EZCameraInfo camera : device(deviceSerial).getCameraInfoList()) {
            if (camera.getCameraNo() == cameraNo) {
                return camera;
            }
        }
        throw new BaseException(new ErrorInfo(ERROR_CAMERA, "camera " + cameraNo + " not found on " + deviceSerial,
                "check the channel number"));
    }

    boolean hasToken() {
        return EzvizCloud.validToken(accessToken);
    }

    private void checkToken() throws BaseException {
        if (!hasToken()) {
            throw new BaseException(new ErrorInfo(ERROR_TOKEN, "accessToken invalid or expired",
                    "get a new access token"));
        }
    }

    static void log(String msg) {
        if (showLog) {
            Log.d(TAG, msg);
        }
    }
}
