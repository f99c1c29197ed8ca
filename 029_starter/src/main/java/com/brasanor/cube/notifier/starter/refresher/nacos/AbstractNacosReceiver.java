/*
 * Subscribes a processor to one Nacos configuration entry and turns each pushed change into a
 * typed object. The constructor builds a single-thread pool and a listener that runs on it. It
 * then registers that listener, keyed by the processor's group and data ids, with a ConfigService
 * created from the Nacos properties. On each notification the text is parsed as a NacosRule, its
 * rule string is parsed into the processor's type, and a non-null result is passed to process.
 */
package com.brasanor.cube.notifier.starter.refresher.nacos;

import com.alibaba.csp.sentinel.concurrent.NamedThreadFactory;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.nacos.api.NacosFactory;
import com.alibaba.nacos.api.config.ConfigService;
import com.alibaba.nacos.api.config.listener.Listener;
import com.brasanor.cube.notifier.starter.publisher.nacos.NacosRule;

import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 收集刷新配置通知
 */
public class AbstractNacosReceiver {

    protected static Logger logger = LoggerFactory.getLogger(AbstractNacosReceiver.class);

    protected ConfigService configService;

    /**
     * nacos配置监听器
     */
    protected final Listener configListener;
    /**
     * 配置更新线程池
     */
    protected final ExecutorService pool;

    protected final Properties properties;

    protected NacosConfig nacosConfig;

    private boolean firstBoot = true;

    public <T> AbstractNacosReceiver(AbstractNacosProcessor<T> process) {
        this(process.getNacosConfig(), process);
    }

    public <T> AbstractNacosReceiver(NacosConfig nacosConfig, AbstractNacosProcessor<T> process) {
        this.nacosConfig = nacosConfig;
        // One worker with a one-slot queue and DiscardOldestPolicy: if updates A, B and C arrive
        // in turn while A is running, B waits, then C evicts B, so only the newest pending change
        // is applied after A.
        this.pool = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, new ArrayBlockingQueue(1),
            new NamedThreadFactory("router-nacos-ds-update"), new ThreadPoolExecutor.DiscardOldestPolicy());

        this.properties =  nacosConfig.getProperties();
        this.configListener = new Listener() {

            @Override
            public Executor getExecutor() {
                return pool;
            }

            @Override
            public void receiveConfigInfo(String configInfo) {
                logger.debug("{}-{}配置刷新通知内容：{}", process.getGroupId(), process.getDataId(), configInfo);
                NacosRule nacosRule = JSONObject.parseObject(configInfo, NacosRule.class);
                T t = JSONObject.parseObject(nacosRule.getRule(), process.getType());
                if(t != null) {
                    process.process(t);
                }
            }
        };
        // Called last because registration needs the properties and the listener assigned above.
        initNacosListener(process.getGroupId(), process.getDataId());
    }

    private void initNacosListener(String groupId, String dataId) {
        try {
            this.configService = NacosFactory.createConfigService(this.properties);
            this.configService.addListener(dataId, groupId, this.configListener);
        } catch (Exception e) {
            logger.warn("初始化路由配置nacos监听器异常：", e);
        }
    }

    public boolean isFirstBoot() {
        return firstBoot;
    }

}
