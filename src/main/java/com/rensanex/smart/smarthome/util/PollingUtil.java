package com.rensanex.smart.smarthome.util;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a task again and again on a Handler's thread at a fixed interval until endPolling. Starting
 * a task that is already polled restarts it with the new interval.
 */
public class PollingUtil {
    private final Handler mHandler;
    private final Map<Runnable, Runnable> mTaskMap = new HashMap<>();

    public PollingUtil(Handler handler) {
        mHandler = handler;
    }

    /**
     * @param runnable         the task
     * @param interval         milliseconds between two runs
     * @param runImmediately   true runs the task at once, false waits one interval first
     */
    public void startPolling(final Runnable runnable, final long interval, boolean runImmediately) {
        endPolling(runnable);
        Runnable task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // Only the task still registered for this runnable reschedules itself.
                if (mTaskMap.get(runnable) == this) {
                    mHandler.postDelayed(this, interval);
                }
            }
        };
        mTaskMap.put(runnable, task);
        if (runImmediately) {
            mHandler.post(task);
        } else {
            mHandler.postDelayed(task, interval);
        }
    }

    public void endPolling(Runnable runnable) {
        Runnable task = mTaskMap.remove(runnable);
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }
}
