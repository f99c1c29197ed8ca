/*
 * Holds Redis key names for retry signals: a shared prefix, and a lock key formed by appending
 * LOCK to it, which gives TRACK_RETRY_SIGNAL_LOCK.
 */
package com.brasanor.cube.component.track.commons.constant;

public class RetryConstant {
    /**
     * 重试信号的redis-key前缀
     */
    public static final String TRACK_RETRY_SIGNAL_KEY_PREFIX = "TRACK_RETRY_SIGNAL_";
    /**
     * 任务锁
     */
    public static final String TRACK_RETRY_SIGNAL_LOCK_KEY = TRACK_RETRY_SIGNAL_KEY_PREFIX + "LOCK";
}
