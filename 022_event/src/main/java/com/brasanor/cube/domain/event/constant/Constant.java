/*
 * Holds a shared Integer constant used for domain event extension-point dispatch.
 */
package com.brasanor.cube.domain.event.constant;

public class Constant {

    /**
     * 领域事件分发提出到扩展点的权限值
     */
    public static final Integer DOMAINEVENT_EXTPT = 32;

}
