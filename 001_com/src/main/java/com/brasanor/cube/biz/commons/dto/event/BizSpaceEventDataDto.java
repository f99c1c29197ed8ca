/*
 * Serializable event payload carrying a tenant id and a business-space id as nullable Long values,
 * each labelled by @PropertyDesc; the class declares no serialVersionUID, so the JVM computes one
 * from its structure.
 */
package com.brasanor.cube.biz.commons.dto.event;

import com.brasanor.cube.biz.commons.annotation.ClassDesc;
import com.brasanor.cube.biz.commons.annotation.PropertyDesc;

import java.io.Serializable;

@ClassDesc(value = "LevelEventDataDto", description = "等级事件数据")
public class BizSpaceEventDataDto implements Serializable {

    @PropertyDesc(value = "租户id")
    private Long tenantId;

    @PropertyDesc(value = "业务空间id")
    private Long bizSpaceId;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Long getBizSpaceId() {
        return bizSpaceId;
    }

    public void setBizSpaceId(Long bizSpaceId) {
        this.bizSpaceId = bizSpaceId;
    }
}
