/*
 * Describes a transaction process template as a response object, naming the template and the
 * transaction group and code it belongs to. It is read and written only through plain setters and
 * getters, with no checks. Template detail entries carry this template's id in their own
 * processTemplateId field.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.cube.center.track.api.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 事务流程模板表响应Dto对象
 * </p>
 */
@ApiModel(value="TransactionProcessTemplateRespDto", description="事务流程模板表Eo对象")
public class TransactionProcessTemplateRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "流程模板id")
    private Long id;

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    @ApiModelProperty(name = "processTemplateName", value = "流程模板名称")
    private String processTemplateName;

    /**
     * transactionGroup and transactionCode are separate strings, and the same pair also appears on
     * the transaction response. This class does not check that they are non-empty or unique.
     */
    @ApiModelProperty(name = "transactionGroup", value = "事务组编码")
    private String transactionGroup;

    @ApiModelProperty(name = "transactionCode", value = "事务编码")
    private String transactionCode;

    @ApiModelProperty(name = "transactionName", value = "事务名称")
    private String transactionName;

    public void setId(Long id) {
         this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setEnv(String env) {
         this.env = env;
    }

    public String getEnv() {
        return this.env;
    }

    public void setProcessTemplateName(String processTemplateName) {
         this.processTemplateName = processTemplateName;
    }

    public String getProcessTemplateName() {
        return this.processTemplateName;
    }

    public void setTransactionGroup(String transactionGroup) {
         this.transactionGroup = transactionGroup;
    }

    public String getTransactionGroup() {
        return this.transactionGroup;
    }

    public void setTransactionCode(String transactionCode) {
         this.transactionCode = transactionCode;
    }

    public String getTransactionCode() {
        return this.transactionCode;
    }

    /**
     * Stores the display name as given, and null is accepted.
     */
    public void setTransactionName(String transactionName) {
         this.transactionName = transactionName;
    }

    public String getTransactionName() {
        return this.transactionName;
    }

}
