/*
 * Scans the Spring bean factory for message-processor beans that carry an @MQDesc annotation and
 * turns each into a registration record of topic, consumer, tag, message type and bean. Spring
 * must inject the bean factory and environment through the Aware callbacks before
 * getMQProcessorRegisters runs, because that method reads both. Topic and tag come from the
 * annotation with property placeholders resolved, and a blank topic falls back to the registry's
 * single or publish topic.
 */
package com.brasanor.cube.plugin.mq.impl;

import com.brasanor.cube.plugin.mq.IMQConsumerRegister;
import com.brasanor.cube.plugin.mq.MQProcessorRegisterDto;
import com.brasanor.cube.plugin.mq.TopicRegistryVo;
import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.aop.support.AopUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;

public class DefaultMQConsumerRegister implements EnvironmentAware, BeanFactoryAware, IMQConsumerRegister {

  private ListableBeanFactory beanFactory;
  private final TopicRegistryVo topicRegistryVo;
  private final MessageRegistryVo registryVo;
  /**
   * Default consumer name handed to CommonsMqHelper.parseConsumer for each annotated bean.
   */
  private final String consumer;
  private Environment environment;

  public DefaultMQConsumerRegister(MessageRegistryVo registryVo,
      TopicRegistryVo topicRegistryVo, String consumer) {
    this.registryVo = registryVo;
    this.topicRegistryVo = topicRegistryVo;
    this.consumer = consumer;
  }


  /**
   * 获取注册的MQ监听
   */
  @Override
  public List<MQProcessorRegisterDto> getMQProcessorRegisters() {
    List<MQProcessorRegisterDto> registeredProcessorList = new ArrayList<>();
    Collection<IMessageProcessor> messageProcessors = beanFactory.getBeansOfType(IMessageProcessor.class).values();
    for (IMessageProcessor bean : messageProcessors) {
      // Proxies are unwrapped to their target class because a proxy class need not carry the
      // target's @MQDesc; beans without the annotation are skipped.
      Class<?> beanClass = AopUtils.isAopProxy(bean) ? AopProxyUtils.ultimateTargetClass(bean) : bean.getClass();
      MQDesc mqDesc = beanClass.getAnnotation(MQDesc.class);
      if (null == mqDesc) {
        continue;
      }
      String topic = mqDesc.topic();
      // resolvePlaceholders leaves unresolvable placeholders that have no default unchanged, so a
      // missing property yields the literal placeholder text as the topic.
      topic = environment.resolvePlaceholders(topic);
      String consumer = mqDesc.consumer();
      consumer = CommonsMqHelper.parseConsumer(registryVo, consumer, this.consumer);
      String tag = mqDesc.tag();
      tag = environment.resolvePlaceholders(tag);
      String msgType = mqDesc.msgType();
      // msgType is not placeholder-resolved; only exactly 'single' selects the single topic, and
      // any other value, such as 'publish' or 'Single', selects the publish topic.
      if (StringUtils.isBlank(topic)) {
        if ("single".equals(mqDesc.msgType())) {
          topic = topicRegistryVo.getSingleTopic();
        } else {
          topic = topicRegistryVo.getPublishTopic();
        }
      }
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
    // The cast throws ClassCastException if the container's factory is not a ListableBeanFactory.
    this.beanFactory = (ListableBeanFactory) beanFactory;
  }

  public ListableBeanFactory getBeanFactory() {
    return this.beanFactory;
  }

  @Override
  public void setEnvironment(Environment environment) {
    this.environment = environment;
  }

  public Environment getEnvironment() {
    return environment;
  }
}
