/*
 * Carries one state machine event execution record: the entity it ran for, the event, its request
 * as JSON, its outcome status and error details, the states before and after, timing, and the
 * record it retries. Lombok generates the accessors, equals, hashCode, toString and a builder. It
 * extends RequestDto, so it can travel as a request payload.
 */
package com.brasanor.cube.statemachine.engine.vo.listener;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Builder;
import lombok.Data;

import java.util.Date;

/**
 * @description: 状态机事件执行记录表Eo对象
 **/
@Data
@Builder
@ApiModel(value = "StatemachineEventExecuteRecordVo", description = "状态机事件执行记录表Eo对象")
public class StatemachineEventExecuteRecordVo extends RequestDto {

    @ApiModelProperty(name = "id", value = "主键")
    private Long id;

    @ApiModelProperty(name = "throughId", value = "实体id")
    private Long throughId;

    @ApiModelProperty(name = "throughType", value = "实体类型")
    private String throughType;

    @ApiModelProperty(name = "bizModel", value = "业务模块")
    private String bizModel;

    @ApiModelProperty(name = "event", value = "执行事件")
    private String event;

    @ApiModelProperty(name = "eventDesc", value = "执行事件描述")
    private String eventDesc;

    /**
     * Status codes per the annotation: -1 registered, 0 ready to run, 1 done, 2 failed, 3
     * exception. It is an Integer, so it may be null.
     */
    @ApiModelProperty(name = "executeStatus", value = "执行事件状态：-1 注册完成，0 准备执行，1 执行完成，2 执行失败，3 执行异常")
    private Integer executeStatus;

    /**
     * Holds the request as JSON, and the next field names the class of that request.
     */
    @ApiModelProperty(name = "executeRequestJson", value = "执行事件请求json")
    private String executeRequestJson;

    @ApiModelProperty(name = "executeRequestClassName", value = "执行事件请求类名称")
    private String executeRequestClassName;

    @ApiModelProperty(name = "executeErrorCode", value = "执行事件异常编码")
    private String executeErrorCode;

    @ApiModelProperty(name = "executeErrorMessage", value = "执行事件异常结果")
    private String executeErrorMessage;

    @ApiModelProperty(name = "preEventState", value = "执行事件前状态")
    private String preEventState;

    @ApiModelProperty(name = "endEventState", value = "执行事件结束状态")
    private String endEventState;

    @ApiModelProperty(name = "preEventTime", value = "执行时间开始时间")
    private Date preEventTime;

    @ApiModelProperty(name = "endEventTime", value = "执行时间结束时间")
    private Date endEventTime;

    /**
     * Holds the duration in milliseconds, kept apart from the two timestamps above.
     */
    @ApiModelProperty(name = "executeTime", value = "执行时长（ms）")
    private Long executeTime;

    /**
     * Per its annotation, marks a retry by holding the id of the record it came from.
     */
    @ApiModelProperty(name = "formEventRecordId", value = "来源执行记录id（用于标识记录重试）")
    private Long formEventRecordId;

    @ApiModelProperty(name = "extension", value = "扩展字段")
    private String extension;
}
