/*
 * Returns strictly increasing ids: the clock shifted left 12 bits, or one past the last id when
 * that is not larger.
 */
package com.bratalix.helpers;

/**
 * 雪花id：高位为自 2024-01-01 起的毫秒数，低 12 位为毫秒内序号
 */
public class TTSnowFlakeIdWorker {
    private static long lastId;

    public static synchronized long nextId() {
        return lastId = Math.max(lastId + 1, (System.currentTimeMillis() - 1704067200000L) << 12);
    }
}
