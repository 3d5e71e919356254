/*
 * Keeps two executors built by one daemon-thread factory: a cached pool that runs tasks, and a
 * single-thread scheduler that only waits out a delay before passing the task to the pool. Every
 * delayed method funnels into executeDelayed.
 */
package com.solrino.base.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's background threads: tasks run at once, or after a delay in milliseconds.
 */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    private final ExecutorService executor;
    private final ScheduledExecutorService scheduler;

    private ThreadPool() {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                // The counter is shared by both executors, so names stay unique across them.
                // Daemon threads do not hold the process open.
                Thread t = new Thread(r, "app-pool-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        };
        // A new thread starts whenever none is idle, so tasks are not queued behind each other.
        executor = Executors.newCachedThreadPool(factory);
        scheduler = Executors.newSingleThreadScheduledExecutor(factory);
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void execute(Runnable task, long delayMs) {
        executeDelayed(task, delayMs);
    }

    public void executeDelayed(Runnable task, long delayMs) {
        // Handing off to the pool keeps a long task from holding the lone scheduler thread and
        // delaying other timed tasks.
        scheduler.schedule(() -> executor.execute(task), delayMs, TimeUnit.MILLISECONDS);
    }

    public void postDelayed(Runnable task, long delayMs) {
        executeDelayed(task, delayMs);
    }

    public void schedule(Runnable task, long delayMs) {
        executeDelayed(task, delayMs);
    }
}
