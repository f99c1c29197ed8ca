/*
 * Extends the warehouse-group response with the group's sub-rule list, so one object holds a
 * group's settings together with its rules. The rule list is the only state this class adds. Its
 * equals, hashCode and toString are hand-written in the Lombok style and use only that list. Two
 * instances with different group ids but equal rule lists are therefore equal, and they hash
 * alike.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "ClueWarehouseGroupActRespDto", description = "寻源策略仓库分组配置操作对象")
public class ClueWarehouseGroupActRespDto extends ClueWarehouseGroupRespDto {

    /**
     * 仓库分组子规则集合
     */
    @ApiModelProperty(name = "clueWarehouseGroupRuleReqDtoList", value = "仓库分组子规则集合")
    List<ClueWarehouseGroupRuleRespDto> clueWarehouseGroupRuleRespDtoList;

    public List<ClueWarehouseGroupRuleRespDto> getClueWarehouseGroupRuleRespDtoList() {
        return clueWarehouseGroupRuleRespDtoList;
    }

    public void setClueWarehouseGroupRuleRespDtoList(List<ClueWarehouseGroupRuleRespDto> clueWarehouseGroupRuleRespDtoList) {
        this.clueWarehouseGroupRuleRespDtoList = clueWarehouseGroupRuleRespDtoList;
    }

    // Only the rule list takes part; fields of the parent class are not compared.
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ClueWarehouseGroupActRespDto)) {
            return false;
        }
        ClueWarehouseGroupActRespDto other = (ClueWarehouseGroupActRespDto) o;
        // The canEqual check runs in both directions, so a subclass that overrides canEqual does
        // not compare equal to a plain instance, and equality stays symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisList = getClueWarehouseGroupRuleRespDtoList();
        Object otherList = other.getClueWarehouseGroupRuleRespDtoList();
        // Two null lists count as equal. Non-null lists use List.equals, which compares elements
        // in order.
        if (thisList == null ? otherList != null : !thisList.equals(otherList)) {
            return false;
        }
        return true;
    }

    /**
     * Subclasses that add compared state override this to reject instances of this class.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ClueWarehouseGroupActRespDto;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object list = getClueWarehouseGroupRuleRespDtoList();
        // A null list adds 43, so the result is 1*59+43 = 102. An empty list has hash 1, giving
        // 1*59+1 = 60, so null and empty lists hash differently.
        result = result * PRIME + (list == null ? 43 : list.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Only the rule list is printed; the inherited group fields such as id and name do not
        // appear in the output.
        return "ClueWarehouseGroupActRespDto(clueWarehouseGroupRuleRespDtoList="
                + getClueWarehouseGroupRuleRespDtoList() + ")";
    }
}
