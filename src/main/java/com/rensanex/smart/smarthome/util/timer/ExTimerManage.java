package com.rensanex.smart.smarthome.util.timer;

import com.rensanex.smart.smarthome.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ExTimerManage {

	/**
	 * Error codes are negative, so getExtimerLife can return any life of 0 or more on success.
	 */
	public static final int EXTIMER_SUCCESS = 0; // 无错误
	public static final int EXTIMER_NAME_EXIST = -1; // 名字已经存在
	public static final int EXTIMER_NO_EXIST = -2; // 定时器不存在
	public static final int EXTIMER_ARG_ERRO = -3; // 参数错误

	public static final String TAG = "ExTimerManage";
	//定时器列表
	private static List<ExTimer> exTimers = new ArrayList<ExTimer>();

	/**根据名字搜索ExTimer
	 * @param name 定时器名字
	 * @return ExTimer
	 */
	public static ExTimer exTimers_find(String name)
	{

		// Every access locks the list itself. The lock is reentrant, so callers that already hold
		// it can call this.
		synchronized (exTimers) {
			for(int i = 0;i<exTimers.size();i++){
				ExTimer mTimer = exTimers.get(i);
				if(mTimer.getName().equals(name)){
					return mTimer;
				}
			}
		}

		return null;
	}

	/**删除列表中的定时器
	 * @param name 定时器名字
	 */
	private static void exTimers_Delete(String name)
	{
		synchronized (exTimers) {
			ExTimer mTimer = exTimers_find(name);
			if(mTimer!=null)
				exTimers.remove(mTimer);
		}
	}

	/**
	 * 注册扩展定时器
	 * @param name 定时器名字
	 * @param life 运行次数（0-循环运行，不为0的时候按运行次数运行完毕后注销）
	 * @param delay 启动延时
	 * @param period 间隔时间
	 * @param timer_do 回调函数
	 * @return 错误代码
	 */
	public static int registerExTimer(String name,int life,int delay,int period,TimerRun timer_do)
	{
		synchronized (exTimers) {
			// Timer.schedule throws IllegalArgumentException for a negative delay or a
			// non-positive period, so those are refused here first. A life of 0 means run forever.
			if(name==null || life<0 || delay<0 || period <=0 || timer_do==null)
				return EXTIMER_ARG_ERRO;

			// Names are unique, so find returns the only match.
			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer!=null)
				return EXTIMER_NAME_EXIST;

			// Wraps timer_do. destory removes the timer from the list, so a timer that ends its
			// life or is destroyed unregisters itself.
			IExTimer mIExTimer = new IExTimer() {

				@Override
				public void run(String name, int runNum) {
					timer_do.run(name, runNum);
				}

				@Override
				public void destory(String name) {
					LogUtil.v(TAG,"ExTimer "+name+" exit!");
					exTimers_Delete(name);

				}
			};

			// The timer is already running when it is added.
			mExTimer = new ExTimer(name,life,delay,period,mIExTimer);

			LogUtil.v(TAG,"registerExTimer:"+name);


			exTimers.add(mExTimer);
		}

		return EXTIMER_SUCCESS;
	}

	/**
	 * 启动定时器
	 * @param name　定时器名字
	 * @return　错误代码　
	 */
	public static int startExTimer(String name){
		synchronized (exTimers) {
			if(name==null)
				return EXTIMER_ARG_ERRO;

			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer==null)
				return EXTIMER_NO_EXIST;

			mExTimer.start();
		}
		return EXTIMER_SUCCESS;
	}

	/**
	 * 停止定时器
	 * @param name　定时器名字
	 * @return　错误代码　
	 */
	public static int stopExTimer(String name)
	{
		synchronized (exTimers) {
			if(name==null)
				return EXTIMER_ARG_ERRO;

			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer==null)
				return EXTIMER_NO_EXIST;

			mExTimer.stop();
		}
		return EXTIMER_SUCCESS;
	}

	/**
	 * 更新定时器
	 * @param name　定时器名字
	 * @return　错误代码　
	 */
	public static int refreshExTimer(String name)
	{
		synchronized (exTimers) {
			if(name==null)
				return EXTIMER_ARG_ERRO;

			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer==null)
				return EXTIMER_NO_EXIST;

			mExTimer.refresh();
		}

		return EXTIMER_SUCCESS;
	}

	/**
	 * 设置定时器运行间隔
	 * @param name 定时器名字
	 * @param period 间隔时间
	 * @return　错误代码　
	 */
	public static int setExTimerPeriod(String name,int period)
	{
		synchronized (exTimers) {
			if(name==null || period <=0)
				return EXTIMER_ARG_ERRO;

			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer==null)
				return EXTIMER_NO_EXIST;

			mExTimer.setPeriod(period);
		}

		return EXTIMER_SUCCESS;
	}

	/**
	 * 设置定时器生命周期(总运行次数)
	 * @param name 定时器名字
	 * @param life 生命周期
	 * @return　错误代码　
	 */
	public static int setExTimerLife(String name,int life)
	{
		synchronized (exTimers) {
			// A life of 0 is refused here, so a registered timer cannot be switched to run
			// forever.
			if(name==null || life <=0)
				return EXTIMER_ARG_ERRO;

			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer==null)
				return EXTIMER_NO_EXIST;

			mExTimer.setLife(life);
		}
		return EXTIMER_SUCCESS;
	}

	/**
	 * 销毁扩展定时器
	 * @param name　定时器名
	 * @return　错误代码　
	 */
	public static int destoryExTimer(String name){
		synchronized (exTimers) {
			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer==null)
				return EXTIMER_NO_EXIST;

			// destroy calls back into exTimers_Delete, which re-enters this lock.
			mExTimer.destroy();
		}

		return EXTIMER_SUCCESS;
	}

	/**
	 * 获取定时器生命周期
	 * @param name　定时器名
	 * @return　生命周期，定时器不存在时返回错误代码　
	 */
	public static int getExtimerLife(String name)
	{
		synchronized (exTimers) {
			ExTimer mExTimer = exTimers_find(name);

			if(mExTimer==null)
				return EXTIMER_NO_EXIST;

			return mExTimer.getLife();
		}
	}


	/**
	 * 扩展定时器运行接口
	 */
	public interface TimerRun{

		public void run(String name,int runNum);
	}



}
