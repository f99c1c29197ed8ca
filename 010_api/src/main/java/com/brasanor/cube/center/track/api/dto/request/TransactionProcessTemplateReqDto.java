/*
 * Holds a transaction process template: its id, run environment, name, transaction group, and the
 * code and name of its transaction. It extends RequestDto with plain fields and hand-written
 * accessors, which store and return values unchanged. Two of the fields also carry
 * @TransactionParam tags.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.cube.component.track.commons.aspect.annotation.TransactionParam;
import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 事务流程模板表Eo对象
 */
@ApiModel(value = "TransactionProcessTemplateReqDto", description = "事务流程模板表Eo对象")
public class TransactionProcessTemplateReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "流程模板id")
    private Long id;
    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;
    @ApiModelProperty(name = "processTemplateName", value = "流程模板名称")
    private String processTemplateName;
    @ApiModelProperty(name = "transactionGroup", value = "事务组编码")
    private String transactionGroup;
    @ApiModelProperty(name = "transactionCode", value = "事务编码")
    @TransactionParam("apiBizNo")
    private String transactionCode;
    @ApiModelProperty(name = "transactionName", value = "事务名称")
    @TransactionParam("apiBizChannel")
    private String transactionName;


    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getEnv() {
        return env;
    }

    public void setProcessTemplateName(String processTemplateName) {
        this.processTemplateName = processTemplateName;
    }

    public String getProcessTemplateName() {
        return processTemplateName;
    }

    public void setTransactionGroup(String transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    public String getTransactionGroup() {
        return transactionGroup;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public String getTransactionName() {
        return transactionName;
    }
}
