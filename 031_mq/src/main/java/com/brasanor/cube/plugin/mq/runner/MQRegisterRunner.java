/*
 * At application startup, collects processor registrations from each injected consumer register,
 * records each one in the static CommonsMqHelper.processMap, then starts the MQ service for every
 * key in that map. All registrations are added before any consumer starts, so each started
 * consumer is logged with the full set of processors gathered in this pass.
 */
package com.brasanor.cube.plugin.mq.runner;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.plugin.mq.IMQConsumerRegister;
import com.brasanor.cube.plugin.mq.MQProcessorRegisterDto;
import com.brasanor.cube.plugin.mq.impl.CommonsMqHelper;

import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.util.CollectionUtils;

/**
 * MQ 消费者处理器注册启动器
 */
public final class MQRegisterRunner implements CommandLineRunner {

    private static Logger logger = LoggerFactory.getLogger(MQRegisterRunner.class);

    /**
     * mq消息订阅（消费）注册接口
     */
    private List<IMQConsumerRegister> consumerRegisterList;

    private final ICommonsMqService commonsMqService;

    public MQRegisterRunner(ICommonsMqService commonsMqService, List<IMQConsumerRegister> consumerRegisterList) {
        this.commonsMqService = commonsMqService;
        this.consumerRegisterList = consumerRegisterList;
    }

    @Override
    public void run(String... args) throws Exception {
        // A null or empty register list only logs a warning; nothing is started, even if
        // processMap already holds entries.
        if (CollectionUtils.isEmpty(consumerRegisterList)) {
            logger.warn("没有任何消费者注册！");
        } else {
            for (IMQConsumerRegister mqRegisterService : consumerRegisterList) {
                List<MQProcessorRegisterDto> MQProcessorRegisterDtoList = mqRegisterService.getMQProcessorRegisters();
                // Registers that return null or an empty list are skipped without error.
                if (!CollectionUtils.isEmpty(MQProcessorRegisterDtoList)) {
                    for (MQProcessorRegisterDto mqProcessorRegisterDto : MQProcessorRegisterDtoList) {
                        CommonsMqHelper.addProcessor(mqProcessorRegisterDto.getTopic(), mqProcessorRegisterDto.getConsumer(),
                                mqProcessorRegisterDto.getTag(), mqProcessorRegisterDto.getMsgType(), mqProcessorRegisterDto.getBean());
                    }
                }
            }

            // Keys come from the shared static map, so entries placed there before this runner
            // also get started.
            Set<String> consumers = CommonsMqHelper.processMap.keySet();
            if (!consumers.isEmpty()) {
                consumers.forEach(consumer -> {
                    // Each map key is passed as the consumer name to start.
                    commonsMqService.start(consumer);
                    logger.info("开始监听：consumer: {}, processors:{}", consumer, JSON.toJSONString(CommonsMqHelper.processMap.get(consumer)));
                });

            }
        }
    }

    public ICommonsMqService getCommonsMqService() {
        return commonsMqService;
    }
}
