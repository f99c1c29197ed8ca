/*
 * Two-level registry that routes a rule to a publisher first by channel name and then by rule type
 * name. Publishers add themselves through register during Spring startup, and publish later looks
 * up the pair and hands the rule over. Lookups use only the strings returned by channel() and
 * type(), not object identity.
 */
package com.brasanor.cube.notifier.starter.proxy;

import com.brasanor.cube.notifier.starter.publisher.DynamicRulePublisher;
import com.brasanor.cube.notifier.starter.rule.IRulePublisherChannel;
import com.brasanor.cube.notifier.starter.rule.IRuleType;
import com.google.common.collect.Maps;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 规则发布器代理
 */
public class PublisherProxy<T> {

    private static final Logger logger = LoggerFactory.getLogger(PublisherProxy.class);
    //<渠道,<规则类型,发布器>>
    private Map<String, Map<String, DynamicRulePublisher<T>>> map = Maps.newHashMap();

    /**
     * 注册发布器
     *
     * @param rulePublisherChannel 渠道
     * @param rulePublisher        规则发布器
     */
    public void register(IRulePublisherChannel rulePublisherChannel, DynamicRulePublisher<T> rulePublisher) {
        Map<String, DynamicRulePublisher<T>> ruleMap = map.get(rulePublisherChannel.channel());//获取渠道对应的发布器
        if (ruleMap == null) {
            ruleMap = Maps.newHashMap();
            map.put(rulePublisherChannel.channel(), ruleMap);//不存在发布器则注册一个空的
        }
        // A second publisher with the same channel and type replaces the earlier one.
        ruleMap.put(rulePublisher.key().type(), rulePublisher);//注册发布器
    }

    /**
     * 规则发布
     * @param rulePublisherChannel 渠道
     * @param ruleType             规则类型
     * @param rule                 规则
     */
    public void publish(IRulePublisherChannel rulePublisherChannel, IRuleType ruleType, T rule) {
        // Exceptions from the lookup or from the publisher are logged rather than thrown, so
        // callers get no failure signal back.
        try {
            Map<String, DynamicRulePublisher<T>> ruleMap = map.get(rulePublisherChannel.channel());//获取渠道对应的发布器
            if (ruleMap != null) {
                DynamicRulePublisher<T> rulePublisher = ruleMap.get(ruleType.type());//获取规则适配的发布器
                // A missing channel and a missing type both only log a warning, and the rule is
                // dropped.
                if (rulePublisher == null) {
                    logger.warn("发布规则异常终止，不存在适配该规则类型[{}]的规则发布器", ruleType.type());
                } else {
                    rulePublisher.publish(rule);//执行发布
                }
            } else {
                logger.warn("发布规则异常终止，不存在该渠道[{}]的发布器", rulePublisherChannel.channel());
            }
        } catch (Exception e) {
            logger.warn("发布规则异常", e);
        }
    }
}
