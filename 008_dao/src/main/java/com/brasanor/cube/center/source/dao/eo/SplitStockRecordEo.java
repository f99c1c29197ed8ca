/*
 * Maps rows of the sg_split_stock_record table to a persistence entity built on CubeBaseEo. Each
 * row holds, for one order item, the sourcing, sales and platform order numbers, the SKU, the
 * ordered quantity, and a logical warehouse with its stock figures. It also holds integer flags
 * whose documented values are 0 for no and 1 for yes. The class only carries data: nothing here
 * computes the flags from the stock quantities, so callers must fill them in themselves.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Table(name = "sg_split_stock_record")
@Data
@EqualsAndHashCode(callSuper=false)
public class SplitStockRecordEo extends CubeBaseEo {


    /**
     * 寻源单号
     */
    @Column(name = "sg_order_no")
    private String sgOrderNo;

    /**
     * 销售单号
     */
    @Column(name = "sale_order_no")
    private String saleOrderNo;

    /**
     * 电商平台订单号
     */
    @Column(name = "platform_order_no")
    private String platformOrderNo;

    /**
     * 订单类型
     */
    @Column(name = "order_type")
    private String orderType;

    /**
     * 产品名称
     */
    @Column(name = "item_name")
    private String itemName;

    /**
     * 物料编码
     */
    @Column(name = "sku_code")
    private String skuCode;

    /**
     * 下单数量
     */
    @Column(name = "item_num")
    private java.math.BigDecimal itemNum;

    /**
     * 逻辑仓ID
     */
    @Column(name = "sg_logic_warehouse_id")
    private Long sgLogicWarehouseId;

    /**
     * 逻辑仓代码
     */
    @Column(name = "sg_logic_warehouse_code")
    private String sgLogicWarehouseCode;

    /**
     * 逻辑仓名称
     */
    @Column(name = "sg_logic_warehouse_name")
    private String sgLogicWarehouseName;

    /**
     * 逻辑仓可用库存
     */
    @Column(name = "sg_logic_stock_num")
    private java.math.BigDecimal sgLogicStockNum;

    /**
     * 逻辑仓在途库存
     */
    @Column(name = "sg_zt_stock_num")
    private java.math.BigDecimal sgZtStockNum;

    /**
     * 逻辑仓冻结库存
     */
    @Column(name = "sg_dj_stock_num")
    private java.math.BigDecimal sgDjStockNum;

    /**
     * 逻辑仓可用库存足够标记 
            0：否
            1：是
     */
    @Column(name = "logic_zt_stock_flag")
    private Integer logicZtStockFlag;

    /**
     * 逻辑仓冻结库存足够标记 
            0：否
            1：是
     */
    @Column(name = "logic_dj_stock_flag")
    private Integer logicDjStockFlag;

    /**
     * 逻辑仓在途库存、冻结库存足够标记 
            0：否 
            1：是
     */
    @Column(name = "logic_zt_dj_stock_flag")
    private Integer logicZtDjStockFlag;

    /**
     * 组织ID
     */
    @Column(name = "organization_id")
    private Long organizationId;

    /**
     * 组织人code
     */
    @Column(name = "organization_code")
    private String organizationCode;

    /**
     * 组织人名称
     */
    @Column(name = "organization_name")
    private String organizationName;

    /**
     * 逻辑仓可用库存
     */
    @Column(name = "logic_zt_hg_stock_num")
    private java.math.BigDecimal logicZtHgStockNum;

    /**
     * 逻辑仓可用库存足够标记 
            0：否
            1：是
     */
    @Column(name = "logic_zt_hg_stock_flag")
    private Integer logicZtHgStockFlag;

    /**
     * 逻辑仓B可用库存
     */
    @Column(name = "logic_zt_hg_b_stock_num")
    private java.math.BigDecimal logicZtHgBStockNum;

    /**
     * 逻辑仓B可用库存足够标记 
            0：否
            1：是
     */
    @Column(name = "logic_zt_hg_b_stock_flag")
    private Integer logicZtHgBStockFlag;

    /**
     * 是否在线物理仓 
            0：否
            1：是
     */
    @Column(name = "is_online")
    private Integer isOnline;

}
