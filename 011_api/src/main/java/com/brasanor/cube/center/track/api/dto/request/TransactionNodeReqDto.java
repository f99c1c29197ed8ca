/*
 * Request payload for one node inside a transaction. It carries the owning and global
 * transactions, the node's position and type, the interface it calls, its current status, its
 * template references and its receive time. The parent sort, sort, type, code and nodeApi fields
 * share names and types with TransactionProcessTemplateDetailReqDto, so a detail can be mirrored
 * field by field, though no code here does that copy. Every property is stored unchecked, so unset
 * properties are null.
 */
package com.brasanor.cube.center.track.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 事务节点表Dto对象
 *
 */
@ApiModel(value="TransactionNodeReqDto", description="事务节点表Eo对象")
public class TransactionNodeReqDto extends RequestDto {
	/**
     * 事务节点id
     */
    @ApiModelProperty(name = "id", value = "事务节点id")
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
     * The global transaction id and the owning transaction id are separate fields. A node may
     * carry both, and nothing here requires them to match or to differ.
     */
    public void setOverTransactionId(Long overTransactionId){
        this.overTransactionId = overTransactionId;
    }
    public Long getOverTransactionId(){
        return this.overTransactionId;
    }
    /**
     * 归属事务id
     */
    @ApiModelProperty(name = "transactionId", value = "归属事务id")
    private Long transactionId;
    public void setTransactionId(Long transactionId){
        this.transactionId = transactionId;
    }
    public Long getTransactionId(){
        return this.transactionId;
    }
    /**
     * 节点父级排序
     */
    @ApiModelProperty(name = "nodeParentSort", value = "节点父级排序")
    private Long nodeParentSort;
    /**
     * Parent sort and sort are plain Long values that this class never compares. Placing a node
     * under its parent and ordering siblings therefore depend on callers setting both
     * consistently.
     */
    public void setNodeParentSort(Long nodeParentSort){
        this.nodeParentSort = nodeParentSort;
    }
    public Long getNodeParentSort(){
        return this.nodeParentSort;
    }
    /**
     * 节点排序
     */
    @ApiModelProperty(name = "nodeSort", value = "节点排序")
    private Long nodeSort;
    public void setNodeSort(Long nodeSort){
        this.nodeSort = nodeSort;
    }
    public Long getNodeSort(){
        return this.nodeSort;
    }
    /**
     * 节点当前状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）
     */
    @ApiModelProperty(name = "nodeStatus", value = "节点当前状态（1：N_ACCEPT、2：N_ERROR、3：N_FAIL、4：N_SUCESS）")
    private Integer nodeStatus;
    /**
     * Accepts any Integer, including null. The codes 1 to 4 listed on the field are not checked
     * here.
     */
    public void setNodeStatus(Integer nodeStatus){
        this.nodeStatus = nodeStatus;
    }
    public Integer getNodeStatus(){
        return this.nodeStatus;
    }
    /**
     * 节点类型（1：N_GATE、2：N_POINT）
     */
    @ApiModelProperty(name = "nodeType", value = "节点类型（1：N_GATE、2：N_POINT）")
    private Integer nodeType;
    /**
     * The same applies to the node type: only 1 and 2 are listed, but any Integer is stored.
     */
    public void setNodeType(Integer nodeType){
        this.nodeType = nodeType;
    }
    public Integer getNodeType(){
        return this.nodeType;
    }
    /**
     * 节点编码（格式：应用名_接口类_方法名_接口版本号）
     */
    @ApiModelProperty(name = "nodeCode", value = "节点编码（格式：应用名_接口类_方法名_接口版本号）")
    private String nodeCode;
    /**
     * nodeCode is not built from the application, class, method and version fields. Under the
     * stated format, application order, class OrderApi, method create and version 1.0 give
     * order_OrderApi_create_1.0, but the caller must assemble that string, and changing one of
     * those fields later leaves nodeCode unchanged.
     */
    public void setNodeCode(String nodeCode){
        this.nodeCode = nodeCode;
    }
    public String getNodeCode(){
        return this.nodeCode;
    }
    /**
     * 节点接口名称
     */
    @ApiModelProperty(name = "nodeApiName", value = "节点接口名称")
    private String nodeApiName;
    public void setNodeApiName(String nodeApiName){
        this.nodeApiName = nodeApiName;
    }
    public String getNodeApiName(){
        return this.nodeApiName;
    }
    /**
     * 节点接口应用名
     */
    @ApiModelProperty(name = "nodeApiApplication", value = "节点接口应用名")
    private String nodeApiApplication;
    public void setNodeApiApplication(String nodeApiApplication){
        this.nodeApiApplication = nodeApiApplication;
    }
    public String getNodeApiApplication(){
        return this.nodeApiApplication;
    }
    /**
     * 节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）
     */
    @ApiModelProperty(name = "nodeApiType", value = "节点接口类型（1：REST、2：MQ、3：SCHEDULE、4：HTTP、5：SQL、6：REDIS等）")
    private Integer nodeApiType;
    /**
     * The interface type codes are an open-ended list, so values beyond 6 may appear. This setter
     * stores whatever it gets.
     */
    public void setNodeApiType(Integer nodeApiType){
        this.nodeApiType = nodeApiType;
    }
    public Integer getNodeApiType(){
        return this.nodeApiType;
    }
    /**
     * 节点接口版本号
     */
    @ApiModelProperty(name = "nodeApiVersion", value = "节点接口版本号")
    private String nodeApiVersion;
    public void setNodeApiVersion(String nodeApiVersion){
        this.nodeApiVersion = nodeApiVersion;
    }
    public String getNodeApiVersion(){
        return this.nodeApiVersion;
    }
    /**
     * 节点接口类
     */
    @ApiModelProperty(name = "nodeApiClass", value = "节点接口类")
    private String nodeApiClass;
    public void setNodeApiClass(String nodeApiClass){
        this.nodeApiClass = nodeApiClass;
    }
    public String getNodeApiClass(){
        return this.nodeApiClass;
    }
    /**
     * 节点接口方法
     */
    @ApiModelProperty(name = "nodeApiMethod", value = "节点接口方法")
    private String nodeApiMethod;
    public void setNodeApiMethod(String nodeApiMethod){
        this.nodeApiMethod = nodeApiMethod;
    }
    public String getNodeApiMethod(){
        return this.nodeApiMethod;
    }
    /**
     * 流程模板id
     */
    @ApiModelProperty(name = "processTemplateId", value = "流程模板id")
    private Long processTemplateId;
    /**
     * processTemplateId and processTemplateDetailId name a template and a detail row. They are set
     * independently and never checked against each other.
     */
    public void setProcessTemplateId(Long processTemplateId){
        this.processTemplateId = processTemplateId;
    }
    public Long getProcessTemplateId(){
        return this.processTemplateId;
    }
    /**
     * 流程模板明细id
     */
    @ApiModelProperty(name = "processTemplateDetailId", value = "流程模板明细id")
    private Long processTemplateDetailId;
    public void setProcessTemplateDetailId(Long processTemplateDetailId){
        this.processTemplateDetailId = processTemplateDetailId;
    }
    public Long getProcessTemplateDetailId(){
        return this.processTemplateDetailId;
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
     * Stores the caller's Date object rather than a copy, so mutating that Date afterwards changes
     * this DTO's accessTime too.
     */
    public void setAccessTime(Date accessTime) {
        this.accessTime = accessTime;
    }
}
