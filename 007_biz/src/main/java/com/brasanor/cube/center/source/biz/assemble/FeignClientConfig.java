package com.brasanor.cube.center.source.biz.assemble;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * <p>
 * openfeign配置方式
 */
@Configuration
@EnableFeignClients(basePackages = {
        "com.brasanor.yundt.cube.center.inventory.api",
        "com.brasanor.yundt.cube.center.data.api",
        "com.brasanor.yundt.cube.center.trade.api",
        "com.brasanor.tcbj.api",
        "com.brasanor.yundt.cube.center.inventory.share.api",
        "com.brasanor.yundt.cube.center.user.api",
        // inv-report
        "com.yunxi.dg.base.center.report.api.inventory"
})
public class FeignClientConfig {
}
