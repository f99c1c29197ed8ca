/*
 * Base for channel publishers that register themselves once Spring hands them the application
 * context. It fetches the generic registry bean named publisherProxy and files the publisher under
 * its own channel and rule type.
 */
package com.brasanor.cube.notifier.starter.publisher;

import com.brasanor.cube.notifier.starter.proxy.PublisherProxy;
import com.brasanor.cube.notifier.starter.rule.IRulePublisherChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public abstract class AbstractPublisher<RULE> implements DynamicRulePublisher<RULE>, ApplicationContextAware {

    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractPublisher.class);
    protected ApplicationContext applicationContext;
    protected PublisherProxy<RULE> publisher;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
        if (publisher==null) {
            // The lookup is by name because the REST and Nacos proxies also extend PublisherProxy,
            // so a lookup by type alone would match more than one bean.
            publisher = this.applicationContext.getBean("publisherProxy", PublisherProxy.class);
        }
        if (publisher != null) {
            // key() and rulePublisherChannel() must already return non-null values here, because
            // register calls channel() and type() on them.
            LOGGER.info("注册渠道规则发布器代理:{}-{}", rulePublisherChannel(), key());
            publisher.register(rulePublisherChannel(), this);
        }
    }

    /**
     * @return 发布器所属渠道(nacos,rest)
     */
    public abstract IRulePublisherChannel rulePublisherChannel();
}
