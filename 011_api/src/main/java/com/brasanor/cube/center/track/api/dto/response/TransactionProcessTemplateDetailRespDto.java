/*
 * Describes one entry of a transaction process template as a response object: where the planned
 * node sits in the template and which API it points to. It carries the same node layout and API
 * fields as the transaction node response, without runtime data such as status, transaction ids
 * and access time. It has no logic beyond plain setters and getters. The processTemplateId field
 * ties each entry to its template by id only; nothing here loads or checks the template.
 */
package com.brasanor.cube.center.track.api.dto.response;

import com.brasanor.cube.center.track.api.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 事务流程模板明细表响应Dto对象
 * </p>
 */
@ApiModel(value="TransactionProcessTemplateDetailRespDto", description="事务流程模板明细表Eo对象")
public class TransactionProcessTemplateDetailRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "事务流程模板明细id")
    private Long id;

    @ApiModelProperty(name = "env", value = "运行环境")
    private String env;

    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;

    /**
     * nodeParentSort and nodeSort give the entry's place in the template. Both are boxed Long
     * values that stay null until set, and this class neither orders nor validates them.
     */
    @ApiModelProperty(name = "nodeParentSort", value = "节点父级排序")
    private Long nodeParentSort;

    @ApiModelProperty(name = "nodeSort", value = "节点排序")
    private Long nodeSort;

    /**
     * Uses the same codes as the node response, 1 for N_GATE and 2 for N_POINT, stored as a raw
     * Integer.
     */
    @ApiModelProperty(name = "nodeType", value = "节点类型（1：N_GATE、2：N_POINT）")
    private Integer nodeType;

    /**
     * The code is a single string in the documented application_class_method_version form, for
     * example "order_OrderApi_create_1.0". It is stored separately from nodeApiApplication,
     * nodeApiClass, nodeApiMethod and nodeApiVersion, and this class does not keep it in step with
     * them.
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;

    @ApiModelProperty(name = "nodeApiName", value = "节点接口名称")
    private String nodeApiName;

    @ApiModelProperty(name = "nodeApiApplication", value = "节点接口应用名")
    private String nodeApiApplication;

    @ApiModelProperty(name = "nodeApiType", value = "节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）")
    private Integer nodeApiType;

    @ApiModelProperty(name = "nodeApiVersion", value = "节点接口版本号")
    private String nodeApiVersion;

    @ApiModelProperty(name = "nodeApiClass", value = "节点接口类")
    private String nodeApiClass;

    @ApiModelProperty(name = "nodeApiMethod", value = "节点接口方法")
    private String nodeApiMethod;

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

    public void setProcessTemplateId(Long processTemplateId) {
         this.processTemplateId = processTemplateId;
    }

    public Long getProcessTemplateId() {
        return this.processTemplateId;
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

    /**
     * Takes the raw type code, for example 1 for REST or 6 for REDIS, with no range check.
     */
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

}
