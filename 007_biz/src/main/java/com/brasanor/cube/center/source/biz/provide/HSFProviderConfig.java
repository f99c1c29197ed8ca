package com.brasanor.cube.center.source.biz.provide;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.ImportResource;

/**
 * <p>
 * HSF 提供者依赖配置
 */
@Configuration
@ConditionalOnExpression("'${brasanor.deploy}' == 'edas' or  '${brasanor.deploy}' == 'edas_hsf'")
@ImportResource({"config/rpc/hsf/hsf-*-provider.xml"})
public class HSFProviderConfig {
}
