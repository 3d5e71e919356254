/*
 * Issues process-wide increasing long IDs from one shared atomic counter, so concurrent callers
 * never receive the same value within a run.
 */
package com.solrino.imsdk.core.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * ID 生成器
 * 使用简单的原子递增计数器，基于起始时间戳
 */
public class IdGenerator {

    private static AtomicLong counter;

    // 初始化时获取当前时间戳（秒级）并乘以1000转换为毫秒级
    static {
        // Dropping the milliseconds rounds the seed down to a whole second: loading at 5678 ms
        // seeds 5000, and the first nextId returns 5001.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;
        long startTimestamp = currentTimeSeconds * 1000; // 转换为毫秒级
        counter = new AtomicLong();
        counter.set(startTimestamp);
    }

    /**
     * 生成下一个唯一 ID
     * @return 递增的 ID
     */
    public static long nextId() {
        return counter.incrementAndGet();
    }
}
