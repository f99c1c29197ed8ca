/*
 * Carries one applicable-attribute row of a sourcing strategy to API callers: the owning strategy
 * id, the attribute type, its key, whether the selection is all or partial, and a match code. It
 * is a plain bean with Swagger annotations for the API docs. Each setter stores its argument as
 * given, with no check, default or derived value, so any field can be null.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "ClueSuitAttributeRespDto", description = "寻源策略适用属性Eo对象")
public class ClueSuitAttributeRespDto extends BaseRespDto {

    /**
     * Row identifier, kept apart from sgClueId, which names the strategy the row belongs to.
     */
    @ApiModelProperty(name = "id", value = "")
    private Long id;
    /**
     * 策略id
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;
    /**
     * 适用匹配code（select_type+type+key）
     */
    @ApiModelProperty(name = "sgSuitMatchCode", value = "适用匹配code（select_type+type+key）")
    private String sgSuitMatchCode;
    /**
     * 适用属性key
     */
    @ApiModelProperty(name = "sgSuitKey", value = "适用属性key")
    private String sgSuitKey;
    /**
     * 适用属性类型，HIT_CHANNEL:适用渠道、HIT_ORDER_TYPE:适用单据类型、HIT_CUSTOMER:适用客户、HIT_WAREHOUSE:适用仓库
     */
    @ApiModelProperty(name = "sgSuitType", value = "适用属性类型，HIT_CHANNEL:适用渠道、HIT_ORDER_TYPE:适用单据类型、HIT_CUSTOMER:适用客户、HIT_WAREHOUSE:适用仓库")
    private String sgSuitType;
    /**
     * 适用属性选择类型，ALL:全选、SELECT:部分
     */
    @ApiModelProperty(name = "sgSuitSelectType", value = "适用属性选择类型，ALL:全选、SELECT:部分")
    private String sgSuitSelectType;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

    /**
     * The class never builds this code from the select type, type and key fields. Changing any of
     * those leaves the stored code as it was unless it is set again here.
     */
    public void setSgSuitMatchCode(String sgSuitMatchCode) {
        this.sgSuitMatchCode = sgSuitMatchCode;
    }

    public String getSgSuitMatchCode() {
        return sgSuitMatchCode;
    }

    public void setSgSuitKey(String sgSuitKey) {
        this.sgSuitKey = sgSuitKey;
    }

    public String getSgSuitKey() {
        return sgSuitKey;
    }

    /**
     * Accepts any string; the listed HIT_ values in the annotation are not enforced here.
     */
    public void setSgSuitType(String sgSuitType) {
        this.sgSuitType = sgSuitType;
    }

    public String getSgSuitType() {
        return sgSuitType;
    }

    /**
     * With ALL the key may not point at one value, while SELECT pairs with a specific sgSuitKey;
     * nothing here ties the two together.
     */
    public void setSgSuitSelectType(String sgSuitSelectType) {
        this.sgSuitSelectType = sgSuitSelectType;
    }

    public String getSgSuitSelectType() {
        return sgSuitSelectType;
    }

}
