package com.rensanex.smart.smarthome.listener;

/**
 * 添加场景条件选择接口
 * 条件主要有：定时任务，设备属性上报，天气触发
 */

public interface OnSelectCondition {
    /**
     * 选择定时任务
     */
    void onSelectTiming();
    /**
     * 选择设备
     */
    void onSelectDevice();
    /**
     * 选择天气
     */
    void onSelectWeather();
}
