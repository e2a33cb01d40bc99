/*
 * Wraps a java.util.Timer that runs an ExTimerTask repeatedly and counts its runs toward an
 * optional limit. Construction schedules the first task at once: it first runs after startDelay
 * milliseconds, then every period milliseconds. stop, start, refresh and setPeriod cancel or
 * replace the task on the same Timer. Once destroy clears mTimer, those four methods return
 * without doing anything.
 */
package com.rensanex.smart.smarthome.util.timer;

import java.util.Timer;

/**
 * 扩展定时器
 */
public class ExTimer {

    private String name;//定时器名字

    private int life;//定时器存活期间运行次数 （0为无限运行）
    /**
     * Incremented by ExTimerTask before each callback and compared against life to end the timer.
     */
    private int lifeCount;//存活的运行次数

    private long startDelay;//启动延时
    private long period;//间隔时间

    private IExTimer iExTimer;//定时器回调函数
    private Timer mTimer;//JDK定时器
    private ExTimerTask mTimerTask;//定时器任务
    private boolean mStartFlag;//运行标志

    /**
     * 构造函数
     * @param timer_name 定时器名字
     * @param timer_life 生命周期（0-无限循环）
     * @param delay 启动延时
     * @param period 间隔时间
     * @param inter 回调执行函数
     */
    public ExTimer(String timer_name,int timer_life,int delay,int period,IExTimer inter) {
        this.name = timer_name;
        this.life = timer_life;
        this.period = period;
        this.startDelay = delay;
        this.iExTimer = inter;
        this.lifeCount = 0;

        mTimer = new Timer();

        mTimerTask = new ExTimerTask(this);

        mTimer.schedule(mTimerTask, this.startDelay, this.period);
        mStartFlag = true;
    }

    public int getLifeCount() {
        return lifeCount;
    }

    public void setLifeCount(int lifeCount) {
        this.lifeCount = lifeCount;
    }


    public IExTimer getiExTimer() {
        return iExTimer;
    }

    public void setiExTimer(IExTimer iExTimer) {
        this.iExTimer = iExTimer;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public int getLife() {
        return life;
    }

    public void setLife(int life) {
        this.life = life;
        // Resetting the count makes the new life count runs from now, not from construction.
        this.lifeCount = 0;
    }


    public long getPeriod() {
        return period;
    }


    public synchronized void setPeriod(int period) {
        this.period = period;
        if(mTimer==null)
            return ;

        // A cancelled TimerTask cannot be scheduled again, so a fresh ExTimerTask is made. The
        // first run after this waits a full period.
        mTimerTask.cancel();

        mTimerTask = new ExTimerTask(this);

        mTimer.schedule(mTimerTask, this.period, this.period);
        mStartFlag = true;
    }

    /**销毁定时器*/
    public void destroy()
    {
        synchronized (this) {
            if(mTimer!=null) {
                mTimerTask.cancel();
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
        }
        // This runs outside the lock and on every call, so the callback is told even if the timer
        // was already destroyed.
        iExTimer.destory(this.name);
    }

    /**启动定时器*/
    public synchronized void start()
    {
        if(mTimer==null)
            return ;

        if(mStartFlag==false){

            mTimerTask = new ExTimerTask(this);

            // Resumes with period as the first delay. startDelay applies only to the schedule made
            // in the constructor.
            mTimer.schedule(mTimerTask, this.period, this.period);
            mStartFlag = true;
        }

    }

    /**停止定时器*/
    public synchronized void stop()
    {
        if(mTimer==null)
            return ;

        mTimerTask.cancel();
        mStartFlag = false;
    }

    /**更新定时器*/
    public synchronized void refresh()
    {
        if(mTimer==null)
            return ;

        mTimerTask.cancel();

        mTimerTask = new ExTimerTask(this);

        mTimer.schedule(mTimerTask, this.period, this.period);
        mStartFlag = true;
    }


}
