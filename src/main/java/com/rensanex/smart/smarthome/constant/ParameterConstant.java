/*
 * Collects the keys and codes that the scene, device, weather and message screens pass between
 * each other. The integer codes cover actions, data types, comparison kinds and scene kinds, and
 * most string keys simply equal their own field names. LAN_MODE is the only field that is not
 * final. It is volatile, so a write on one thread is seen by later reads on other threads.
 */
package com.rensanex.smart.smarthome.constant;

/**
 * The ACTION_* codes run from 0 to 5 with no gaps, so one int tells whether a one-key, auto or
 * default scene is being edited or added. ACTION_EDIT_AUTO is 1 while SCENE_TYPE_AUTO is 2, so
 * these two sets cannot be swapped for each other.
 */
public class ParameterConstant {
    //编辑一键场景
    public static final int ACTION_EDIT_ONE_KEY = 0;
    //编辑智能场景
    public static final int ACTION_EDIT_AUTO = 1;
    //编辑默认场景
    public static final int ACTION_EDIT_DEFAULT = 2;
    //添加一键场景
    public static final int ACTION_ADD_ONE_KEY = 3;
    //添加智能场景
    public static final int ACTION_ADD_AUTO = 4;
    //添加场景
    public static final int ACTION_ADD_SCENE = 5;

    //手机局域网模式
    public static volatile boolean LAN_MODE = false;

    //场景id
    public static final String SCENE_ID = "SCENE_ID";
    public static final String SCENE_DATA_TYPE = "SCENE_DATA_TYPE";

    public static final String EVENT_BEAN = "EVENT_BEAN";
    public static final String DEVICE_SELECT_LIST = "DEVICE_SELECT_LIST";
    public static final String DEVICE_SELECT = "DEVICE_SELECT";
    public static final String DEVICE_TARGET_BEAN = "DEVICE_TARGET_BEAN";
    public static final String ADD_SCENE_COMMON_BEANS = "ADD_SCENE_COMMON_BEANS";
    //设备功能列表
    public static final String DEVICE_FUNCATION_BEAN = "DEVICE_FUNCATION_BEAN";

    public static final String DELAY_TIME = "DELAY_TIME";

    public static final String AUTO_TIME_AREA = "AUTO_TIME_AREA";


    //0代表添加 1代表编辑
    public static final int OPEARTION_ADD = 0;
    public static final int OPEARTION_EDIT = 1;

    /**
     * The field name and its value differ: SCENE_COMMON_BEAN holds "ADD_SCENE_COMMON_BEAN". It
     * differs from ADD_SCENE_COMMON_BEANS only by the plural, so the two keys stay separate.
     */
    public static final String SCENE_COMMON_BEAN = "ADD_SCENE_COMMON_BEAN";

    public static final String ROOM_ID = "ROOM_ID";

    public static final String SCENE_ICON = "SCENE_ICON";

    public static final String ADDSCENE_BEAN = "ADDSCENE_BEAN";

    public static final String EFFECT_TIME_TYPE = "EFFECT_TIME_TYPE";

    public static final String EXECUTE_CYCLE = "EXECUTE_CYCLE";

    //存放设置的属性值
    public static final String DEVICE_CONFIG_MAP = "DEVICE_CONFIG_MAP";

    //数据类型为设备
    public static final int DATATYPE_DEVICE = 1;
    //数据类型为时间
    public static final int DATATYPE_TIMING = 2;
    //数据类型为天气
    public static final int DATATYPE_WEATHER = 3;
    //数据类型为一键场景
    public static final int DATATYPE_ONEKEY_SCENE = 4;

    //等于
    public static final int CONTYPE_EQUAL = 1;
    //大于
    public static final int CONTYPE_GREATE = 3;
    //小于
    public static final int CONTYPE_LESS = 4;

    //数据类型为条件
    public static final int SCENE_DATA_TYPE_CONDITION = 1;
    /**
     * Condition is 1 and command is 2. DATATYPE_DEVICE and DATATYPE_TIMING use the same numbers,
     * so these two sets must not be mixed when a value is read back.
     */
    public static final int SCENE_DATA_TYPE_COMMAND = 2;


    //场景类型-默认场景
    public static final int SCENE_TYPE_DEFAULT = 1;
    //场景类型-智能场景
    public static final int SCENE_TYPE_AUTO = 2;
    //场景类型-一键场景
    public static final int SCENE_TYPE_ONEKEY = 3;

    /**
     * The three codes below reuse 1 to 3 in the same order as SCENE_TYPE_DEFAULT, SCENE_TYPE_AUTO
     * and SCENE_TYPE_ONEKEY, so default, auto and one-key line up in both sets.
     */
    public static final String ACTION_MANAGE_SCENE = "ACTION_MANAGE_SCENE";
    public static final int ACTION_MANAGE_SCENE_DEFAULT = 1;
    public static final int ACTION_MANAGE_SCENE_AUTO = 2;
    public static final int ACTION_MANAGE_SCENE_ONEKEY = 3;

    //场景页面 点击开启关闭场景的广播 code
    public static final String ACTION_SCENE_TOGGLE = "ACTION_SCENE_TOGGLE";

    //天气当前不支持的
    public static final String WEATHER_UNENABLE_LIST = "WEATHER_UNENABLE_LIST";

    //********************************免打扰模式参数***************************************
    public static final String NO_DISTRUBSETTING_DATA = "NO_DISTRUBSETTING_DATA";
    public static final String NO_DISTRUBSETTING = "NO_DISTRUBSETTING";
    public static final String NO_DISTRUB_PERIOD_BEAN = "NO_DISTRUB_PERIOD_BEAN";
    //********************************短信提醒消息设置参数***************************************
    public static final String NEWS_CENTER_SMS_SETTING_PHONENUMBER = "NEWS_CENTER_SMS_SETTING_PHONENUMBER";
    public static final String NEWS_CENTER_SMS_SETTING = "NEWS_CENTER_SMS_SETTING";
    public static final String NEWS_CENTER_SETTING_ID = "NEWS_CENTER_SETTING_ID";

}
