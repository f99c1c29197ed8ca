/*
 * Describes one node of a transaction as a response object: where the node sits in the
 * transaction, what API it calls and which process template entry it relates to. Values pass in
 * through the setters and out through the getters unchanged, and nothing here validates or derives
 * a field. The ids overTransactionId, transactionId, processTemplateId and processTemplateDetailId
 * are plain Long values, and this class enforces no link between them.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.cube.center.track.api.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * <p>
 * 事务节点表响应Dto对象
 * </p>
 */
@ApiModel(value="TransactionNodeRespDto", description="事务节点表Eo对象")
public class TransactionNodeRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "事务节点id")
    private Long id;

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    @ApiModelProperty(name = "overTransactionId", value = "全局事务id")
    private Long overTransactionId;

    @ApiModelProperty(name = "transactionId", value = "归属事务id")
    private Long transactionId;

    /**
     * nodeParentSort and nodeSort are independent Long values; this class does not check that a
     * parent sort refers to an existing node or that sort values are unique.
     */
    @ApiModelProperty(name = "nodeParentSort", value = "节点父级排序")
    private Long nodeParentSort;

    @ApiModelProperty(name = "nodeSort", value = "节点排序")
    private Long nodeSort;

    @ApiModelProperty(name = "nodeStatus", value = "节点当前状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）")
    private Integer nodeStatus;

    /**
     * nodeType codes are 1 for N_GATE and 2 for N_POINT per the annotation; any other Integer, or
     * null, is stored as given.
     */
    @ApiModelProperty(name = "nodeType", value = "节点类型（1：N_GATE、2：N_POINT）")
    private Integer nodeType;

    /**
     * By the documented format, a node in application "order" calling method "create" on class
     * "OrderApi" at version "1.0" would carry the code "order_OrderApi_create_1.0". This class
     * does not build or parse that string from the nodeApi fields.
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;

    @ApiModelProperty(name = "nodeApiName", value = "节点接口名称")
    private String nodeApiName;

    @ApiModelProperty(name = "nodeApiApplication", value = "节点接口应用名")
    private String nodeApiApplication;

    /**
     * nodeApiType is the raw Integer code, for example 2 for MQ or 5 for SQL. The trailing "等"
     * (etc.) in the annotation means the listed codes are not presented as complete.
     */
    @ApiModelProperty(name = "nodeApiType", value = "节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）")
    private Integer nodeApiType;

    @ApiModelProperty(name = "nodeApiVersion", value = "节点接口版本号")
    private String nodeApiVersion;

    @ApiModelProperty(name = "nodeApiClass", value = "节点接口类")
    private String nodeApiClass;

    @ApiModelProperty(name = "nodeApiMethod", value = "节点接口方法")
    private String nodeApiMethod;

    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;

    @ApiModelProperty(name = "processTemplateDetailId", value = "流程模板明细id")
    private Long processTemplateDetailId;

    @ApiModelProperty(name = "accessTime", value = "接收时间")
    private Date accessTime;

    /**
     * Returns the same Date instance that was set, not a copy, so changes made through the
     * returned reference show up in this object.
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

    public void setTransactionId(Long transactionId) {
         this.transactionId = transactionId;
    }

    public Long getTransactionId() {
        return this.transactionId;
    }

    public void setNodeParentSort(Long nodeParentSort) {
         this.nodeParentSort = nodeParentSort;
    }

    public Long getNodeParentSort() {
        return this.nodeParentSort;
    }

    public void setNodeSort(Long nodeSort) {
         this.nodeSort = nodeSort;
    }

    public Long getNodeSort() {
        return this.nodeSort;
    }

    /**
     * Stores the status code as given; this setter enforces no order of transitions between
     * N_ACCEPT, N_ERROR, N_FAIL and N_SUCESS.
     */
    public void setNodeStatus(Integer nodeStatus) {
         this.nodeStatus = nodeStatus;
    }

    public Integer getNodeStatus() {
        return this.nodeStatus;
    }

    public void setNodeType(Integer nodeType) {
         this.nodeType = nodeType;
    }

    public Integer getNodeType() {
        return this.nodeType;
    }

    public void setNodeCode(String nodeCode) {
         this.nodeCode = nodeCode;
    }

    public String getNodeCode() {
        return this.nodeCode;
    }

    public void setNodeApiName(String nodeApiName) {
         this.nodeApiName = nodeApiName;
    }

    public String getNodeApiName() {
        return this.nodeApiName;
    }

    public void setNodeApiApplication(String nodeApiApplication) {
         this.nodeApiApplication = nodeApiApplication;
    }

    public String getNodeApiApplication() {
        return this.nodeApiApplication;
    }

    public void setNodeApiType(Integer nodeApiType) {
         this.nodeApiType = nodeApiType;
    }

    public Integer getNodeApiType() {
        return this.nodeApiType;
    }

    public void setNodeApiVersion(String nodeApiVersion) {
         this.nodeApiVersion = nodeApiVersion;
    }

    public String getNodeApiVersion() {
        return this.nodeApiVersion;
    }

    public void setNodeApiClass(String nodeApiClass) {
         this.nodeApiClass = nodeApiClass;
    }

    public String getNodeApiClass() {
        return this.nodeApiClass;
    }

    public void setNodeApiMethod(String nodeApiMethod) {
         this.nodeApiMethod = nodeApiMethod;
    }

    public String getNodeApiMethod() {
        return this.nodeApiMethod;
    }

    public void setProcessTemplateId(Long processTemplateId) {
         this.processTemplateId = processTemplateId;
    }

    public Long getProcessTemplateId() {
        return this.processTemplateId;
    }

    /**
     * Both template id setters accept null, and because the fields are boxed Long values they stay
     * null until set.
     */
    public void setProcessTemplateDetailId(Long processTemplateDetailId) {
         this.processTemplateDetailId = processTemplateDetailId;
    }

    public Long getProcessTemplateDetailId() {
        return this.processTemplateDetailId;
    }

}
