/*
 * Contract for flow entities: id, owning flow definition id, and status values read and written
 * per named status field.
 */
package com.brasanor.cube.enhance.flow;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * 流程节点，必须实现的接口。
 */
public interface IFlowEntity {

    String getEntityName();

    Long getId();

    void setId(Long id);

    Long getFlowDefId();

    void setFlowDefId(Long flowDefId);

    /**
     * Hidden from fastjson serialization, keeping status metadata out of the entity's JSON.
     */
    @JSONField(serialize = false)
    Map<String, StatusValueInfo> getStatusDesc();

    String getStatus(String statusField);

    void setStatus(String statusField, String statusValue);
}
