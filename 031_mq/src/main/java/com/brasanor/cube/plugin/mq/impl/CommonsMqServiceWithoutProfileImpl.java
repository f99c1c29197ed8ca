/*
 * Variant of the profile-renaming MQ service in which topics never get the profile suffix and are
 * only converted from hyphens to underscores and upper-cased. Tags and consumer names still follow
 * the parent's suffixing rule.
 */
package com.brasanor.cube.plugin.mq.impl;

import com.brasanor.cube.plugin.mq.TopicRegistryVo;
import com.brasanor.huieryun.mq.api.IConsumer;
import com.brasanor.huieryun.mq.api.IProducer;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

public class CommonsMqServiceWithoutProfileImpl extends CommonsMqServiceImpl {

  public CommonsMqServiceWithoutProfileImpl(IProducer commonsProducer,
      IConsumer commonsConsumer, MessageRegistryVo registryVo, String profile,
      TopicRegistryVo topicRegistryVo) {
    super(commonsProducer, commonsConsumer, registryVo, profile, topicRegistryVo);
  }


  @Override
  public String parseTopicWithProfile(String topic) {
    // Ignores both the profile and the ignore set, so 'order-paid' always becomes 'ORDER_PAID'; a
    // null topic throws NullPointerException.
    return topic.replace("-","_").toUpperCase();
  }

  @Override
  public String parseTagWithProfile(String tag, String topic) {
    return parseStringWithProfile(tag, topic);
  }

  @Override
  public String parseConsumerWithProfile(String consumer, String topic) {
    return parseStringWithProfile(consumer, topic);
  }

}
