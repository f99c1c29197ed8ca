/*
 * Maps sg_physics_warehouse_disable, where each row names a physical warehouse excluded from
 * sourcing by its warehouseId only; the test's batch save replaces the whole set.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 寻源时禁用的物理仓
 */
@Table(name="sg_physics_warehouse_disable")
public class PhysicsWarehouseDisableEo extends CubeBaseEo {
    /**
     * 物理仓id
     */
    @Column(name = "warehouse_id")
    private Long warehouseId;

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }
}
