/*
 * One step of a sourcing log, attached to its parent log by sgFindLogId. Each step records an
 * operation type, a display result, a time, raw JSON data, a sort value and the strategy it
 * relates to.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 寻源日志明细请求参数
 */
@Getter
@Setter
@ApiModel(value = "SourceLogDetailReqDto", description = "寻源日志明细请求参数")
public class SourceLogDetailReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgFindLogId", value = "寻源日志id")
    private Long sgFindLogId;

    /**
     * The documented types follow a sourcing run from hitting a strategy, through warehouse
     * grouping, in-group scoring, item matching and warehouse matching, to SOURCE_END.
     */
    @ApiModelProperty(name = "sgFindOptType", value = "寻源操作类型，HIT_CLUE:命中寻源策略、CAL_WAREHOUSE_GROUP:计算仓库分组、CAL_WAREHOUSE_GROUP_SON_RULE:计算组内仓库得分、MATCH_ITEM_GROUP:按分组匹配商品、MATCH_WAREHOUSE:匹配仓库、SOURCE_END:寻源结束")
    private String sgFindOptType;

    @ApiModelProperty(name = "sgFindOptResult", value = "寻源操作结果展示")
    private String sgFindOptResult;

    @ApiModelProperty(name = "sgFindOptTime", value = "寻源操作时间")
    private Date sgFindOptTime;

    @ApiModelProperty(name = "sgFindOptData", value = "寻源操作源数据json串")
    private String sgFindOptData;

    /**
     * sgFindOptSort gives the order of steps within one log, held apart from sgFindOptTime.
     */
    @ApiModelProperty(name = "sgFindOptSort", value = "寻源操作排序")
    private Integer sgFindOptSort;

    @ApiModelProperty(name = "linkClueId", value = "关联寻源策略id")
    private Long linkClueId;
}
