/*
 * Request body for querying a user's field limit rules; it carries only the user id.
 */
package com.brasanor.cube.starter.data.limit.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "UserFieldLimitRuleQueryReqDto", description = "字段权限规则查询请求对象")
public class UserFieldLimitRuleQueryReqDto extends BaseDto {

    @ApiModelProperty(name = "userId", value = "用户id，必填")
    private Long userId;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
