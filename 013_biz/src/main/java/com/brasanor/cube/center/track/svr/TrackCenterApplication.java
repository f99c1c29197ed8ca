/*
 * Starts the track center, scanning its packages for beans, turning on @Async, and registering the
 * mapper interfaces against the session factory bean named sqlSessionFactoryBean.
 */
package com.brasanor.cube.center.track.svr;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * 跟踪中心启动类：扫描中心的 biz、dao 与 svr 包，开启路由器的 @Async，
 * 并按名称（xxxMapper）注册 dao 的 mapper，供 Das 查找
 */
@SpringBootApplication(scanBasePackages = "com.brasanor.cube.center.track")
@EnableAsync
@MapperScan(basePackages = "com.brasanor.cube.center.track.dao.mapper", sqlSessionFactoryRef = "sqlSessionFactoryBean")
public class TrackCenterApplication {

    /**
     * Boots the Spring context with the command-line arguments.
     */
    public static void main(String[] args) {
        SpringApplication.run(TrackCenterApplication.class, args);
    }
}
