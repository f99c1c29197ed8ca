/*
 * Header of a sourcing log for one sourcing order. It identifies the order by sgOrderId and
 * sgOrderNo plus a voucher, and points back to the originating document through linkOrderNo and
 * linkOrderType.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源日志请求参数
 */
@Getter
@Setter
@ApiModel(value = "SourceLogReqDto", description = "寻源日志请求参数")
public class SourceLogReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgOrderId", value = "寻源单id")
    private Long sgOrderId;

    @ApiModelProperty(name = "sgVoucherNo", value = "寻源凭证")
    private String sgVoucherNo;

    @ApiModelProperty(name = "sgOrderNo", value = "寻源单号")
    private String sgOrderNo;

    @ApiModelProperty(name = "sgSourceResult", value = "寻源结果")
    private String sgSourceResult;

    @ApiModelProperty(name = "linkOrderNo", value = "关联单据号")
    private String linkOrderNo;

    @ApiModelProperty(name = "linkOrderType", value = "关联单据类型，订单类型枚举")
    private String linkOrderType;

    /**
     * The statuses documented here end at CANCEL, while OrderRespDto.sgStatus also lists ABOLISH,
     * so a value copied from an order may fall outside this list.
     */
    @ApiModelProperty(name = "sgStatus", value = "寻源状态，WAIT_SOURCE:待寻源、SOURCING:寻源中、SOURCE_FAIL:寻源失败、SOURCE_SUCCESS:寻源成功、CANCEL:已取消")
    private String sgStatus;
}
