package com.brasanor.cube.component.track.client.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Binds transaction.track.client.*; asyncCollect defaults to true, so every executor hands records
 * to TransactionAsync unless it is set false. zipkinHost is where spans are posted.
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "transaction.track.client")
public class TransactionTrackClientConfigVo {

    /**
     * 事务节点收集是否开启异步
     */
    private boolean asyncCollect = true;

    /**
     * zipkin 服务地址（含协议与端口，如 http://127.0.0.1:9411）
     */
    private String zipkinHost;

    /**
     * 异步同步时每种数据每批最多提取的条数
     */
    private int trackAsyncTransferCount = 100;

}
