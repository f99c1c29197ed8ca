/*
 * Builds the application's lock service from registry settings, creating an ILockService with
 * LockServiceFactory unless the context already has one.
 */
package com.brasanor.cube.starter.lock;

import com.brasanor.huieryun.lock.api.ILockService;
import com.brasanor.huieryun.lock.api.LockServiceFactory;
import com.brasanor.huieryun.lock.vo.LockRegistryVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({LockRegistryProperties.class})
public class CubeLockAutoConfiguration {

    // LockRegistryProperties is registered as a bean by the annotation above and is a
    // LockRegistryVo subtype, so it is a candidate for this injection.
    @Autowired
    private LockRegistryVo lockRegistryVo;

    @Bean
    @ConditionalOnMissingBean
    public ILockService  lockService() {
        return LockServiceFactory.createLockService(lockRegistryVo);
    }




}
