/*
 * One scheduled tick: increments the timer's run count, passes it to the callback, and destroys
 * the timer once a nonzero life is reached.
 */
package com.rensanex.smart.smarthome.util.timer;

import java.util.TimerTask;

/**
 * 扩展定时任务
 */
public class ExTimerTask extends TimerTask {

	ExTimer mTimer;
	
	public ExTimerTask(ExTimer timer) {
		mTimer = timer;
	}
	
	@Override
	public void run() {
		mTimer.setLifeCount(mTimer.getLifeCount()+1);
		
		if(mTimer.getiExTimer()!=null)
			mTimer.getiExTimer().run(mTimer.getName(), mTimer.getLifeCount());
		if(mTimer.getLife() == 0){//无限循环
		}else{
			if(mTimer.getLifeCount()>= mTimer.getLife()){//运行次数超过 生命周期时候 注销
				mTimer.destroy();
			}
			
		}
		
	}

}
