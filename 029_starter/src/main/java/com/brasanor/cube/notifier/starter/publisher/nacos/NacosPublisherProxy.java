/*
 * Nacos-channel view of the registry. Both methods pin the channel to NACOS, so callers give only
 * the rule type and the rule. Entries go into this instance's own map, separate from the generic
 * publisherProxy bean.
 */
package com.brasanor.cube.notifier.starter.publisher.nacos;

import com.brasanor.cube.notifier.starter.proxy.PublisherProxy;
import com.brasanor.cube.notifier.starter.publisher.DynamicRulePublisher;
import com.brasanor.cube.notifier.starter.rule.IRuleType;
import com.brasanor.cube.notifier.starter.rule.RulePublisherChannelEnum;

/**
 * nacos发布器代理
 */
public class NacosPublisherProxy<T>  extends PublisherProxy<T> {

    public void register(DynamicRulePublisher<T> rulePublisher){
        super.register(RulePublisherChannelEnum.NACOS,rulePublisher);
    }

    public void publish(IRuleType ruleType, T rule){
        super.publish(RulePublisherChannelEnum.NACOS,ruleType,rule);
    }
}
