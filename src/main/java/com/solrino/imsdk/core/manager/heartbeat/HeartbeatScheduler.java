/*
 * Runs heartbeat tasks once after a delay on one shared scheduler thread, keeping at most one
 * pending run per task object. schedule cancels any earlier future for the task, queues a new one
 * and records it in pending. When the run fires, it checks under the scheduler's lock that it is
 * still the recorded future, removes it, then calls the task. cancel and cancelAll drop entries
 * and cancel their futures without interrupting a task already running.
 */
package com.solrino.imsdk.core.manager.heartbeat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 在进程内的定时线程上执行心跳任务，每个任务同一时刻只保留一次待执行。
 */
public class HeartbeatScheduler {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<HeartbeatTask, ScheduledFuture<?>> pending = new ConcurrentHashMap<>();

    private static class Holder {
        static final HeartbeatScheduler instance = new HeartbeatScheduler();
    }

    public static HeartbeatScheduler getInstance() {
        return Holder.instance;
    }

    /**
     * Runs the task once after delayMs, replacing a run of the same task still waiting.
     */
    public synchronized void schedule(final HeartbeatTask task, long delayMs) {
        cancel(task);
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        self[0] = executor.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (HeartbeatScheduler.this) {
                    // The lock makes this check sound. A run due at once still waits here until
                    // schedule has stored self[0] in pending. A run that was replaced or cancelled
                    // meanwhile finds another future or none, and returns.
                    if (pending.get(task) != self[0]) {
                        return;
                    }
                    pending.remove(task);
                }
                // The task runs outside the lock, so schedule and cancel calls from other threads
                // never wait for a heartbeat to finish.
                task.run();
            }
        }, Math.max(0, delayMs), TimeUnit.MILLISECONDS);
        pending.put(task, self[0]);
    }

    public synchronized void cancel(HeartbeatTask task) {
        ScheduledFuture<?> future = pending.remove(task);
        if (future != null) {
            future.cancel(false);
        }
    }

    public void cancelAll() {
        for (HeartbeatTask task : pending.keySet()) {
            cancel(task);
        }
    }
}
