package com.brasanor.cube.center.track.biz.provide;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * @Description 暴露hsf接口，转hsf协议模式
 **/
@Configuration
@ConditionalOnExpression("'${brasanor.deploy}' == 'edas' or  '${brasanor.deploy}' == 'edas_hsf'")
@ImportResource(value = { "config/rpc/hsf/hsf-*-provider.xml" })
public class HSFProviderConfig {

}
