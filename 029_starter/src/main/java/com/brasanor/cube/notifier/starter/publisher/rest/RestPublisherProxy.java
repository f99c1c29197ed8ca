/*
 * REST-channel view of the registry, where each rule is a callback on a Feign API of type T. Both
 * methods fix the channel to REST and act on this instance's own map, which AbstractRestPublisher
 * fills on startup.
 */
package com.brasanor.cube.notifier.starter.publisher.rest;

import com.brasanor.cube.notifier.starter.proxy.PublisherProxy;
import com.brasanor.cube.notifier.starter.publisher.DynamicRulePublisher;
import com.brasanor.cube.notifier.starter.rule.IRuleType;
import com.brasanor.cube.notifier.starter.rule.RulePublisherChannelEnum;

/**
 * rest发布器代理
 */
public class RestPublisherProxy<T> extends PublisherProxy<AbstractRestRulePublishProcessor.CallBack<T>> {

    public void register(DynamicRulePublisher<AbstractRestRulePublishProcessor.CallBack<T>> rulePublisher){
        super.register(RulePublisherChannelEnum.REST,rulePublisher);
    }

    public void publish(IRuleType ruleType, AbstractRestRulePublishProcessor.CallBack<T> rule){
        super.publish(RulePublisherChannelEnum.REST,ruleType,rule);
    }
}
