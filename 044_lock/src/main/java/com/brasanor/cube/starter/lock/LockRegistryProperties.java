/*
 * Binds settings under the huieryun.service.lock.lockregistryvo prefix onto the inherited
 * LockRegistryVo fields and adds no members.
 */
package com.brasanor.cube.starter.lock;

import com.brasanor.huieryun.lock.vo.LockRegistryVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "huieryun.service.lock.lockregistryvo")
public class LockRegistryProperties  extends LockRegistryVo {


}
