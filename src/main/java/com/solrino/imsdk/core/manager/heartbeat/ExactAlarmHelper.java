/*
 * Schedules heartbeat tasks through HeartbeatScheduler with one shared interval and remembers them
 * so that cancelAll can cancel each one.
 */
package com.solrino.imsdk.core.manager.heartbeat;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 不能设置精确闹钟时代替 AlarmManager：每次 schedule 在 interval 毫秒后执行一次任务。
 */
public class ExactAlarmHelper {
    private final Set<HeartbeatTask> tasks = new CopyOnWriteArraySet<>();
    private long interval;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void schedule(HeartbeatTask task) {
        tasks.add(task);
        // interval is read here, so setInterval affects only later calls, and it is 0 if never
        // set.
        HeartbeatScheduler.getInstance().schedule(task, interval);
    }

    public void cancel(HeartbeatTask task) {
        tasks.remove(task);
        HeartbeatScheduler.getInstance().cancel(task);
    }

    public void cancelAll() {
        // The copy-on-write set iterates a snapshot, so cancel may remove tasks during the loop.
        for (HeartbeatTask task : tasks) {
            cancel(task);
        }
    }
}
