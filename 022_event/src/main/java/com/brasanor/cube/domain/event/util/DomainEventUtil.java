/*
 * Resolves an event object to its MQ parameters through two LocalCache lookups. The first maps the
 * event class's canonical name to an event code, and the second maps that code to a
 * DomainEventParameter. A missing mapping at either step, or a parameter whose topic and tag are
 * both blank, raises BizException. A non-null result therefore always has a topic or a tag set.
 */
package com.brasanor.cube.domain.event.util;

import com.brasanor.cube.domain.event.cache.LocalCache;
import com.brasanor.exceptions.BizException;
import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 领域事件工具类
 * </p>
 *
 */
public class DomainEventUtil {

    /**
     * 根据事件DTO获得MQ参数
     * @param event 事件DTO
     * @return MQ参数，事件为空时返回null
     */
    public static DEParameterChangedDto.DomainEventParameter getDomainEventParamter(Object event) {
        // A null event yields null instead of an exception.
        if (null == event) {
            return null;
        }
        // 获得领域事件编码
        String domainEventCode = LocalCache.getDtoCode2DomainEvent().get(event.getClass().getCanonicalName());
        // The key is the canonical name, so a nested event class must be registered as Outer.Inner
        // with a dot, not with the $ of its binary name.
        if (null == domainEventCode) {
            throw new BizException("根据事件DTO编码找不到领域事件，领域事件DTO编码:" + event.getClass().getCanonicalName());
        }
        DEParameterChangedDto.DomainEventParameter parameter = LocalCache.getDomainEventParameterMap().get(domainEventCode);
        if (null == parameter) {
            throw new BizException("根据领域事件编码找不到参数配置，领域事件编码:" + domainEventCode);
        }
        String topic = parameter.getTopic();
        String tag = parameter.getTag();
        // 如果topic和tag都为空
        if (StringUtils.isBlank(topic) && StringUtils.isBlank(tag)) {
            throw new BizException("领域事件MQ topic和tag不能都为空，topic:" + topic + "，tag：" + tag);
        }
        return parameter;
    }

}
