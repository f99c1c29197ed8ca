package com.brasanor.cube.component.track.client.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Binds transaction.track.client.*; asyncCollect defaults to true, so every executor hands records
 * to TransactionAsync unless it is set false.
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "transaction.track.client")
public class TransactionTrackClientConfigVo {

    /**
     * 事务节点收集是否开启异步
     */
    private boolean asyncCollect = true;

}
