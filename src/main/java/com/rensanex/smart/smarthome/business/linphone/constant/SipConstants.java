/*
 * String keys and one version string shared by the SIP call code, most of them names for values
 * passed along with calls. They are compile-time constants, so Java copies each value into the
 * classes that use it, and changing one means recompiling those classes too. Spellings mix
 * camelCase, snake_case and upper case, so a key must always be taken from its constant rather
 * than retyped.
 */
package com.rensanex.smart.smarthome.business.linphone.constant;

public class SipConstants {
    //sip version
    public static final String VERSION = "1.0.0";
    public static final String CALL_OUT_DATA = "callOutData";
    public static final String CALL_TYPE = "callType";
    public static final String CALL_ID = "callId";
    public static final String SIP_ACCOUNT = "sipAccount";
    public static final String DEVICE_ID = "deviceId";
    public static final String DISPLAY_NAME = "displayName";
    public static final String ATTACHED_ID = "attachedId";
    public static final String CALL_SIP_ID = "call_sip_id";

    /**
     * 描述：用于标记传入通话的来源
     */
    public static final String CALL_SOURCE = "call_source";

    /**
     * 描述：用于标识从推送进入的通话
     */
    public static final String IS_FROM_PUSH = "is_from_push";
    public static final String SHOW_DIALOG = "show_dialog";
    public static final String FORM_SIP_ACCOUNT = "form_sip_account";
    /**
     * The value mixes a capital H with underscores, and string keys compare case-sensitively, so
     * every reader and writer must use this exact spelling.
     */
    public static final String HAND_UP_TYPE = "Hand_up_type";
    public static final String COUNT_DOWN = "COUNT";
    public static final String SUPPORT_TALK = "SUPPORT_TALK";
    public static final String IS_MONITORING = "isMonitoring";
    public static final String ENABLE_VIDEO = "enableVideo";
    public static final String ENABLE_AUDIO = "enableAudio";
    public static final String TARGET_DEVICE_NUM = "targetDeviceNum";

    /**
     * 描述：代理设备
     */
    public static final String PROXY_DEVICE_ID = "proxyDeviceId";
    public static final String PROXY_DEVICE_NAME = "proxyDeviceName";
    public static final String PROXY_FLAG = "proxyFlag";
    /**
     * The string here is "switchToTalking", not the constant's name, and the next constant holds
     * "monitorToSwitchVideo", so code must use the constants and not the words in their names.
     */
    public static final String MONITOR_TO_SWITCH_VIDEO = "switchToTalking";
    public static final String MONITOR_TO_SWITCH_VIDEO_VALUE = "monitorToSwitchVideo";
    /**
     * 描述：呼叫方Id、身份类型、名称
     */
    public static final String SENDER_ID = "senderId";
    public static final String SENDER_TYPE = "senderType";
    public static final String SENDER_NAME = "senderName";
    /**
     * 描述：目标用户id、方式
     */
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_TYPE = "targetType";

    /**
     * 描述：control mode
     */
    public static final String USER_ID = "userId";
    /**
     * This key is stored as the short string "mode", not "talkMode".
     */
    public static final String TALK_MODE = "mode";
    public static final String UNLOCK_ID = "unlock_id";
    public static final String UNLOCK_DEVICE = "unlockDevice";
    public static final String RETURN_UNLOCK_RESULT = "returnUnlockResult";
    public static final String QUERY_USER_INFO = "queryUserInfo";
    public static final String QUERY_DEVICE_INFO = "queryDeviceInfo";
    public static final String QUERY_DEVICE_INFO_RESULT = "queryDeviceInfoResult";
    public static final String IOT_CALL_VERSION = "iotCallVersion";

}
