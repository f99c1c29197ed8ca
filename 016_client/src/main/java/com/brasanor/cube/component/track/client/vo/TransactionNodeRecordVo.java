/*
 * Holds one call record of a transaction node: the node's id and code, call status, parameter and
 * response text and arrival time. Its id can come from the inherited idGenerator.
 */
package com.brasanor.cube.component.track.client.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@ApiModel(value = "TransactionNodeRecordVo", description = "事务节点调用记录表Vo对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class TransactionNodeRecordVo extends TransactionBaseVo {

    @ApiModelProperty(name = "id", value = "事务节点调用记录id")
    private Long id;

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    @ApiModelProperty(name = "nodeId", value = "事务节点id")
    private Long nodeId;

    /**
     * The node code joins application name, interface class, method name and interface version
     * with underscores.
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;

    /**
     * Status codes 1 to 4 stand for accepted, error, fail and success.
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点调用状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）")
    private Integer nodeStatus;

    @ApiModelProperty(name = "nodeApiMethodParams", value = "节点排序")
    private String nodeApiMethodParams;

    @ApiModelProperty(name = "nodeApiResponse", value = "节点接口方法响应结果")
    private String nodeApiResponse;

    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

}
