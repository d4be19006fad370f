/*
 * Stand-in for the app-start task library's executors (not served in the Maven registry here): a
 * shared pool for CPU-bound work.
 */
package com.wxy.appstartfaster.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The shared executors. */
public final class TaskExceutorManager {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /** Between 2 and 4 threads, one fewer than the cores. */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    private static volatile TaskExceutorManager sInstance;

    private final ThreadPoolExecutor cpuExecutor;

    private TaskExceutorManager() {
        final AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, "start-task-cpu-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        cpuExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 5, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
        cpuExecutor.allowCoreThreadTimeOut(true);
    }

    public static TaskExceutorManager getInstance() {
        if (sInstance == null) {
            synchronized (TaskExceutorManager.class) {
                if (sInstance == null) {
                    sInstance = new TaskExceutorManager();
                }
            }
        }
        return sInstance;
    }

    /** A fixed pool sized to the cores, for CPU-bound work; tasks beyond its threads queue up. */
    public ThreadPoolExecutor getCPUThreadPoolExecutor() {
        return cpuExecutor;
    }
}
