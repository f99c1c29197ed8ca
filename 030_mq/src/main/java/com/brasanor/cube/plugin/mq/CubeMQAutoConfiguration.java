/*
 * Wires the message-queue beans for a Spring Boot application. A default IMQService is built from
 * the MessageProperties registry, and the producer and consumer beans are taken from it. Those two
 * beans, together with the registry, the global profile and the topic registry, make up the
 * primary ICommonsMqService. The runner receives that service and every IMQConsumerRegister in the
 * context, including the default register, whose consumer name comes from
 * CommonsMqHelper.parseConsumer. Per-broker services are added under their own bean names when
 * their property or bean condition matches; each of them builds its own IMQService from its own
 * properties.
 */
package com.brasanor.cube.plugin.mq;

import com.brasanor.cube.plugin.mq.impl.CommonsMqHelper;
import com.brasanor.cube.plugin.mq.impl.CommonsMqServiceImpl;
import com.brasanor.cube.plugin.mq.impl.DefaultMQConsumerRegister;
import com.brasanor.cube.plugin.mq.runner.MQRegisterRunner;
import com.brasanor.huieryun.mq.api.IConsumer;
import com.brasanor.huieryun.mq.api.IMQService;
import com.brasanor.huieryun.mq.api.IProducer;
import com.brasanor.huieryun.mq.api.MQFactory;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Primary;

@Configuration
@EnableConfigurationProperties({ MessageProperties.class, TopicRegistryVo.class,
		// 定义多个不同配置消息类型的配置类
		RocketMessageProperties.class, RabbitMessageProperties.class,
		AliyunMessageProperties.class,KafkaMessageProperties.class })
public class CubeMQAutoConfiguration {

	// 定义log
	private static final Logger logger = LoggerFactory.getLogger(CubeMQAutoConfiguration.class);

	// Holds the MessageProperties bean (prefix brasanor.cube.mq.registryvo); it drives the default
	// service, the default consumer register and consumer-name parsing.
	private final MessageRegistryVo messageRegistryVo;

	// Resolves to an empty string when the property is absent, which makes parseConsumer fall back
	// to the application name.
	@Value("${cube.starter.mq.default.consumer:}")
	private String defaultConsumer;

	// Fallback consumer name, used when no default consumer is configured.
	@Value("${spring.application.name:}")
	private String envModule;

	private final TopicRegistryVo topicRegistryVo;
	
	
	// Defaults to "dev" and is handed to every CommonsMqServiceImpl built here, including the
	// per-broker ones.
	@Value("${cube.global.profile:dev}")
	private String globalProfile;

	public CubeMQAutoConfiguration(MessageProperties messageRegistryVo, TopicRegistryVo topicRegistryVo) {
		this.messageRegistryVo = messageRegistryVo;
		this.topicRegistryVo = topicRegistryVo;
	}

	// The qualifier refers to the bean name "createIMQService", which is taken from the factory
	// method below, so renaming that method breaks this injection.
	@Bean
	@ConditionalOnMissingBean
	public IProducer producerBean(@Qualifier(value = "createIMQService") IMQService createIMQService) {
		return createIMQService.createProducer();
	}

	@Bean
	@ConditionalOnMissingBean
	public IConsumer consumerBean(@Qualifier(value = "createIMQService") IMQService createIMQService) {
		return createIMQService.createConsumer();
	}

	// Only one default IMQService is created, and both producerBean and consumerBean draw from
	// this same instance.
	@Bean
	@ConditionalOnMissingBean
	public IMQService createIMQService() {
		logger.info("messageRegistryVo ： {}", messageRegistryVo);
		return MQFactory.createMQ(this.messageRegistryVo);
	}

	// Marked @Primary so that unqualified ICommonsMqService injection points pick this bean over
	// the named per-broker beans further down.
	@Primary
	@Bean
	@ConditionalOnMissingBean
	public ICommonsMqService commonsMqService(@Qualifier(value = "producerBean") IProducer commonsProducer,@Qualifier(value = "consumerBean") IConsumer commonsConsumer) {
		
		return new CommonsMqServiceImpl(commonsProducer, commonsConsumer, messageRegistryVo, globalProfile, topicRegistryVo);
	}

