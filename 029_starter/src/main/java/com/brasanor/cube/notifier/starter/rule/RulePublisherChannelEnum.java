/*
 * Built-in publishing channels; each one's channel string is exactly its constant name, such as
 * "NACOS".
 */
package com.brasanor.cube.notifier.starter.rule;

public enum RulePublisherChannelEnum implements IRulePublisherChannel{
    NACOS,
    REST,
    MQ,
    REDIS;

    @Override
    public String channel() {
        return this.name();
    }

}
