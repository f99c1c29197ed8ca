/*
 * Summarises one sourcing run for API responses: the sourcing order and voucher it belongs to, the
 * linked business document and its type, the outcome text and the status code. Like the detail
 * DTO, it stores and returns each value unchanged through hand-written accessors, with no
 * validation. According to the annotations, detail records point back to this id through their
 * sgFindLogId.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 寻源日志Eo对象
 * </p>
 */
@ApiModel(value="SourceLogRespDto", description="寻源日志Eo对象")
public class SourceLogRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    /**
     * sgOrderId and sgOrderNo both identify the sourcing order, one as a number and one as a code.
     * Nothing here keeps the two consistent, so callers must set matching values.
     */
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

    /**
     * linkOrderType is stored as a String, so no enum check applies when it is set.
     */
    @ApiModelProperty(name = "linkOrderType", value = "关联单据类型，订单类型枚举")
    private String linkOrderType;

    /**
     * sgStatus accepts any String. The five codes in the annotation are not enforced, and this
     * class does not track moves between them.
     */
    @ApiModelProperty(name = "sgStatus", value = "寻源状态，WAIT_SOURCE:待寻源、SOURCING:寻源中、SOURCE_FAIL:寻源失败、SOURCE_SUCCESS:寻源成功、CANCEL:已取消")
    private String sgStatus;

    public void setId(Long id) {
         this.id=id;
    }
         
    public Long getId() {
         return id;
    }
    
    public void setSgOrderId(Long sgOrderId) {
         this.sgOrderId=sgOrderId;
    }
         
    public Long getSgOrderId() {
         return sgOrderId;
    }
    
    public void setSgVoucherNo(String sgVoucherNo) {
         this.sgVoucherNo=sgVoucherNo;
    }
         
    public String getSgVoucherNo() {
         return sgVoucherNo;
    }
    
    public void setSgOrderNo(String sgOrderNo) {
         this.sgOrderNo=sgOrderNo;
    }
         
    public String getSgOrderNo() {
         return sgOrderNo;
    }
    
    public void setSgSourceResult(String sgSourceResult) {
         this.sgSourceResult=sgSourceResult;
    }
         
    public String getSgSourceResult() {
         return sgSourceResult;
    }
    
    public void setLinkOrderNo(String linkOrderNo) {
         this.linkOrderNo=linkOrderNo;
    }
         
    public String getLinkOrderNo() {
         return linkOrderNo;
    }
    
    public void setLinkOrderType(String linkOrderType) {
         this.linkOrderType=linkOrderType;
    }
         
    public String getLinkOrderType() {
         return linkOrderType;
    }
    
    public void setSgStatus(String sgStatus) {
         this.sgStatus=sgStatus;
    }
         
    public String getSgStatus() {
         return sgStatus;
    }
    

}
