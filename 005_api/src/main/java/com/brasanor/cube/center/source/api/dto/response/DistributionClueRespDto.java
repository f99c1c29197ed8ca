package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * <p>
 * 订单自动配货策略Eo对象
 * </p>
 *
 */

@ApiModel(value = "DistributionClueRespDto", description = "订单自动配货策略Eo对象")
@Data
public class DistributionClueRespDto extends BaseRespDto {

    /** 主键id（详情、分页与命中策略的结果都要带出） **/
    @ApiModelProperty(name = "id", value = "主键id")
    private Long id;

    /** 策略名 **/
    @ApiModelProperty(name = "clueName", value = "策略名")
    private String clueName;
    /** 策略编码 **/
    @ApiModelProperty(name = "clueCode", value = "策略编码")
    private String clueCode;
    /** 策略优先级 **/
    @ApiModelProperty(name = "cluePriorityLevel", value = "策略优先级")
    private Integer cluePriorityLevel;
    /** 策略生效开始时间 **/
    @ApiModelProperty(name = "clueEnableStartTime", value = "策略生效开始时间")
    private Date clueEnableStartTime;
    /** 策略生效结束时间 **/
    @ApiModelProperty(name = "clueEnableEndTime", value = "策略生效结束时间")
    private Date clueEnableEndTime;
    /** 策略启用状态 **/
    @ApiModelProperty(name = "clueEnableStatus", value = "策略启用状态")
    private String clueEnableStatus;
    /** 配货规则配置，0-自动配货，1-等待配货 **/
    @ApiModelProperty(name = "clueSettings", value = "配货规则配置 0-自动配货，1-等待配货")
    private Integer clueSettings;
    /** 待配货等待时间 **/
    @ApiModelProperty(name = "waitPickTime", value = "待配货等待时间")
    private Integer waitPickTime;
    /** 拆单拦截，ENABLE:启用、DISABLE:禁用 **/
    @ApiModelProperty(name = "clueSplitEnable", value = "拆单拦截，ENABLE:启用、DISABLE:禁用")
    private String clueSplitEnable;
    /** 待配货等待总时长 **/
    @ApiModelProperty(name = "waitPickTotalTime", value = "待配货等待总时间")
    private Integer waitPickTotalTime;
    /** 任务调度id,多个用逗号隔开 **/
    @ApiModelProperty(name = "schedulerId", value = "任务调度id,多个用逗号隔开")
    private String schedulerId;
}
