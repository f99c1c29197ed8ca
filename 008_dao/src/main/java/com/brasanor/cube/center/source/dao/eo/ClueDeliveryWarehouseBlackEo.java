/*
 * Persistence entity for the sg_clue_delivery_warehouse_black table. Each row puts one warehouse
 * on a strategy's delivery blacklist, linking sgClueId to the warehouse's id, code and name. The
 * accessors are plain hand-written getters and setters with no validation or defaults.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 寻源策略的发货仓黑名单，关联sg_clue表id
 */
@Table(name="sg_clue_delivery_warehouse_black")
public class ClueDeliveryWarehouseBlackEo extends CubeBaseEo {
    /**
     * 关联sg_clue表id
     */
    @Column(name = "sg_clue_id")
    private Long sgClueId;
    /**
     * 仓库id
     */
    @Column(name = "warehouse_id")
    private Long warehouseId;
    /**
     * 仓库编码
     */
    @Column(name = "warehouse_code")
    private String warehouseCode;
    /**
     * 仓库名称
     */
    @Column(name = "warehouse_name")
    private String warehouseName;

    /**
     * Stores the strategy id as given; nothing here checks that it exists in sg_clue.
     */
    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }
}
