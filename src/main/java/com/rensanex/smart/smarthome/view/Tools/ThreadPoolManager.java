package com.rensanex.smart.smarthome.view.Tools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background thread pool. initThreadPool is called from several start paths
 * (application, splash, init service) and creates the pool only once; executeRunable creates it
 * on demand too. Idle threads end after 60 s.
 */
public class ThreadPoolManager {

    private static final int POOL_SIZE = Math.max(2, Runtime.getRuntime().availableProcessors() + 1);

    private static volatile ThreadPoolManager instance;

    private ThreadPoolExecutor executor;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the pool unless a running one exists. Tasks beyond POOL_SIZE wait in the queue.
     */
    public synchronized void initThreadPool() {
        if (executor != null && !executor.isShutdown()) {
            return;
        }
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread thread = new Thread(r, "ThreadPoolManager-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Runs the task on the pool.
     */
    public void executeRunable(Runnable runnable) {
        initThreadPool();
        executor.execute(runnable);
    }
}
