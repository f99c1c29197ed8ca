/*
 * Describes one transaction as a response object: its place in a hierarchy of transactions, how it
 * is controlled, its status and the request it belongs to. overTransactionId and
 * parentTransactionId link it to other transactions by id, transactionSort gives its level, and
 * processTemplateId points to the template it follows. All values pass through plain setters and
 * getters; nothing here validates, derives or links them.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.cube.center.track.api.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * <p>
 * 主事务表响应Dto对象
 * </p>
 */
@ApiModel(value="TransactionRespDto", description="主事务表Eo对象")
public class TransactionRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "事务id")
    private Long id;

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    /**
     * overTransactionId and parentTransactionId are plain Long ids. No check here keeps them
     * non-null or different from this transaction's own id.
     */
    @ApiModelProperty(name = "overTransactionId", value = "全局事务id")
    private Long overTransactionId;

    @ApiModelProperty(name = "parentTransactionId", value = "父事务id")
    private Long parentTransactionId;

    @ApiModelProperty(name = "transactionGroup", value = "事务组编码")
    private String transactionGroup;

    @ApiModelProperty(name = "transactionCode", value = "事务编码")
    private String transactionCode;

    @ApiModelProperty(name = "transactionName", value = "事务名称")
    private String transactionName;

    /**
     * Holds the raw Integer code: 1 for T_OPEN, 2 for T_CODE and 3 for T_GROUP, as annotated. The
     * stored value is not limited to these three.
     */
    @ApiModelProperty(name = "transactionControlType", value = "事务控制类型（1：T_OPEN、2：T_CODE、3：T_GROUP）")
    private Integer transactionControlType;

    /**
     * Stored as a free string; this class does not enforce that the business code is unique.
     */
    @ApiModelProperty(name = "transactionBizCode", value = "事务控制业务唯一编码")
    private String transactionBizCode;

    /**
     * Holds the raw Integer status, for example 2 for T_ERROR or 4 for T_SUCCESS. Transaction
     * statuses use the T_ prefix and node statuses use N_, so the two sets of codes are read
     * separately even though their numbers line up.
     */
    @ApiModelProperty(name = "transactionStatus", value = "事务状态（1：T_ACCEPT、2：T_ERROR、3：T_FAIL、:4：T_SUCCESS）")
    private Integer transactionStatus;

    @ApiModelProperty(name = "transactionSort", value = "事务层级排序")
    private Long transactionSort;

    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;

    @ApiModelProperty(name = "requestId", value = "关联请求链路id")
    private String requestId;

    /**
     * This field is a String, not an int, so it has no relation to the hashCode() method inherited
     * from Object. setHashCode and getHashCode only store and return this field.
     */
    @ApiModelProperty(name = "hashCode", value = "事务id短位hashCode")
    private String hashCode;

    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

    /**
     * Returns the stored Date instance itself, so changing it through the returned reference
     * changes this transaction's accessTime.
     */
    public Date getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }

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

    public void setOverTransactionId(Long overTransactionId) {
         this.overTransactionId = overTransactionId;
    }

    public Long getOverTransactionId() {
        return this.overTransactionId;
    }

    public void setParentTransactionId(Long parentTransactionId) {
         this.parentTransactionId = parentTransactionId;
    }

    public Long getParentTransactionId() {
        return this.parentTransactionId;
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

    public void setTransactionName(String transactionName) {
         this.transactionName = transactionName;
    }

    public String getTransactionName() {
        return this.transactionName;
    }

    public void setTransactionControlType(Integer transactionControlType) {
         this.transactionControlType = transactionControlType;
    }

    public Integer getTransactionControlType() {
        return this.transactionControlType;
    }

    public void setTransactionBizCode(String transactionBizCode) {
         this.transactionBizCode = transactionBizCode;
    }

    public String getTransactionBizCode() {
        return this.transactionBizCode;
    }

    public void setTransactionStatus(Integer transactionStatus) {
         this.transactionStatus = transactionStatus;
    }

    public Integer getTransactionStatus() {
        return this.transactionStatus;
    }

    /**
     * transactionSort is a boxed Long, so an unset level reads back as null rather than 0.
     */
    public void setTransactionSort(Long transactionSort) {
         this.transactionSort = transactionSort;
    }

    public Long getTransactionSort() {
        return this.transactionSort;
    }

    public void setProcessTemplateId(Long processTemplateId) {
         this.processTemplateId = processTemplateId;
    }

    public Long getProcessTemplateId() {
        return this.processTemplateId;
    }

    public void setRequestId(String requestId) {
         this.requestId = requestId;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public void setHashCode(String hashCode) {
         this.hashCode = hashCode;
    }

    public String getHashCode() {
        return this.hashCode;
    }

}
