package com.brasanor.cube.component.track.commons.vo;

import com.brasanor.vo.BaseVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 事务节点关联openapi接口对接日志
 *
 */
@Data
@ApiModel(value = "OpenApiExecuteLogVo", description = "openapi接口对接调用日志对象")
public class OpenApiExecuteLogVo extends BaseVo {
    /**
     * 事务节点表id
     */
    @ApiModelProperty(name = "nodeId", value = "事务节点记录id")
    private Long nodeId;

    /**
     * 事务节点调用表id
     */
    @ApiModelProperty(name = "nodeRecordId", value = "事务节点调用记录id")
    private Long nodeRecordId;

    /**
     * 接口业务编号
     */
    @ApiModelProperty(name = "apiBizNo", value = "接口业务编号")
    private String apiBizNo;

    /**
     * 接口编码
     */
    @ApiModelProperty(name = "apiCode", value = "接口编码")
    private String apiCode;

    /**
     * 节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）
     */
    @ApiModelProperty(name = "apiStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCCESS）")
    private Integer apiStatus;

    /**
     * 接口接收/发送时间
     */
    @ApiModelProperty(name = "apiAccessTime", value = "接口接收/发送时间")
    private Date apiAccessTime;

    /**
     * 接口返回/响应时间
     */
    @ApiModelProperty(name = "apiResponseTime", value = "接口返回/响应时间")
    private Date apiResponseTime;

    /**
     * 业务参数
     */
    @ApiModelProperty(name = "bizParams", value = "业务参数")
    private String bizParams;
}
