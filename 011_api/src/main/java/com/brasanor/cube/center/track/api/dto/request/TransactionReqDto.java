/*
 * Request payload for one transaction record. It covers the id and environment, the place in a
 * hierarchy (global transaction, parent transaction, level sort), and what the transaction is
 * (group, code, name, control type, business code). It also holds the status, process template,
 * request chain, a short hash of the id and the receive time. Every property is a plain getter and
 * setter pair that stores values unchecked, and no field is derived from another, so unset
 * properties are null.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 主事务表Dto对象
 *
 */
@ApiModel(value="TransactionReqDto", description="主事务表Eo对象")
public class TransactionReqDto extends RequestDto {
	/**
     * 事务id
     */
    @ApiModelProperty(name = "id", value = "事务id")
    private Long id;
    public void setId(Long id){
        this.id = id;
    }
    public Long getId (){
        return this.id;
    }
    /**
     * 运行环境
     */
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;
    public void setEnv(String env){
        this.env = env;
    }
    public String getEnv(){
        return this.env;
    }
    /**
     * 全局事务id
     */
    @ApiModelProperty(name = "overTransactionId", value = "全局事务id")
    private Long overTransactionId;
    /**
     * Global and parent ids are independent fields. Nothing here ties either to id or requires
     * them to differ.
     */
    public void setOverTransactionId(Long overTransactionId){
        this.overTransactionId = overTransactionId;
    }
    public Long getOverTransactionId(){
        return this.overTransactionId;
    }
    /**
     * 父事务id
     */
    @ApiModelProperty(name = "parentTransactionId", value = "父事务id")
    private Long parentTransactionId;
    public void setParentTransactionId(Long parentTransactionId){
        this.parentTransactionId = parentTransactionId;
    }
    public Long getParentTransactionId(){
        return this.parentTransactionId;
    }
    /**
     * 事务组编码
     */
    @ApiModelProperty(name = "transactionGroup", value = "事务组编码")
    private String transactionGroup;
    public void setTransactionGroup(String transactionGroup){
        this.transactionGroup = transactionGroup;
    }
    public String getTransactionGroup(){
        return this.transactionGroup;
    }
    /**
     * 事务编码
     */
    @ApiModelProperty(name = "transactionCode", value = "事务编码")
    private String transactionCode;
    public void setTransactionCode(String transactionCode){
        this.transactionCode = transactionCode;
    }
    public String getTransactionCode(){
        return this.transactionCode;
    }
    /**
     * 事务名称
     */
    @ApiModelProperty(name = "transactionName", value = "事务名称")
    private String transactionName;
    public void setTransactionName(String transactionName){
        this.transactionName = transactionName;
    }
    public String getTransactionName(){
        return this.transactionName;
    }
    /**
     * 事务控制类型（1：T_OPEN、2：T_CODE、3：T_GROUP）
     */
    @ApiModelProperty(name = "transactionControlType", value = "事务控制类型（1：T_OPEN、2：T_CODE、3：T_GROUP）")
    private Integer transactionControlType;
    /**
     * Any Integer, null included, is stored, although only 1 to 3 are listed for the control type.
     */
    public void setTransactionControlType(Integer transactionControlType){
        this.transactionControlType = transactionControlType;
    }
    public Integer getTransactionControlType(){
        return this.transactionControlType;
    }
    /**
     * 事务控制业务唯一编码
     */
    @ApiModelProperty(name = "transactionBizCode", value = "事务控制业务唯一编码")
    private String transactionBizCode;
    /**
     * The business code is stored as given. The uniqueness named in the field comment is not
     * enforced in this class.
     */
    public void setTransactionBizCode(String transactionBizCode){
        this.transactionBizCode = transactionBizCode;
    }
    public String getTransactionBizCode(){
        return this.transactionBizCode;
    }
    /**
     * 事务状态（1：T_ACCEPT、2：T_ERROR、3：T_FAIL、:4：T_SUCCESS）
     */
    @ApiModelProperty(name = "transactionStatus", value = "事务状态（1：T_ACCEPT、2：T_ERROR、3：T_FAIL、:4：T_SUCCESS）")
    private Integer transactionStatus;
    /**
     * Status codes 1 to 4 are listed but not checked, so any Integer is accepted.
     */
    public void setTransactionStatus(Integer transactionStatus){
        this.transactionStatus = transactionStatus;
    }
    public Integer getTransactionStatus(){
        return this.transactionStatus;
    }
    /**
     * 事务层级排序
     */
    @ApiModelProperty(name = "transactionSort", value = "事务层级排序")
    private Long transactionSort;
    /**
     * The level sort is a plain Long that this class never computes from the parent, so callers
     * must set it themselves.
     */
    public void setTransactionSort(Long transactionSort){
        this.transactionSort = transactionSort;
    }
    public Long getTransactionSort(){
        return this.transactionSort;
    }
    /**
     * 流程模板id
     */
    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;
    public void setProcessTemplateId(Long processTemplateId){
        this.processTemplateId = processTemplateId;
    }
    public Long getProcessTemplateId(){
        return this.processTemplateId;
    }
    /**
     * 关联请求链路id
     */
    @ApiModelProperty(name = "requestId", value = "关联请求链路id")
    private String requestId;
    /**
     * The request chain id is a String, unlike the Long transaction ids, and is stored untouched.
     */
    public void setRequestId(String requestId){
        this.requestId = requestId;
    }
    public String getRequestId(){
        return this.requestId;
    }
    /**
     * 事务id短位hashCode
     */
    @ApiModelProperty(name = "hashCode", value = "事务id短位hashCode")
    private String hashCode;
    /**
     * This hashCode is an ordinary String property, unrelated to Object.hashCode(). It is not
     * computed from id, so it stays null until set and does not change when id changes.
     */
    public void setHashCode(String hashCode){
        this.hashCode = hashCode;
    }
    public String getHashCode(){
        return this.hashCode;
    }

    /**
     * 接收时间
     */
    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;
    public Date getAccessTime() {
        return accessTime;
    }
    /**
     * Stores the caller's Date object rather than a copy, so changing that Date later changes this
     * transaction's accessTime.
     */
    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }
}
