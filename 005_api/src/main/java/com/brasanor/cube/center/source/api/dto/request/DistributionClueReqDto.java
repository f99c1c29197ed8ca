/*
 * Base request for distribution strategies, extended by both the add and modify requests. It mixes
 * strategy attributes (name, code, priority, enable window, status, allocation settings) with
 * query filters and paging. Lombok generates the accessors, and every field is a nullable
 * reference type.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 分销策略请求参数
 */
@Getter
@Setter
@ApiModel(value = "DistributionClueReqDto", description = "分销策略请求参数")
public class DistributionClueReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "clueName", value = "策略名")
    private String clueName;

    @ApiModelProperty(name = "clueCode", value = "策略编码")
    private String clueCode;

    @ApiModelProperty(name = "cluePriorityLevel", value = "策略优先级")
    private Integer cluePriorityLevel;

    @ApiModelProperty(name = "clueEnableStartTime", value = "策略生效开始时间")
    private Date clueEnableStartTime;

    @ApiModelProperty(name = "clueEnableEndTime", value = "策略生效结束时间")
    private Date clueEnableEndTime;

    @ApiModelProperty(name = "clueEnableStatus", value = "策略启用状态")
    private String clueEnableStatus;

    /**
     * clueSettings is documented as 0 for automatic allocation and 1 for waiting allocation.
     * waitPickTime and waitPickTotalTime are documented as the allocation wait and the total wait.
     */
    @ApiModelProperty(name = "clueSettings", value = "配货规则配置 0-自动配货，1-等待配货")
    private Integer clueSettings;

    @ApiModelProperty(name = "waitPickTime", value = "待配货等待时间")
    private Integer waitPickTime;

    /**
     * clueSplitEnable is a String documented as ENABLE or DISABLE, not a boolean, so checks must
     * compare the exact text.
     */
    @ApiModelProperty(name = "clueSplitEnable", value = "拆单拦截，ENABLE:启用、DISABLE:禁用")
    private String clueSplitEnable;

    @ApiModelProperty(name = "waitPickTotalTime", value = "待配货等待总时间")
    private Integer waitPickTotalTime;

    /**
     * schedulerId packs several scheduler task ids into one comma-separated String, e.g. "12,15"
     * for two tasks; the reader must split it.
     */
    @ApiModelProperty(name = "schedulerId", value = "任务调度id,多个用逗号隔开")
    private String schedulerId;

    /**
     * Unlike the Date-typed enable window above, the update-time bounds are Strings in yyyy-MM-dd
     * form, e.g. "2000-01-31".
     */
    @ApiModelProperty(name = "updateTimeStart", value = "更新时间起(yyyy-MM-dd)")
    private String updateTimeStart;

    @ApiModelProperty(name = "updateTimeEnd", value = "更新时间止(yyyy-MM-dd)")
    private String updateTimeEnd;

    @ApiModelProperty(name = "pageNum", value = "当前页")
    private Integer pageNum;

    @ApiModelProperty(name = "pageSize", value = "每页记录数")
    private Integer pageSize;
}
