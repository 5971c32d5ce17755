/*
 * Draws ids by atomically incrementing the Redis counter tt:id: plus key, one counter per key;
 * stringRedisTemplate must be set before use.
 */
package com.bratalix.helpers;

import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * redis 自增id，每个名称一个计数器
 */
public class TTRedisIdWorker {
    public static StringRedisTemplate stringRedisTemplate;

    public static long nextId(String key) {
        return stringRedisTemplate.opsForValue().increment("tt:id:" + key);
    }
}
