package com.brasanor.cube.starter.bundle.materiel.consumer.enums;

/**
 * Lifecycle of one pull record; the names are persisted as status strings via name(), so renaming
 * a constant changes stored values.
 */
public enum AppStartedPullStatus {
    DOING, // 执行中
    FAILED, // 执行失败
    DONE, // 执行完成
}
