package com.brasanor.cube.component.track.commons.constant;

/**
 * 外部推送MQ配置
 **/
public interface ExternalDispatchMQConfig {

    /**
     * 推送openapi定义topic配置
     * */
    String EXTERNAL_DISPATCH_OPENAPI_TOPIC="EXTERNAL_DISPATCH_OPENAPI_TOPIC";

    /**
     * EAS推送的配置
     * */
    String EXTERNAL_EAS_TAG="EXTERNAL_EAS_TAG";
}
