package com.rensanex.smart.smarthome.listener;

/**
 * 添加一键执行场景操作任务选择接口
 * 操作任务主要有：执行设备，执行联动
 */

public interface OnSelectTask {
    /**
     * 添加一键执行场景-执行设备
     */
    void onSelectDevice();
    /**
     * 添加一键执行场景-执行一健执行联动场景
     */
    void onSelectOnkeyScene();

    /** The one-key task menu's other choices (AddOneKeySceneTaskDialog); the automatic scene's menu has none. */
    default void onSelectArming() {
    }

    default void onSelectDefaultScene() {
    }

    default void onSelectAutoScene() {
    }

    default void onSelectPush() {
    }

    default void onSelectDelay() {
    }
}
