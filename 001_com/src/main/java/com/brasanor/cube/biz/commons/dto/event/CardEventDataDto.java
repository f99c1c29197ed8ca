/*
 * Serializable card event payload with a card name and a stored value, both used to fill message
 * content per their @PropertyDesc labels; storedValue is a BigDecimal, so amounts keep exact
 * decimal precision, and either field may be null.
 */
package com.brasanor.cube.biz.commons.dto.event;

import com.brasanor.cube.biz.commons.annotation.ClassDesc;
import com.brasanor.cube.biz.commons.annotation.PropertyDesc;

import java.io.Serializable;
import java.math.BigDecimal;

@ClassDesc(value = "CardEventDataDto", description = "卡事件数据")
public class CardEventDataDto implements Serializable {

    @PropertyDesc(value = "卡名称【用于消息内容填充】")
    private String name;

    @PropertyDesc(value = "储值【用于消息内容填充】")
    private BigDecimal storedValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getStoredValue() {
        return storedValue;
    }

    public void setStoredValue(BigDecimal storedValue) {
        this.storedValue = storedValue;
    }
}
