/*
 * Request body for querying a user's data-permission rules. It names the user and the entity codes
 * to look up and carries a scene code. Unlike the field DTOs, it extends RequestDto rather than
 * BaseDto.
 */
package com.brasanor.cube.starter.data.limit.feign.dto;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @description 数据权限规则查询请求对象
 */
@ApiModel(value = "UserDataLimitRuleQueryReqDto", description = "数据权限规则查询请求对象")
public class UserDataLimitRuleQueryReqDto extends RequestDto {

    /**
     * 用户id
     */
    @ApiModelProperty(name = "userId", value = "用户id，必填")
    private Long userId;

    /**
     * 实体编码列表
     */
    @ApiModelProperty(name = "entityCodeList", value = "实体编码列表，必填")
    private List<String> entityCodeList;

    /**
     * Unlike the user id and entity code list, its description does not mark it as required.
     */
    @ApiModelProperty("场景标识")
    private String sceneCode;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public List<String> getEntityCodeList() {
        return entityCodeList;
    }

    public void setEntityCodeList(List<String> entityCodeList) {
        this.entityCodeList = entityCodeList;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }
}
