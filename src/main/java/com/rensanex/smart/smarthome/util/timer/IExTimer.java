/*
 * Callbacks an ExTimer makes on each run and when destroyed.
 */
package com.rensanex.smart.smarthome.util.timer;

public interface IExTimer {
    /**
     * 定时任务
     */
    public void run(String name, int runNum);

    /**
     * 定时器销毁
     */
    public void destory(String name);
}