	// Has no @ConditionalOnMissingBean, so it is always registered and joins any other
	// IMQConsumerRegister beans in the runner's list.
	@Bean
	public IMQConsumerRegister defaultMQConsumerRegister() {
		return new DefaultMQConsumerRegister(messageRegistryVo, topicRegistryVo, getConsumer());
	}

	// springBeanUtil is created first because CommonsMqHelper reads beans and properties through
	// SpringBeanUtil's application context. The runner is created unless cube.starter.mq.enabled
	// is set to a value other than "true".
	@Bean
	@DependsOn(value= {"springBeanUtil"})
	@ConditionalOnProperty(prefix = "cube.starter.mq", value = "enabled", havingValue = "true", matchIfMissing = true)
	@ConditionalOnMissingBean
	public MQRegisterRunner mqRegisterRunner(@Qualifier(value = "commonsMqService") ICommonsMqService commonsMqService,
			List<IMQConsumerRegister> consumerRegisterList) {
		return new MQRegisterRunner(commonsMqService, consumerRegisterList);
	}

	// Example: the registry type is not ALIYUN, no default consumer is set and the application
	// name is "order-app", so the result is "order-app". With type ALIYUN and no prefix
	// configured, the result is "GID_ORDER_APP".
	private String getConsumer() {
		return CommonsMqHelper.parseConsumer(this.messageRegistryVo, this.defaultConsumer, this.envModule);
	}

	/**
	 * ROCKET的mq service
	 * @param messageProperties
	 * @return
	 */
	@Bean(name = "rocketCommonsMqService")
	@ConditionalOnProperty(prefix = "huieryun.mq.rocket.registryvo", name = "type", havingValue = "ALIYUN")
	public ICommonsMqService rocketCommonsMqService(RocketMessageProperties messageProperties) {
		// Created only when huieryun.mq.rocket.registryvo.type equals "ALIYUN". The producer and
		// consumer come from a fresh IMQService, not from the default one.
		IMQService imqService = MQFactory.createMQ(messageProperties);
		return new CommonsMqServiceImpl(imqService.createProducer(), imqService.createConsumer(), messageProperties,
				globalProfile, topicRegistryVo);
	}

	/**
	 * RABBIT的mq service
	 * @param messageProperties
	 * @return
	 */
	@Bean(name = "rabbitCommonsMqService")
	@ConditionalOnBean(name = "rabbitMqService")
	public ICommonsMqService rabbitCommonsMqService(RabbitMessageProperties messageProperties) {
		// Created only when a bean named rabbitMqService is present.
		IMQService imqService = MQFactory.createMQ(messageProperties);
		return new CommonsMqServiceImpl(imqService.createProducer(), imqService.createConsumer(), messageProperties,
				globalProfile, topicRegistryVo);
	}

	/**
	 * ALIYUN的mq service
	 * @param messageProperties
	 * @return
	 */
	@Bean(name = "aliyunCommonsMqService")
	@ConditionalOnProperty(prefix = "huieryun.mq.aliyun.registryvo", name = "type", havingValue = "ALIYUN")
	public ICommonsMqService aliyunCommonsMqService(AliyunMessageProperties messageProperties) {
		// Created only when huieryun.mq.aliyun.registryvo.type equals "ALIYUN".
		IMQService imqService = MQFactory.createMQ(messageProperties);
		return new CommonsMqServiceImpl(imqService.createProducer(), imqService.createConsumer(), messageProperties,
				globalProfile, topicRegistryVo);
	}

	/**
	 * kafka的mq service
	 * @param messageProperties
	 * @return
	 */
	@Bean(name = "kafkaCommonsMqService")
	@ConditionalOnProperty(prefix = "huieryun.mq.kafka.registryvo", name = "type", havingValue = "KAFKA")
	public ICommonsMqService kafkaCommonsMqService(KafkaMessageProperties messageProperties) {
		// Created only when huieryun.mq.kafka.registryvo.type equals "KAFKA".
		IMQService imqService = MQFactory.createMQ(messageProperties);
		return new CommonsMqServiceImpl(imqService.createProducer(), imqService.createConsumer(), messageProperties,
				globalProfile, topicRegistryVo);
	}
}
