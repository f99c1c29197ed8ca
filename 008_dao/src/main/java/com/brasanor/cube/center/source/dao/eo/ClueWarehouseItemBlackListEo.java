/*
 * Maps a row of sg_clue_warehouse_item_black_list, an SKU entry for a clue that can be narrowed by
 * batch and receiving city.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

import lombok.Data;

@Data
@Table(name = "sg_clue_warehouse_item_black_list")
public class ClueWarehouseItemBlackListEo extends CubeBaseEo {
    /**
     * 关联sg_clue表id
     */
    @Column(name = "sg_clue_id")
    private Long sgClueId;
    /**
     * 商品名称
     */
    @Column(name = "item_name")
    private String itemName;
    /**
     * 唯一标示sku
     */
    @Column(name = "sku_code")
    private String skuCode;
    /**
     * 批次号（空则代表线索所选仓库的所有批次）
     */
    @Column(name = "batch_no")
    private String batchNo;

    /**
     * 收货城市（下单地点 空则代表所有地区）
     */
    @Column(name = "receive_city")
    private String receiveCity;


}
