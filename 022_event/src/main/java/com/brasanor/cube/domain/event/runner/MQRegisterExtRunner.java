/*
 * Builds one MQ consumer registration per domain-event listener bean found in the bean factory. It
 * first blocks until LocalCache reports domain-event init complete, which
 * PullDomainEventParameterRunner marks by setting LocalCache.DOMAIN_EVENT_INIT_FLAG at the end of
 * its run. Then, for each listener, it reads the listener's generic event DTO type and looks up
 * that DTO's topic and tag parameters. It picks a consumer group and fills an
 * MQProcessorRegisterDto. The bean factory and environment must be set through the aware callbacks
 * before getMQProcessorRegisters runs, or the lookups fail.
 */
package com.brasanor.cube.domain.event.runner;

import com.brasanor.cube.domain.event.cache.LocalCache;
import com.brasanor.cube.domain.event.service.IDomainEventListener;
import com.brasanor.cube.enhance.extension.DomainEventListener;
import com.brasanor.cube.plugin.mq.IMQConsumerRegister;
import com.brasanor.cube.plugin.mq.MQProcessorRegisterDto;
import com.brasanor.cube.plugin.mq.TopicRegistryVo;
import com.brasanor.cube.plugin.mq.impl.CommonsMqHelper;
import com.brasanor.cube.utils.Util;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;
import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.util.CollectionUtils;

public class MQRegisterExtRunner implements EnvironmentAware, BeanFactoryAware, IMQConsumerRegister {

    private static final Logger logger = LoggerFactory.getLogger(MQRegisterExtRunner.class);

    private ListableBeanFactory beanFactory;

    private final TopicRegistryVo topicRegistryVo;

    private final MessageRegistryVo registryVo;

    private final String consumer;

    private Environment environment;

    /**
     * Poll interval in seconds while waiting for the domain-event cache; defaults to 2 when the
     * property is absent.
     */
    @Value("${domain.event.local.cache.load.wait.time:2}")
    private Integer localCacheLoadWaitTime;


    /**
     * The registry, default topic source and default consumer are fixed here and read through the
     * getters during registration.
     */
    public MQRegisterExtRunner(MessageRegistryVo registryVo, TopicRegistryVo topicRegistryVo, String consumer) {
        this.registryVo = registryVo;
        this.topicRegistryVo = topicRegistryVo;
        this.consumer = consumer;
    }

    @Override
    public List<MQProcessorRegisterDto> getMQProcessorRegisters() {
        List<MQProcessorRegisterDto> registeredProcessorList = new ArrayList<>();

        // With no listener beans, an empty list is returned at once, without waiting for the
        // cache.
        Collection<IDomainEventListener> messageProcessors = getBeanFactory().getBeansOfType(IDomainEventListener.class).values();
        if (CollectionUtils.isEmpty(messageProcessors)) {
            return new ArrayList<>();
        }

        // Blocks the calling thread with no timeout; an interrupt is only logged, and polling goes
        // on until LocalCache reports init complete.
        while (!LocalCache.isDomainEventInitCompleted()){
            try{
                TimeUnit.SECONDS.sleep(localCacheLoadWaitTime);
            }catch (InterruptedException e){
                logger.error("等待领域事件本地缓存加载时出错，",e);
            }
        }

        for (IDomainEventListener bean : messageProcessors) {
            // Unwraps AOP proxies so Util.readGenericParamType receives the user class and not the
            // proxy class.
            Class<?> beanClass = AopUtils.isAopProxy(bean)? AopProxyUtils.ultimateTargetClass(bean) : bean.getClass();
            Class<?> parameterClass = Util.readGenericParamType(beanClass);
            // The lookup key is the DTO's canonical class name, which must match a parameter's
            // dtoCode loaded into LocalCache.
            DEParameterChangedDto.DomainEventParameter parameter = LocalCache.getParameterByDtoCode(parameterClass.getCanonicalName());

            // A listener whose DTO has no cached parameter is logged and left out, so it gets no
            // subscription.
            if(null == parameter){
                logger.error("根据事件dto编码找不到领域事件参数，dtoCode：" + parameterClass.getCanonicalName());
                continue;
            }
            String topic = parameter.getTopic();
            String tag = parameter.getTag();

            // This local variable shadows the field; getConsumer() still returns the constructor's
            // default consumer.
            String consumer = null;
            // Every registration built here uses the message type "publish".
            String msgType = "publish";

            // The annotation's consumer value, or an empty string when the class has no
            // annotation, goes to parseConsumer together with the registry and the default
            // consumer.
            if(beanClass.isAnnotationPresent(DomainEventListener.class)){
                consumer = CommonsMqHelper.parseConsumer(getRegistryVo(), beanClass.getAnnotation(DomainEventListener.class).consumer(), getConsumer());
            }else {
                consumer =  CommonsMqHelper.parseConsumer(getRegistryVo(), "", getConsumer());
            }

            // topic 可能会被配置
            if (StringUtils.isBlank(topic)) {
                // A blank cached topic falls back to the publish topic of the TopicRegistryVo.
                topic = getTopicRegistryVo().getPublishTopic();
            }

            // Expands ${...} placeholders from the Spring environment, so a topic of "${a.topic}"
            // with a.topic=orders becomes "orders".
            topic = environment.resolvePlaceholders(topic);

            tag = environment.resolvePlaceholders(tag);

            logger.info("领域事件订阅者注册，topic: {}, consumer: {}, tag: {}, msgType: {}, bean: {}", topic, consumer, tag, msgType, bean.getClass());

            MQProcessorRegisterDto mqProcessorRegisterDto = new MQProcessorRegisterDto();
            mqProcessorRegisterDto.setTopic(topic);
            mqProcessorRegisterDto.setConsumer(consumer);
            mqProcessorRegisterDto.setTag(tag);
            mqProcessorRegisterDto.setMsgType(msgType);
            mqProcessorRegisterDto.setBean(bean);

            registeredProcessorList.add(mqProcessorRegisterDto);
        }

        return registeredProcessorList;
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        // The cast requires a ListableBeanFactory; any other factory type throws
        // ClassCastException here.
        this.beanFactory = (ListableBeanFactory)beanFactory;
    }

    public ListableBeanFactory getBeanFactory() {
        return beanFactory;
    }

    public void setBeanFactory(ListableBeanFactory beanFactory) {
        this.beanFactory = beanFactory;
    }

    public TopicRegistryVo getTopicRegistryVo() {
        return topicRegistryVo;
    }

    public MessageRegistryVo getRegistryVo() {
        return registryVo;
    }

    public String getConsumer() {
        return consumer;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public Integer getLocalCacheLoadWaitTime() {
        return localCacheLoadWaitTime;
    }

    public void setLocalCacheLoadWaitTime(Integer localCacheLoadWaitTime) {
        this.localCacheLoadWaitTime = localCacheLoadWaitTime;
    }

    public static Logger getLogger() {
        return logger;
    }
}
