/*
 * REST channel publisher whose rules are callbacks run against a Feign client of FEIGN_API. Each
 * instance owns its own processor, so publishing only queues the callback there and returns; the
 * HTTP calls happen later on the processor's worker. On context injection it registers in the
 * generic registry and in the RestPublisherProxy bean, both under REST.
 */
package com.brasanor.cube.notifier.starter.publisher.rest;

import com.brasanor.cube.notifier.starter.publisher.AbstractPublisher;
import com.brasanor.cube.notifier.starter.rule.IRulePublisherChannel;
import com.brasanor.cube.notifier.starter.rule.RulePublisherChannelEnum;

import org.springframework.beans.BeansException;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.context.ApplicationContext;

public abstract class AbstractRestPublisher<FEIGN_API> extends AbstractPublisher<AbstractRestRulePublishProcessor.CallBack<FEIGN_API>> {

    protected RestPublisherProxy<FEIGN_API> publisher;
    protected AbstractRestRulePublishProcessor abstractRestRulePublishProcessor;

    public AbstractRestPublisher(Class<FEIGN_API> feignApiClass,RestRibbonConfig restRibbonConfig, String receiverServer, DiscoveryClient discoveryClient) {
        // The processor class is abstract but declares no abstract methods, so an empty anonymous
        // subclass is enough to instantiate it; its constructor already starts the dispatcher.
        abstractRestRulePublishProcessor = new AbstractRestRulePublishProcessor<FEIGN_API>(feignApiClass,restRibbonConfig, receiverServer, discoveryClient) {
        };
    }


    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        super.setApplicationContext(applicationContext);
        this.applicationContext = applicationContext;
        // The processor needs the context to publish a RetryRefreshEvent when a call to an
        // instance fails.
        abstractRestRulePublishProcessor.setApplicationContext(applicationContext);
        if (publisher==null) {
            publisher = this.applicationContext.getBean(RestPublisherProxy.class);
        }
        if (publisher != null) {
            LOGGER.info("注册rest渠道发布器:{}", key());
            publisher.register(this);
        }
    }

    @Override
    public IRulePublisherChannel rulePublisherChannel() {
        return RulePublisherChannelEnum.REST;
    }

    @Override
    public void publish(AbstractRestRulePublishProcessor.CallBack<FEIGN_API> rules) throws Exception {
        abstractRestRulePublishProcessor.process(rules);
    }
}
