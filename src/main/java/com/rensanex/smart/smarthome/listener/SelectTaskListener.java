package com.rensanex.smart.smarthome.listener;

/**
 * 添加一键执行场景操作任务选择接口
 * 操作任务主要有：执行设备
 */

public interface SelectTaskListener {
    /**
     * 执行设备
     */
    void onSelectOperateDevice();
}
