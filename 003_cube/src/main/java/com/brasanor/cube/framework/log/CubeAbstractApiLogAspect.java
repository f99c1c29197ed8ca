/*
 * Supplies the response log level to the inherited API logging aspect by reading it from the
 * injected AopRegistry on each call.
 */
package com.brasanor.cube.framework.log;

import com.brasanor.huieryun.log.aop.AbstractApiLogAspect;

import org.springframework.beans.factory.annotation.Autowired;

abstract public class CubeAbstractApiLogAspect extends AbstractApiLogAspect {

	@Autowired
	private AopRegistry aopRegistry;

	@Override
	public String getLogRespLevel() {
		return this.aopRegistry.getLevel();
	}

}
