package com.brasanor.cube.center.source.svr;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 寻源中心启动类：扫描中心的 biz、dao 与 svr 包（007_biz 的 FeignClientConfig 注册其他中心的 Feign 客户端），
 * 并按名称（xxxMapper）注册 dao 的 mapper，供 Das 查找
 */
@SpringBootApplication(scanBasePackages = "com.brasanor.cube.center.source")
@MapperScan(basePackages = "com.brasanor.cube.center.source.dao.mapper", sqlSessionFactoryRef = "sqlSessionFactoryBean")
public class SourceCenterApplication {

    /**
     * The mapper scan is bound by name to sqlSessionFactoryBean, the factory from
     * SourceMybatisConfig that carries the pagination interceptor. Renaming either one breaks that
     * link.
     */
    public static void main(String[] args) {
        SpringApplication.run(SourceCenterApplication.class, args);
    }
}
