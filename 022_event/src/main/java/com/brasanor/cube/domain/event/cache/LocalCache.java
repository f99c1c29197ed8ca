/*
 * Holds process-wide static lookup tables for domain events: parameters keyed by domain event
 * code, maps from topic and from DTO code to domain event code, and an init flag.
 * getParameterByDtoCode chains the DTO map into the parameter map. The getters return the
 * concurrent maps themselves, so callers fill and update them in place.
 */
package com.brasanor.cube.domain.event.cache;

import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;

public class LocalCache {

    /**
     * Read as completed only when exactly 1; volatile so a write made on one thread is seen by
     * readers on others.
     */
    public static volatile int DOMAIN_EVENT_INIT_FLAG = 0;

    private static final Map<String, DEParameterChangedDto.DomainEventParameter> domainEventParameterMap = new ConcurrentHashMap<>();

    /**
     * topic  >>>>> 领域事件
     */
    private static final Map<String, String> topic2DomainEvent = new ConcurrentHashMap<>();

    /**
     * DTO >>>>> 领域事件
     */
    private static final Map<String, String> dtoCode2DomainEvent = new ConcurrentHashMap<>();

    public static Map<String, DEParameterChangedDto.DomainEventParameter> getDomainEventParameterMap() {
        return domainEventParameterMap;
    }

    public static Map<String, String> getTopic2DomainEvent() {
        return topic2DomainEvent;
    }

    public static Map<String, String> getDtoCode2DomainEvent() {
        return dtoCode2DomainEvent;
    }

    /**
     * Returns null for a blank DTO code, for a code with no mapped event, or for an event with no
     * parameter entry.
     */
    public static DEParameterChangedDto.DomainEventParameter getParameterByDtoCode(String dtoCode) {
        if (StringUtils.isBlank(dtoCode)) {
            return null;
        }
        String domainCode = getDtoCode2DomainEvent().get(dtoCode);
        if (StringUtils.isBlank(domainCode)) {
            return null;
        }
        return getDomainEventParameterMap().get(domainCode);
    }

    public static int getDomainEventInitFlag() {
        return DOMAIN_EVENT_INIT_FLAG;
    }

    public static Boolean isDomainEventInitCompleted() {
        return DOMAIN_EVENT_INIT_FLAG == 1 ? true : false;
    }
}
