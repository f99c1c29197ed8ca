/*
 * Envelope for a rule that is already serialized to JSON, with a timestamp field beside it.
 */
package com.brasanor.cube.notifier.starter.publisher.nacos;

/**
 * 用于规则推送前的规则参数包装
 */
public class NacosRule {

    private long currentTime;

    private String rule;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public NacosRule(String rule) {
        this.rule = rule;
    }

    /**
     * The no-argument constructor lets JSON libraries create the object when reading it back.
     */
    public NacosRule() {}
}
