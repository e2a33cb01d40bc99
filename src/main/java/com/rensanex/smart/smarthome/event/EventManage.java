/*
 * Posts EventBean objects on the default greenrobot EventBus and defines the int event codes they
 * carry. Each code-taking postEvent overload builds a fresh EventBean from the code and puts at
 * most one payload in a field chosen by its type: arg1 for int, arg2 for String, arg3 for boolean
 * and arg4 for any other Object. The remaining fields keep whatever the EventBean constructor
 * gives them. Subscribers registered on the same default bus receive the object.
 */
package com.rensanex.smart.smarthome.event;

import org.greenrobot.eventbus.EventBus;

public class EventManage {

    /**
     * Posts a caller-built EventBean unchanged, the only overload here that can carry more than
     * one payload field.
     */
    public static void postEvent(EventBean event) {
        EventBus.getDefault().post(event);
    }
    public static void postEvent(int eventcode) {
        EventBean event = new EventBean(eventcode);
        EventBus.getDefault().post(event);
    }
    public static void postEvent(int eventcode, int str) {
        EventBean event = new EventBean(eventcode);
        event.arg1 = str;
        EventBus.getDefault().post(event);
    }
    public static void postEvent(int eventcode, String str) {
        EventBean event = new EventBean(eventcode);
        event.arg2 = str;
        EventBus.getDefault().post(event);
    }
    public static void postEvent(int eventcode, boolean str) {
        EventBean event = new EventBean(eventcode);
        event.arg3 = str;
        EventBus.getDefault().post(event);
    }
    /**
     * Java picks overloads by the most specific match, so a null literal goes to the String
     * overload and lands in arg2. A boxed Integer variable matches this Object overload before
     * unboxing is tried, so it lands in arg4, not arg1.
     */
    public static void postEvent(int eventcode, Object str) {
        EventBean event = new EventBean(eventcode);
        event.arg4 = str;
        EventBus.getDefault().post(event);
    }

    /**
     * Codes run 1 to 35, 38 to 51, 105 to 109 and 111; values 36, 37, 52 to 104 and 110 are not
     * taken here, and a new code must not reuse a taken value.
     */
    public static final int EVENT_1 = 1;
    public static final int EVENT_2 = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;
    public static final int EVENT_5 = 5;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    public static final int EVENT_14 = 14;
    public static final int EVENT_15 = 15;
    public static final int EVENT_16 = 16;
    public static final int TO_LOGIN = 17;
    public static final int GOTO_PAGE = 18;
    public static final int RELOAD_PAGE = 19;
    public static final int SIP_MONITOR = 20;
    public static final int SIP_CALL_RECORD = 21;
    public static final int SIP_CALL_RECORD_DETAIL = 22;
    public static final int GET_DEVICE_INFO = 23;
    public static final int DEVICE_CMD_RESULT = 24;
    public static final int DEVICE_MQTT = 25;
    public static final int GET_DEVICE_ENABLE = 26;
    public static final int POST_HEX_INFO = 27;
    public static final int GET_ACCOUNT_INFO = 28;
    public static final int WEB_REQUEST = 29;
    public static final int GO_SYNC_GATEWAY = 30;//同步网关
    public static final int GO_SCENE_LIST = 31;
    public static final int SHOW_ALERT_WITH_TYPE = 32;
    public static final int HOME_TOGGLE_TO_SCENE = 33;//通知刷新远程情景
    public static final int HOME_TOGGLE_TO_DEVICE = 34;//通知刷新远程设备
    public static final int CONNECT_MQTT = 35;
    public static final int GET_CACHE_INFO = 38;//获取缓存信息
    public static final int IMG_SRC_BASE64 = 39;//图片src
    public static final int NET_MODE_CHANGE = 40;//联网状态变化通知
    public static final int GATEWAY_OFF_LINE = 41;

    public static final int LAN_MODE_DEVICE_RESULT = 42;//局域网设备数据
    public static final int LAN_MODE_DEVICE_STATUS_CHANGE = 43;//局域网设备状态变化通知
    public static final int LAN_MODE_FUNCTION_REPORT = 44;//局域网设备功能上报

    public static final int WEB_GOTO_APP_PAGE = 45;//web跳转到app页面

    public static final int WEB_GO_BACK_PAGE = 46;

    public static final int WEB_OPEN_DATE_DIALOG = 47;//开启日期

    public static final int DEVICE_LIST_ENABLE = 48;

    public static final int DEVICE_HIDE_WAIT = 49;

    public static final int DEVICE_LAN_WEB_CMD_RESULT = 50;//局域网web命令返回结果

    public static final int SCENE_CMD_RESULT = 51;

    public static final int JPUSH_SET_ALIAS = 105;//极光推送设置别名

    public static final int JPUSH_DEVICE_ALARM = 106;//极光推送设备告警

    public static final int SWITCH_HOME = 107;//切换家

    public static final int HOME_LIST_RESULT = 108;//家列表返回值

    public static final int MAIN_RESTART = 109;//首页重启

    public static final int REFRESH_HOME_ROLE = 111;//刷新家里用户的角色权限

}
