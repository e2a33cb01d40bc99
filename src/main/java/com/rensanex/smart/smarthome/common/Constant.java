package com.rensanex.smart.smarthome.common;

import com.rensanex.smart.smarthome.http.Http;

/**
 * App-wide constants. ID, DEVICE_ID, PRODUCT_ID, IS_GATEWAY and TIMESTAMP are query fragments
 * appended in this order to kDeviceDetailUrl ("?id=1&deviceId=..."); DEVICE_ID, PRODUCT_ID and
 * GATEWAYID also serve as Intent extra keys, so sender and receiver must both use the constant.
 */
public class Constant {

    public static final String ID = "?id=";
    public static final String DEVICE_ID = "&deviceId=";
    public static final String PRODUCT_ID = "&productId=";
    public static final String IS_GATEWAY = "&isGateway=";
    public static final String TIMESTAMP = "&timestamp=";

    //网关设备id (Intent extra, long)
    public static final String GATEWAYID = "gatewayId";

    /**
     * Set when a sensor alarm arrives and cleared by DeviceAlarmWindow; while set, every resumed
     * MVPBaseActivity shows the alarm window again.
     */
    public static volatile boolean isSensorAlram = false;

    // H5 page addresses. They start from the web base URL read when Http loads, and
    // Http.refreshUrl() rebuilds them when the server is switched.
    public static String kWebHomeListUrl = Http.webBaseUrlDebug + "homeModule/";
    public static String kDeviceListUrl = Http.webBaseUrlDebug + "deviceControlDetail/";
    public static String kHomeDeviceDetailUrl = Http.webBaseUrlDebug + "deviceControlDetail/";
    public static String kHomeGatewayDetailUrl = Http.webBaseUrlDebug + "deviceControlDetail/gatewayInfo";
    public static String kDeviceDetailUrl = Http.webBaseUrlDebug + "deviceControlDetail/deviceDetail";
    public static String kGatewayDetailUrl = Http.webBaseUrlDebug + "deviceControlDetail/gatewayInfo";
    public static String kAddScenesUrl = Http.webBaseUrlDebug + "scenes/addScene?isUpdate=0&sceneIconName=0&scenesId=0";
    public static String kCustomSceneDetailUrl = Http.webBaseUrlDebug + "scenes/sceneDetail?isUpdate=1&scenesId=";
    public static String kInnerSceneDetailUrl = Http.webBaseUrlDebug + "scenes/initScene?scenesId=";
}
