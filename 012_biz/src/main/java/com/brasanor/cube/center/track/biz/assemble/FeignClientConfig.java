package com.brasanor.cube.center.track.biz.assemble;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * <p>feign客户端配置</p>
 *
 */
@Configuration
@EnableFeignClients
public class FeignClientConfig {

}
