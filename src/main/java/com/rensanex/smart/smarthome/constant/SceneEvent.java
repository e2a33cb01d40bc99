/*
 * Result codes that the scene and no-disturb screens use to report which setting came back. Each
 * code is a different power of two from 2 up to 8192, written as 4096 * 2, so no two results share
 * a value and none of them is 1.
 */
package com.rensanex.smart.smarthome.constant;

public class SceneEvent {
    //选择场景图标的结果码
    public static final int SELECT_SCENE_BG_RESULT = 4;
    //选择场景的结果码
    public static final int SELECT_SCENE_RESULT = 2;

    //选择天气的结果码
    public static final int SET_WEATHER_RESULT = 16;

    //设置设备状态的结果码
    public static final int SET_DEVICE_TARGET_STATE_RESULT = 8;
    //设置设备目标状态
    public static final int SET_DEVICE_TARGET_STATE = 32;

    //设置设备生效时段
    public static final int SET_EFFECTIVE_PERIOD_RESULT = 64;
    //设置设备执行时间
    public static final int SET_EXE_TIME_RESULT = 128;

    //选择场景房间
    public static final int SELECT_ROOM_RESULT = 256;

    //设置延迟时间的码
    public static final int SET_DELAY_TIME_RESULT = 512;

    //设置条件返回
    public static final int SET_SCENE_CONDITION_RESULT = 1024;

    //设置命令返回
    public static final int SET_SCENE_COMMAND_RESULT = 2048;


    //添加免打扰时段
    public static final int ADD_NO_DISTRUB_PERIOD_RESULT = 4096;

    //选择免打扰设备
    public static final int SET_NO_DISTRUB_DEVICE_RESULT = 4096 * 2;
}
