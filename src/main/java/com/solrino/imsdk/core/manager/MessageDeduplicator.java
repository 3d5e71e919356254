/*
 * Detects repeated message numbers within a 60 second window by remembering when each number was
 * first seen. isDuplicate records unseen numbers and reports true only for a repeat less than
 * EXPIRE_MS after the recorded time. After every check it hands the shared map to a single
 * background thread that drops expired entries. One shared instance is reached through
 * getInstance, and clear forgets all numbers.
 */
package com.solrino.imsdk.core.manager;

import com.solrino.imsdk.im.ImLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageDeduplicator {

    /**
     * Message number to System.currentTimeMillis() at first sighting; repeats do not refresh the
     * time, so the window counts from the first sighting.
     */
    private ConcurrentHashMap<Long, Long> sentTimes = new ConcurrentHashMap<>();

    // 超过此时长的记录视为过期
    private final static int EXPIRE_MS = 60000;

    /**
     * One worker thread with an unbounded queue, so cleanups run one after another and never in
     * parallel.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            60L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    private void scheduleCleanup() {
        // Skips submitting while a sweep is running; getActiveCount is an estimate, so an extra
        // task may still be queued, which only repeats the sweep.
        if (executor.getActiveCount() == 0) {
            executor.execute(new CleanupTask(this.sentTimes));
        }
    }

    public static MessageDeduplicator getInstance() {
        return DeduplicatorHolder.instance;
    }

    private static class DeduplicatorHolder {
        static MessageDeduplicator instance = new MessageDeduplicator();
    }

    public void clear() {
        if (null != sentTimes) {
            sentTimes.clear();
        }
    }

    private static class CleanupTask implements Runnable {
        private ConcurrentHashMap<Long, Long> entries;

        public CleanupTask(ConcurrentHashMap<Long, Long> entries) {
            this.entries = entries;
        }

        @Override
        public void run() {
            if (null != this.entries) {
                // The map's iterator tolerates concurrent puts from isDuplicate, and
                // iterator.remove deletes from the live map shared with the deduplicator.
                Iterator<Map.Entry<Long, Long>> iterator = this.entries.entrySet().iterator();
                Map.Entry<Long, Long> entry = null;
                while (iterator.hasNext()) {
                    entry = iterator.next();
                    long time = entry.getValue();
                    // abs also treats an entry as expired when the clock has moved back by a
                    // minute or more.
                    long deltaTime = Math.abs(System.currentTimeMillis() - time);
                    if (deltaTime >= EXPIRE_MS) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    private MessageDeduplicator() {
    }

    public boolean isDuplicate(long msgNo) {
        ImLogger.i("msgId:" + msgNo);
        Long stored = this.sentTimes.get(msgNo);
        if (stored == null) {
            ImLogger.i("!contaicn" + msgNo);
            this.sentTimes.put(msgNo, System.currentTimeMillis());
            this.scheduleCleanup();
            return false;
        } else {
            long time = stored;
            ImLogger.i("time:" + time + " current:" + System.currentTimeMillis());
            // Example: first seen at 0, seen again at 30000 gives true; at 61000 the entry is
            // removed and false returned, and since nothing is re-recorded, the next sighting is
            // stored afresh and also returns false.
            long deltaTime = Math.abs(System.currentTimeMillis() - time);
            if (deltaTime >= EXPIRE_MS) {
                this.sentTimes.remove(msgNo);
                ImLogger.i("!contaicn1");
                this.scheduleCleanup();
                return false;
            } else {
                this.scheduleCleanup();
                ImLogger.i("contaicn");
                return true;
            }
        }
    }
}
