/*
 * Base for tracked transaction, node and record data, adding only a nullable Long id to BaseVo.
 */
package com.brasanor.cube.component.track.commons.vo;

import com.brasanor.vo.BaseVo;

/**
 * 跟踪数据 vo 基类：事务、节点、节点记录共用的主键
 */
public class TransactionBaseVo extends BaseVo {

    /**
     * 主键id
     */
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
