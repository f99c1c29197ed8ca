/*
 * Maps a row of sg_dismantle_white, holding only a customer id.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name="sg_dismantle_white")
public class DismantleWhiteEo extends CubeBaseEo {
    /**
     * 客户id
     */
    @Column(name = "customer_id")
    private Long customerId;

    /**
     * The customer id is stored as given; null is allowed.
     */
    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }
}
