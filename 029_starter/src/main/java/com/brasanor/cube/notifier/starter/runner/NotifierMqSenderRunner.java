/*
 * Sends one message over MQ once the Spring Boot application has started, by running as a
 * CommandLineRunner. Spring supplies the Environment through EnvironmentAware before runners
 * execute. The service id and port only appear in the log line.
 */
package com.brasanor.cube.notifier.starter.runner;

import com.brasanor.cube.plugin.mq.ICommonsMqService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;

/**
 * MQ通知方式的启动runner类
 *
 */
public class NotifierMqSenderRunner<T> implements CommandLineRunner, EnvironmentAware {
    private static final Logger logger = LoggerFactory.getLogger(NotifierMqSenderRunner.class);

    private ICommonsMqService commonsMqService;

    private String serviceId;
    private int port;
    private String topic;
    private String tag;

    private T message;

    private Environment environment;

    /**
     * Topic and tag may hold ${...} placeholders. They are stored as given and resolved in run,
     * where unresolvable ones are left as written because resolvePlaceholders ignores them.
     */
    public NotifierMqSenderRunner(ICommonsMqService commonsMqService, int port, String serviceId, String topic, String tag, T message) {
        this.commonsMqService = commonsMqService;
        this.serviceId = serviceId;
        this.port = port;
        this.topic = topic;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    /**
     * 发送mq通知所有消费者
     *
     * @param args
     * @throws Exception
     */
    @Override
    public void run(String... args) throws Exception {
        logger.info("发送MQ通知消费者：{}-{}", this.serviceId, this.port);
        /**
         * 发送mq通知所有消费者
         */
        commonsMqService.sendSingleMessageAsync(environment.resolvePlaceholders(this.topic), environment.resolvePlaceholders(this.tag), this.message);
    }

}
