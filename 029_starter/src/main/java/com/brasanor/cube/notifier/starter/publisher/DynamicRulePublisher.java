/*
 * Contract for a publisher: publish sends one rule and may throw, and key names the rule type
 * under which the proxy files it.
 */
package com.brasanor.cube.notifier.starter.publisher;

import com.brasanor.cube.notifier.starter.rule.IRuleType;

/**
 * 规则发布器(nacos，rest渠道实现),通过PublisherProxy注册和发布
 */
public interface DynamicRulePublisher<T> {

    void publish(T rule)throws Exception;

    IRuleType key();
}
