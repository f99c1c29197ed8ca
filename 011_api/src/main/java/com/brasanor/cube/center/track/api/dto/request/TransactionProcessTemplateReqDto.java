/*
 * Request payload for a process template header: its id, environment and name, plus the
 * transaction group, code and name it applies to. Detail rows and transactions carry a
 * processTemplateId field that names a template like this one. Each property is a plain getter and
 * setter pair with no validation, so unset properties stay null.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 事务流程模板表Dto对象
 *
 */
@ApiModel(value="TransactionProcessTemplateReqDto", description="事务流程模板表Eo对象")
public class TransactionProcessTemplateReqDto extends RequestDto {
	/**
     * 流程模板id
     */
    @ApiModelProperty(name = "id", value = "流程模板id")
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
     * 流程模板名称
     */
    @ApiModelProperty(name = "processTemplateName", value = "流程模板名称")
    private String processTemplateName;
    public void setProcessTemplateName(String processTemplateName){
        this.processTemplateName = processTemplateName;
    }
    public String getProcessTemplateName(){
        return this.processTemplateName;
    }
    /**
     * 事务组编码
     */
    @ApiModelProperty(name = "transactionGroup", value = "事务组编码")
    private String transactionGroup;
    /**
     * Group code, transaction code and transaction name match three fields of TransactionReqDto.
     * This class does not check that they are unique or non-empty.
     */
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
}
