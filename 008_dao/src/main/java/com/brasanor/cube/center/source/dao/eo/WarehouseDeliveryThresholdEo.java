/*
 * Persistence entity for sg_warehouse_delivery_threshold rows, pairing a physical warehouse code
 * with a threshold through plain getters and setters.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name = "sg_warehouse_delivery_threshold")
public class WarehouseDeliveryThresholdEo extends CubeBaseEo {
    @Column(name = "physics_warehouse_code")
    private String physicsWarehouseCode;

    /**
     * BigDecimal equals also compares scale, so 2.0 and 2.00 differ; compareTo treats them as
     * equal.
     */
    @Column(name = "threshold")
    private BigDecimal threshold;

    public void setPhysicsWarehouseCode(String physicsWarehouseCode) {
        this.physicsWarehouseCode = physicsWarehouseCode;
    }

    public String getPhysicsWarehouseCode() {
        return physicsWarehouseCode;
    }

    public void setThreshold(BigDecimal threshold) {
        this.threshold = threshold;
    }

    public BigDecimal getThreshold() {
        return threshold;
    }
}
